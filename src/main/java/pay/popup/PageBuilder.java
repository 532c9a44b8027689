/*
 * Opens a BasePage from a builder that keeps only a weak reference to the activity, so holding a
 * builder does not keep the activity alive. If the activity has been collected by the time open is
 * called, nothing happens.
 */
package pay.popup;

import android.app.Activity;
import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.Map;

public class PageBuilder {

  public static Builder create(Activity activity) {
    return new Builder(activity, null );
  }

  public static class Builder {
    public Map<String, Object> params;
    public final WeakReference<Activity> activityRef;
    public Builder(Activity activity, ConstructorMarker marker) {
      this(activity);
    }
    /**
     * A null page throws, while a cleared activity reference returns silently; params is passed on
     * unchanged, so it may be null.
     */
    public void open(BasePage page, Context context) {
      if (page == null) throw new NullPointerException("page must be not null");
      if (activityRef == null || activityRef.get() == null) return;
      page.open(params, activityRef.get(), context);
    }


    public void openWithPosition(BasePage page, Context context, int gravity, int xOffset, int yOffset) {
      if (page == null) throw new NullPointerException("page must be not null");
      if (activityRef == null || activityRef.get() == null) return;
      page.openAt(params, activityRef.get(), context, gravity, xOffset, yOffset);
    }

    public Builder(Activity activity) {
      this.activityRef = new WeakReference<>(activity);
    }
  }
}
