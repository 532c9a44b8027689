/*
 * Runs one vibration command on the given Vibrator: a duration below 1 cancels any ongoing
 * vibration, and any other value vibrates for that many milliseconds.
 */
package com.evrivel.ue4.function.vibration;

import android.os.Vibrator;

public class VibrateRunnable implements Runnable {
    private final int duration;
    private final Vibrator vibrator;

    public VibrateRunnable(int duration, Vibrator vibrator) {
        this.duration = duration;
        this.vibrator = vibrator;
    }

    @Override
    public void run() {
        // Any exception from the Vibrator is swallowed, so running this task never passes a
        // failure on to its caller.
        try {
            int duration = this.duration;
            if (duration < 1) {
                this.vibrator.cancel();
            } else {
                this.vibrator.vibrate((long) duration);
            }
        } catch (Exception ignored) {
        }
    }
}
