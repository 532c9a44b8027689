/*
 * Resizes the first child of the activity's content frame so it fits above the soft keyboard. The
 * constructor registers a global-layout listener on that child. On the first layout pass the
 * listener records the child's full height. On every pass it recomputes the visible window height;
 * when that has changed, it sets the child's height to the visible height plus offset if more than
 * a quarter of the root is hidden, or back to the recorded height otherwise, then notifies the
 * callback. release detaches the listener and restores MATCH_PARENT.
 */
package app.util2;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;

import java.lang.ref.WeakReference;

public class KeyboardResizer {
  
  /**
   * Held weakly; resizeForKeyboard does nothing once the activity has been collected.
   */
  public final WeakReference<Activity> activityRef;
  public final View contentView;
  public final LayoutParams contentParams;
  /**
   * Visible height at the last applied change; it starts at 0, so the first layout pass almost
   * always applies a height.
   */
  public int lastVisibleHeight;
  /**
   * Height of the content child recorded on the first layout pass, before any resize; it is used
   * whenever the keyboard is judged hidden.
   */
  public int contentHeight;
  public boolean firstPass = true;
  
  /**
   * It is zero in most cases, only if the activity don't occupy whole screen you can customer offset
   * for adjusting
   */
  public int offset;
  
  public ViewTreeObserver.OnGlobalLayoutListener layoutListener;
  
  public KeyboardListener callback;
  
  public KeyboardResizer(Activity activity, KeyboardListener callback) {
    activityRef = new WeakReference<>(activity);
    final FrameLayout content = activity.findViewById(android.R.id.content);
    // The first child of the window's content frame is the view that gets resized.
    contentView = content.getChildAt(0);
    this.callback = callback;
    registerLayoutListener();
    final ViewGroup.LayoutParams p = contentView.getLayoutParams();
    // The cast requires FrameLayout.LayoutParams; the listener registered above only runs on a
    // later layout, after this field is assigned.
    contentParams = (LayoutParams) p;
  }
  
  /**
   * Static accessors used by the anonymous listener below.
   */
  public static boolean isFirstPass(KeyboardResizer resizer) {
    return resizer.firstPass;
  }
  
  public static View getContentView(KeyboardResizer resizer) {
    return resizer.contentView;
  }
  
  public static void setContentHeight(KeyboardResizer resizer, int height) {
    resizer.contentHeight = height;
  }
  
  public static void setFirstPass(KeyboardResizer resizer, boolean firstPass) {
    resizer.firstPass = firstPass;
  }
  
  public static void resize(KeyboardResizer resizer) {
    resizer.resizeForKeyboard();
  }
  
  /**
   * get visible height of view group
   */
  public final int computeVisibleHeight(Activity activity) {
    // The same Rect is reused: its top is read into statusBarHeight before the second call
    // overwrites it. Example: decor top 60, content top 60 and bottom 1200 give 60 + 1200 - 60 =
    // 1200.
    final Rect r = new Rect();
    // get whole visible height of you activity,reduce height of status bar
    activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
    final int statusBarHeight = r.top;
    // get height for current view group ,including variable height of keyboard
    contentView.getWindowVisibleDisplayFrame(r);
    // return visible height of contentView
    return statusBarHeight + r.bottom - r.top;
  }
  
  public void registerLayoutListener() {
    layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override
      public void onGlobalLayout() {
        // The unresized height is recorded before the first resize so it can be restored when the
        // keyboard hides.
        if (isFirstPass(KeyboardResizer.this)) {
          final int h = getContentView(KeyboardResizer.this).getHeight();
          setContentHeight(KeyboardResizer.this, h);
          setFirstPass(KeyboardResizer.this, false);
        }
        resize(KeyboardResizer.this);
      }
    };
  
    if (contentView != null) {
      contentView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }
  }
  
  public final void resizeForKeyboard() {
    if (activityRef.get() == null) {
      return;
    }
    int visibleHeight = computeVisibleHeight(activityRef.get());
    // Acting only on a change keeps the layout pass caused by requestLayout below from repeating
    // the work.
    if (visibleHeight != lastVisibleHeight) {
      final int rootHeight = contentView.getRootView().getHeight();
      // The keyboard counts as shown when more than a quarter of the root height is hidden.
      // Example: root 2000 and visible 1200 hide 800 > 500, so the height becomes 1200 + offset;
      // visible 1900 hides only 100, so the recorded contentHeight is used.
      boolean isExpanded = rootHeight - visibleHeight > rootHeight / 4;
      int newContentHeight = contentHeight;
      if (isExpanded) {
        newContentHeight = rootHeight - (rootHeight - visibleHeight) + offset;
      }
      contentParams.height = newContentHeight;
      if (callback != null) {
        // The first argument is the new content height; the second is true whenever it differs
        // from the recorded height.
        callback.onKeyboardChanged(newContentHeight, newContentHeight != contentHeight);
      }
      contentView.requestLayout();
      lastVisibleHeight = visibleHeight;
    }
  }
  
  public void release() {
    // Any exception while detaching or restoring is printed and swallowed; if one occurs, the
    // listener and callback fields stay set.
    try {
      if (contentView != null && layoutListener != null) {
        contentView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
      }
      restoreLayout();
      layoutListener = null;
      callback = null;
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }
  
  public final void restoreLayout() {
    // Returns the child to filling its parent, not to the recorded contentHeight.
    contentParams.height = LayoutParams.MATCH_PARENT;
    contentView.requestLayout();
  }
  
  public interface KeyboardListener {
    void onKeyboardChanged(int keyboardSize, Boolean isExpanded);
  }
  
}
