/*
 * Optional API options that hold a single Bundle: zza is a shared instance over an empty Bundle,
 * equality compares the Bundle contents, and zza() hands out copies.
 */
package com.google.android.gms.auth.api;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.common.internal.ShowFirstParty;

@KeepForSdk
@ShowFirstParty
public final class AuthProxyOptions implements Api.ApiOptions.Optional {

    @NonNull
    public static final AuthProxyOptions zza;
    public final Bundle zzb;

    static {
        Bundle bundle = new Bundle();
        zza = new AuthProxyOptions(bundle, null);
    }

    /**
     * The second parameter is not used; only the Bundle is kept, by reference.
     */
    public AuthProxyOptions(Bundle bundle, zzb ignored)
    {
        this.zzb = bundle;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this)
            return true;
        if (!(other instanceof AuthProxyOptions))
            return false;
        AuthProxyOptions authproxyoptions = (AuthProxyOptions)other;
        return Objects.checkBundlesEquality(zzb, authproxyoptions.zzb);
    }

    @Override
    public final int hashCode()
    {
        // Hashes only the key set, so two Bundles with the same keys but different values collide
        // yet still differ under equals. A null Bundle hashes as null.
        return Objects.hashCode(zzb == null ? null : zzb.keySet());
    }

    @NonNull
    public final Bundle zza()
    {
        // Copying means that adding or removing top-level entries in the returned Bundle leaves
        // the stored options unchanged.
        return new Bundle(zzb);
    }
}
