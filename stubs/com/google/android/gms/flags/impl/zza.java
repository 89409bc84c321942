// Stand-in for Play services flags (com.google.android.gms.flags.impl): the superclass of the
// stray class zza$zzb in src/main/java; it adds nothing.
package com.google.android.gms.flags.impl;

public class zza {
}
