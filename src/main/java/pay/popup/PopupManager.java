/*
 * Adds, updates and removes views directly in an activity's window manager, shared through a
 * singleton. displayPage builds layout params from a BasePage's position and size, and displayView
 * builds them from a fixed mode. Both go through addOrUpdateView, which updates the layout of a
 * view that is already attached and adds it otherwise, so displaying twice moves the view instead
 * of adding it again. Window errors are logged and turned into a false result rather than thrown.
 */
package pay.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import app.util2.DensityUtil;

import app.logging.Logger2;

public final class PopupManager {


    /**
     * Mode values for createLayoutParams; any other value leaves position, size, gravity and flags
     * at the LayoutParams defaults and only sets the pixel format.
     */
    private static final int MODE_CENTER = -1;
    /**
     * X and Y to top left
     */
    private static final int MODE_TOP_LEFT = 2;

    /**
     * The instance field is created by JVM class initialisation on the first access to this
     * holder, which happens on the first getInstance call.
     */
    public static class InstanceHolder {
        public static final PopupManager instance = new PopupManager(null);

        public static PopupManager get() {
            return instance;
        }
    }

    public PopupManager(DefaultMarker marker) {
        this();
    }

    public static PopupManager getInstance() {
        return InstanceHolder.get();
    }


    public boolean dismissView(Activity activity, View view) {
        Logger2.log("%s dismissView%s", "MOD_PAY", activity);
        // Returns false without touching the window if the view is not attached, so dismissing
        // twice just returns false; any exception from removal is swallowed and also gives false.
        if (activity == null || view == null) return false;
        try {
            if (view.isAttachedToWindow()) {
                activity.getWindowManager().removeViewImmediate(view);
                return true;
            }
        } catch (Throwable ignore) {
        }

        return false;
    }


    public boolean displayView(Context context, Activity activity, View view, int mode) {
        Logger2.log("%s displayView", "MOD_PAY");
        if (activity == null || view == null) return false;
        boolean isLandscape = DensityUtil.instance.isLandscape(activity);
        WindowManager.LayoutParams params = createLayoutParams(activity, context, mode, isLandscape);
        // Hides the navigation bar and asks for fullscreen, immersive sticky layout on the view
        // itself before it is added.
        view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        return addOrUpdateView(activity,view,params);
    }

    public boolean displayPage(Context context, Activity activity, BasePage page) {
        Logger2.log("%s displayView", "MOD_PAY");
        if (activity == null || page == null || page.getContentView() == null) return false;
        boolean isLandscape = DensityUtil.instance.isLandscape(activity);
        WindowManager.LayoutParams params = createPageParams(activity, page);
        return addOrUpdateView(activity,page.getContentView(),params);
    }

    public WindowManager.LayoutParams createLayoutParams(Activity activity,Context context,int mode,boolean isLandscape){
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();

        switch (mode) {
            // Fills the parent and, on Android R and later, always lays the window out into the
            // display cutout area.
            case MODE_CENTER:
                params.y = 0;
                params.gravity = Gravity.CENTER_VERTICAL;
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                params.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS;
                }
                break;
            case MODE_TOP_LEFT:
                params.y = 0;
                params.x = 0;
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                params.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
                // On Android P and later, copies the activity window's own cutout mode so the
                // popup draws around the cutout the same way its host does.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && activity != null) {
                    params.layoutInDisplayCutoutMode = activity.getWindow().getAttributes().layoutInDisplayCutoutMode;
                }
                break;
        }
        params.format = PixelFormat.RGBA_8888;
        return params;
    }

    /**
     * Unlike createLayoutParams, position, gravity and size all come from the page; with the
     * BasePage defaults this is top-left at 0,0 matching the parent.
     */
    public WindowManager.LayoutParams createPageParams(Activity activity, BasePage page){

        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.x = page.getX();
        params.y = page.getY();
        params.gravity = page.getGravity();
        params.width = page.getWidth();
        params.height = page.getHeight();
        params.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && activity != null) {
            params.layoutInDisplayCutoutMode = activity.getWindow().getAttributes().layoutInDisplayCutoutMode;
        }
        params.format = PixelFormat.RGBA_8888;
       return params;
    }

    public final Boolean addOrUpdateView(Activity activity,View contentView,WindowManager.LayoutParams params){
        try {
            Logger2.log("%s displayView%s", "MOD_PAY", activity);
            // isAttachedToWindow chooses between update and add, since the window manager rejects
            // adding a view that is already attached.
            if (contentView.isAttachedToWindow()) activity.getWindowManager().updateViewLayout(contentView, params);
            else activity.getWindowManager().addView(contentView, params);
            return true;
        } catch (Throwable t) {
            Logger2.logError("%s displayView %s", "MOD_PAY", t);
            return false;
        }
    }

    public PopupManager() {
    }
}
