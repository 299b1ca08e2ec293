/*
 * Implements zzhy by forwarding each call unchanged to the wrapped zzef instance and returning its
 * result where there is one. The adapter keeps no state beyond that one reference, so call order
 * and threading rules are whatever the zzef instance imposes. Method names do not match across the
 * two sides, so the mapping has to be read pair by pair: zzg goes to zzi, zzh to zzm, zzp to zzv,
 * and so on.
 */
package app.analytics;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.zzef;
import com.google.android.gms.measurement.internal.zzgr;
import com.google.android.gms.measurement.internal.zzgs;
import com.google.android.gms.measurement.internal.zzhy;

import java.util.List;
import java.util.Map;

public final class MeasurementServiceAdapter implements zzhy {
    /**
     * Target of every forwarded call; set once in the constructor and final afterwards.
     */
    public final zzef service;

    public MeasurementServiceAdapter(zzef zzef) {
        this.service = zzef;
    }

    public final int zza(String str) {
        return this.service.zza(str);
    }

    public final long zzb() {
        return this.service.zzb();
    }

    /**
     * The int passes straight through to zzi with no range check here.
     */
    public final Object zzg(int i) {
        return this.service.zzi(i);
    }

    public final String zzh() {
        return this.service.zzm();
    }

    public final String zzi() {
        return this.service.zzn();
    }

    public final String zzj() {
        return this.service.zzo();
    }

    public final String zzk() {
        return this.service.zzp();
    }

    public final List zzm(String str, String str2) {
        return this.service.zzq(str, str2);
    }

    public final Map zzo(String str, String str2, boolean z) {
        return this.service.zzr(str, str2, z);
    }

    public final void zzp(String str) {
        this.service.zzv(str);
    }

    public final void zzq(String str, String str2, Bundle bundle) {
        this.service.zzw(str, str2, bundle);
    }

    public final void zzr(String str) {
        this.service.zzx(str);
    }

    public final void zzs(String str, String str2, Bundle bundle) {
        this.service.zzz(str, str2, bundle);
    }

    /**
     * Forwards all four arguments, including the long, to zzA in the same order.
     */
    public final void zzt(String str, String str2, Bundle bundle, long j) {
        this.service.zzA(str, str2, bundle, j);
    }

    /**
     * zzu and zzx take the same zzgs type but forward to different targets, zzC and zzP, so
     * swapping the two would change behaviour.
     */
    public final void zzu(zzgs zzgs) {
        this.service.zzC(zzgs);
    }

    public final void zzv(Bundle bundle) {
        this.service.zzE(bundle);
    }

    public final void zzw(zzgr zzgr) {
        this.service.zzK(zzgr);
    }

    public final void zzx(zzgs zzgs) {
        this.service.zzP(zzgs);
    }
}
