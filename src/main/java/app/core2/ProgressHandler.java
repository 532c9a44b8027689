/*
 * Simulates progress from 0 to 1 with messages on its own HandlerThread, which the constructor
 * starts. After start2, slow ticks every 200 ms add one to step and report step/100, capped at
 * 0.99. cancel switches to 1 ms ticks; the first fast tick at step 100 or more reports 1.0 and
 * then calls onFinish. release clears pending messages and stops the thread.
 */
package app.core2;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

public class ProgressHandler {

	public final int updateWhat = 0;
	public final int fastFlag = 1;
	public final long slowDelayMs = 200L;
	public final long fastDelayMs = 1L;
	public final int totalSteps = 100;
	public Handler handler;
	public HandlerThread thread;

	public boolean finishing = false;
	public int step = 1;
	public ProgressListener listener;

	// Speeds up the remaining ticks so the progress runs to its end.
	public void cancel() {
		finishing = true;
	}

	public final boolean handleMessage(Message message) {
		if (message.what == updateWhat) {
			// Only a fast tick can finish, so slow ticks past step 100 keep reporting 0.99. Trace:
			// after cancel at step 40, the pending slow tick raises step to 41 and schedules fast
			// ticks up to 100. The next fast tick then finishes and resets step to 0.
			if (message.arg1 == fastFlag && step >= totalSteps) {
				step = 0;
				if (listener != null) {
					listener.onProgress(1.0f);
					listener.onFinish();
				}
				return false;
			}
			float progress = ++step * 1.0f / totalSteps;
			if (listener != null) {
				listener.onProgress(Math.min(0.99f, progress));
			}
			if (finishing) {
				sendTick(fastDelayMs, fastFlag);
			} else {
				sendTick(slowDelayMs, 0);
			}
		}
		return false;
	}

	/**
	 * Passes flag as both arg1 and arg2. After release(), handler is null and no tick is sent.
	 */
	public final void sendTick(long delayMs, int flag) {
		Handler h = handler;
		if (h == null) {
			return;
		}
		Message msg = h.obtainMessage(updateWhat, flag, flag);
		h.sendMessageDelayed(msg, delayMs);
	}

	public void release() {
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
			handler = null;
		}
		if (thread != null) {
			thread.quit();
			thread = null;
		}
	}

	public void setListener(ProgressListener listener) {
		this.listener = listener;
	}

	public interface ProgressListener {
		void onProgress(float progress);
		void onFinish();
	}

	public ProgressHandler() {
		this.thread = new HandlerThread("ForgeProgress");
		thread.start();
		this.handler = new Handler(thread.getLooper(), this::handleMessage);
	}


	public void start2() {
		// Uses handler directly, so start2 must be called before release.
		this.finishing = false;
		handler.sendEmptyMessage(updateWhat);
	}
}
