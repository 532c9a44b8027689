// Stand-in for com.google.vr.sdk.samples.permission.PermissionHelper, the permission helper of
// Google's VR SDK samples that the UE4 host code calls; no registry here serves it and the tree has
// no copy of it. Checks whether this app holds a permission.
package com.google.vr.sdk.samples.permission;

import android.content.Context;
import android.content.pm.PackageManager;

public final class PermissionHelper {

    private PermissionHelper() {
    }

    /** True when the running app has been granted permission. */
    public static boolean checkPermission(String permission) {
        Context context = currentApplication();
        return context != null && context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** The callers hold no context, so the running application is looked up from the framework. */
    private static Context currentApplication() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
