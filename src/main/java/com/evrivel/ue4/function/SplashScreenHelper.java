/*
 * Wraps a splash Dialog: the constructor builds it with a style looked up by name and makes it
 * non-cancelable and non-focusable, show displays it, optionally in immersive mode, and dismiss
 * closes it and drops the reference.
 */
package com.evrivel.ue4.function;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.WindowManager;

public class SplashScreenHelper {

    private Dialog mSplashDialog;

    public SplashScreenHelper(Activity activity) {
        try {
            // getIdentifier returns 0 when no such style exists, and Dialog then falls back to the
            // default dialog theme.
            int resId = activity.getResources().getIdentifier("UE4SplashTheme", "style", activity.getPackageName());

            mSplashDialog = new Dialog(activity, resId);
            mSplashDialog.setCancelable(false);

            // The splash screen window never takes input focus.
            mSplashDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dismiss() {
        if (mSplashDialog != null) {
            mSplashDialog.dismiss();
            // Clearing the reference makes repeated dismiss calls no-ops.
            mSplashDialog = null;
        }
    }

    public void show(boolean preCheckDecorViewVisibility) {
        if (preCheckDecorViewVisibility) {
            // Hide the system bars in immersive mode
            int visibilityFlags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE;

            // Set before show so the dialog's window appears with the system bars already hidden.
            mSplashDialog.getWindow().getDecorView().setSystemUiVisibility(visibilityFlags);
        }

        mSplashDialog.show();
    }
}
