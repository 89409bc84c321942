/*
 * Gets an Integer setting by passing preferences, key and default to a b_2 object run through
 * zzaqf.a.
 */
package com.google.android.gms.flags.impl;

import android.content.SharedPreferences;

import com.google.android.gms.internal.zzaqf;

public class zza$zzb extends zza {
    public static Integer a(final SharedPreferences preferences, final String key, final Integer defaultValue) {
        // A non-Integer result from zzaqf.a throws ClassCastException at this cast.
        return (Integer) zzaqf.a(new b_2(preferences, key, defaultValue));
    }
}
