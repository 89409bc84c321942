// Stand-in for Play services internals (com.google.android.gms.internal): runs a preference
// read with disk reads allowed on the calling thread.
package com.google.android.gms.internal;

import android.os.StrictMode;

import java.util.concurrent.Callable;

public class zzaqf {
    public static <T> T a(Callable<T> task) {
        StrictMode.ThreadPolicy old = StrictMode.allowThreadDiskReads();
        try {
            return task.call();
        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            StrictMode.setThreadPolicy(old);
        }
    }
}
