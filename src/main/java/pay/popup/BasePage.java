/*
 * Base for popup pages shown as views added straight into an activity's window through the shared
 * PopupManager. A caller opens a page with open or openAt, which records position and gravity,
 * stores the activity and params in the holder, then inflates the layout. Inflation picks a
 * landscape or default layout, runs the subclass hooks and adds the view to the window.
 * PopupManager.createPageParams reads the x, y, gravity, width and height getters, so subclasses
 * can override them to place and size the window. hide removes the view and resets displayState.
 */
package pay.popup;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import java.util.Map;

import app.util2.DensityUtil;

public abstract class BasePage extends PageHolder {
    public final int modeNone = 0;
    public final int modeShown = 1;
    public View contentView;
    /**
     * Set to modeShown after the view is added and to modeNone after removal, even when the window
     * manager call failed, because the boolean results of PopupManager are not checked.
     */
    public int displayState;

    public int xOffset = 0;
    public int yOffset = 0;
    public int gravity = Gravity.LEFT | Gravity.TOP;

    public int getX() {
        return xOffset;
    }

    public int getY() {
        return yOffset;
    }

    public int getGravity() {
        return gravity;
    }

    public int getWidth() {
        return WindowManager.LayoutParams.MATCH_PARENT;
    }

    public int getHeight() {
        return WindowManager.LayoutParams.MATCH_PARENT;
    }

    public final void setDisplayState(int state) {
        displayState = state;
    }

    public void setContentView(View view) {
        contentView = view;
    }

    public View getContentView() {
        return contentView;
    }

    public abstract void onInit();

    public abstract int getLandscapeLayoutId();

    public abstract int getDefaultLayoutId();

    /**
     * When getLandscapeLayoutId returns 0 it falls back to the default layout; for example,
     * landscape with a landscape id of 0 and a default id of X gives X.
     */
    public final int resolveLayoutId(Context context) {

        int layoutId;
        if (DensityUtil.instance.isLandscape(context)) {
            layoutId = getLandscapeLayoutId() != 0 ? getLandscapeLayoutId() : getDefaultLayoutId();
        } else
            layoutId = getDefaultLayoutId();

        return layoutId;

    }

    /**
     * onContentReady runs before the view is attached, onViewBound and onViewReady run after
     * showInActivity, and onInit runs last; if no activity is set, showInActivity returns early
     * but the later hooks still run.
     */
    public final void inflateContent(Context context) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(resolveLayoutId(context), null, false);
        setContentView(view);
        onContentReady(getContentView());
        showInActivity(context, getContentView());
        onViewBound(getContentView());
        onViewReady(getContentView());
        onInit();
    }

    public void open(Map<String, Object> paramsMap, Activity activity, Context context) {
        openAt(paramsMap, activity, context, Gravity.LEFT | Gravity.TOP, 0, 0);
    }

    public void openAt(Map<String, Object> paramsMap, Activity activity, Context context, int gravity, int xOffset, int yOffset) {
        if (activity == null) return;
        this.xOffset = xOffset;
        this.yOffset = yOffset;
        this.gravity = gravity;
             /* Remember to put the activity reference */
        setActivity(activity); // holder keeps a weak reference to the activity
        setParams(paramsMap);
        // setActivity must come first because showInActivity returns without showing anything
        // while getActivity is null.
        inflateContent(context); // this need to be called after setActivity here
    }

    public abstract void onViewReady(View view);

    public void onViewBound(View view) {
    }

    public void onContentReady(View view) {
    }

    public void hide() {
        dismissFromActivity();
    }

    public final void showInActivity(Context context, View contentView) {
        if (contentView == null || getActivity() == null) return;
        PopupManager.getInstance().displayPage(context, getActivity(), this);
        setDisplayState(modeShown);
    }

    public final void dismissFromActivity() {
        if (getContentView() == null || getActivity() == null) return;
        PopupManager.getInstance().dismissView(getActivity(), getContentView());
        setDisplayState(modeNone);
    }
}
