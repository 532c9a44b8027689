/*
 * Holds a page's params map and a weak reference to its activity; getActivity yields null both
 * before setActivity and after the activity is collected.
 */
package pay.popup;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.Map;

public abstract class PageHolder {
  public Map<String, Object> params;

  public void setParams(Map<String, Object> local_params) {
    this.params = local_params;
  }

  public WeakReference<Activity> activityRef;

  public Activity getActivity() {
    Activity activity;
    if (activityRef != null) activity = activityRef.get();
    else activity = null;
    return activity;
  }

  public void setActivity(Activity activity) {
    this.activityRef = new WeakReference<>(activity);
  }
}
