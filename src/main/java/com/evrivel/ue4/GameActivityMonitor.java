/*
 * Sends the launch parameters three times, at 2, 5 and 10 seconds after start, using a Handler on
 * the thread that created the monitor; stop cancels any reports still waiting. Each report uses
 * the same map by reference, so setter calls made after start still change the reports that have
 * not been sent yet.
 */
package com.evrivel.ue4;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

import tracking.ObbStorage;

public class GameActivityMonitor
{
	private final HashMap<String, Object> eventParams;
	private final Handler monitor;

	public GameActivityMonitor()
	{
		// Needs a thread that has a Looper, for example the main thread.
		monitor = new Handler(Looper.myLooper());
		eventParams = new HashMap<>();
	}

	public GameActivityMonitor setStartStatus(String startStatus)
	{
		eventParams.put("start_status", startStatus);
		return this;
	}

	public GameActivityMonitor setStartType(String startType)
	{
		eventParams.put("start_type", startType);
		return this;
	}

	public void start()
	{
		MonitorRunnable runnable1 = new MonitorRunnable(2000L, eventParams);
		MonitorRunnable runnable2 = new MonitorRunnable(5000L, eventParams);
		MonitorRunnable runnable3 = new MonitorRunnable(10000L, eventParams);

		monitor.postDelayed(runnable1, runnable1.getTime());
		monitor.postDelayed(runnable2, runnable2.getTime());
		monitor.postDelayed(runnable3, runnable3.getTime());
	}

	public void stop()
	{
		// A null token removes every pending report posted by this monitor.
		monitor.removeCallbacksAndMessages(null);
	}

	public static class MonitorRunnable implements Runnable
	{
		private final Long time;
		private HashMap<String, Object> eventParams;

		public MonitorRunnable(Long time,  HashMap<String, Object> eventParams)
		{
			this.time = time;
			this.eventParams = eventParams;
		}

		public Long getTime()
		{
			return time;
		}

		@Override
		public void run()
		{
			// Each report carries the delay it was scheduled with, so 2000, 5000 or 10000 ms.
			ObbStorage.getInstance().sendEvent(time, eventParams);
		}
	}
}
