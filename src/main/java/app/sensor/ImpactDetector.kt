/*
 * Turns accelerometer readings into an onImpact callback whenever total acceleration exceeds 2.3
 * g. Readings are dropped until setListener has stored a listener. Every entry point first checks
 * CrashGuard.isReported and stops if it returns true, and any thrown error is passed to
 * CrashGuard.report.
 */
package app.sensor

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import app.safety.CrashGuard
import kotlin.math.sqrt

class ImpactDetector : SensorEventListener {
    private var listener: ImpactListener? = null

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
        CrashGuard.isReported(this)
    }

    fun setListener(listener: ImpactListener) {
        if (CrashGuard.isReported(this)) return
        try {
            this.listener = listener
        } catch (error: Throwable) {
            CrashGuard.report(error, this)
        }
    }

    override fun onSensorChanged(event: SensorEvent) {
        if (CrashGuard.isReported(this)) return
        try {
            val listener = this.listener ?: return
            // Dividing by standard gravity expresses each axis in g, so a device at rest reads
            // about 1 g in total.
            val gX = (event.values[0] / SensorManager.GRAVITY_EARTH).toDouble()
            val gY = (event.values[1] / SensorManager.GRAVITY_EARTH).toDouble()
            val gZ = (event.values[2] / SensorManager.GRAVITY_EARTH).toDouble()
            // Total acceleration in units of g
            val gForce = sqrt((gX * gX + gY * gY + gZ * gZ))
            // For example, axes of 2, 1 and 1 g give sqrt(6) ≈ 2.45, which fires. Every reading
            // above the threshold calls onImpact again.
            if (gForce > 2.3) {
                listener.onImpact()
            }
        } catch (error: Throwable) {
            CrashGuard.report(error, this)
        }
    }

    interface ImpactListener {
        fun onImpact()
    }
}
