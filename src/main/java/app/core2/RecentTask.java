/*
 * Describes a recent task to reopen: either an AppTask with its component, or an empty marker.
 * isValid holds only for a task built by forTask with both values non-null. open brings the task
 * to the front or relaunches its component.
 */
package app.core2;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

public class RecentTask {

	public boolean isTask;
	public ActivityManager.AppTask appTask;
	public android.content.ComponentName component;

	public static RecentTask empty() {
		return new RecentTask(false, null, null);
	}

	public static void launchActivity(Context context, ComponentName componentName) {
		if (context != null && componentName != null) {
			Intent intent = new Intent();
			// NEW_TASK is required when context is not an Activity.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setComponent(componentName);
			context.startActivity(intent);
		}
	}

	public RecentTask(boolean isTask, ActivityManager.AppTask appTask, ComponentName cn) {
		this.isTask = isTask;
		this.appTask = appTask;
		this.component = cn;
	}

	public static RecentTask forTask(ActivityManager.AppTask appTask, ComponentName cn) {
		return new RecentTask(true, appTask, cn);
	}

	public boolean isValid() {
		return this.isTask && this.appTask != null && this.component != null;
	}

	/**
	 * When fallback is true the component is launched, otherwise the AppTask is moved to the
	 * front. Any Throwable, such as the NullPointerException from an empty task, gives false. A
	 * null context or component launches nothing but still returns true.
	 */
	public boolean open(Context context, boolean fallback) {
		try {
			if (!fallback) {
				appTask.moveToFront();
			} else {
				launchActivity(context, component);
			}
			return true;
		} catch (Throwable throwable) {

		}
		return false;
	}
}
