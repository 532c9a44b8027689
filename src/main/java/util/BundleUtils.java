package util;

import android.os.Bundle;
import android.os.IBinder;

/** Bundle helpers. */
public final class BundleUtils {
    private BundleUtils() {
    }

    public static void putBinder(Bundle bundle, String key, IBinder binder) {
        bundle.putBinder(key, binder);
    }
}
