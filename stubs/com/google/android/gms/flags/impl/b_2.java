// Stand-in for Play services flags (com.google.android.gms.flags.impl): the task zza$zzb hands
// to zzaqf, reading one int preference.
package com.google.android.gms.flags.impl;

import android.content.SharedPreferences;

import java.util.concurrent.Callable;

class b_2 implements Callable<Integer> {
    private final SharedPreferences preferences;
    private final String key;
    private final Integer defaultValue;

    b_2(SharedPreferences preferences, String key, Integer defaultValue) {
        this.preferences = preferences;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public Integer call() {
        return preferences.getInt(key, defaultValue);
    }
}
