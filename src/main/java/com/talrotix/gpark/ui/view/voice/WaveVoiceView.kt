package com.talrotix.gpark.ui.view.voice

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import kotlin.math.min

/**
 * The voice indicator of the in-game ball: while the user's voice is on, rings pulse around the
 * centre, growing with the volume. A tap turns the voice on or off.
 */
class WaveVoiceView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /** Told when recording (the voice being on) starts and stops. */
    interface VolumeListener {
        fun onRecordStarted()
        fun onRecordStopped()
    }

    private var listener: VolumeListener? = null
    private var recording = false
    private var volume = 0
    private var phase = 0f
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private var animator: ValueAnimator? = null
    private val stopRunnable = Runnable { setRecording(false) }
    private var showRunnable: Runnable? = null

    init {
        setOnClickListener { setRecording(!recording) }
    }

    fun setVolumeListener(listener: VolumeListener?) {
        this.listener = listener
    }

    fun isRecording(): Boolean = recording

    /**
     * Turns the voice indicator on or off after delay ms; when on with a duration, it turns itself
     * off again after duration ms.
     */
    fun showVoice(isOn: Boolean, delay: Int = 0, duration: Int = 0) {
        removeCallbacks(stopRunnable)
        showRunnable?.let { removeCallbacks(it) }
        val runnable = Runnable {
            setRecording(isOn)
            if (isOn && duration > 0) postDelayed(stopRunnable, duration.toLong())
        }
        showRunnable = runnable
        postDelayed(runnable, delay.toLong())
    }

    /** Pulses the rings at the given volume (0 to 100) for loop rounds (0: until stopped). */
    fun animateBall(voice: Boolean, value: Int = 0, loop: Int = 0) {
        volume = value.coerceIn(0, 100)
        animator?.cancel()
        if (!voice) {
            phase = 0f
            invalidate()
            return
        }
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 800
            repeatCount = if (loop > 0) loop - 1 else ValueAnimator.INFINITE
            addUpdateListener {
                phase = it.animatedValue as Float
                invalidate()
            }
            start()
        }
    }

    private fun setRecording(on: Boolean) {
        if (on == recording) return
        recording = on
        animateBall(on, if (on) 60 else 0)
        if (on) listener?.onRecordStarted() else listener?.onRecordStopped()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (!recording && phase == 0f) return
        val max = min(width, height) / 2f
        val cx = width / 2f
        val cy = height / 2f
        for (i in 0 until 3) {
            val p = (phase + i / 3f) % 1f
            val r = max * (0.5f + 0.5f * p * (0.4f + 0.6f * volume / 100f))
            paint.strokeWidth = max * 0.06f
            paint.color = Color.argb((160 * (1 - p)).toInt(), 255, 255, 255)
            canvas.drawCircle(cx, cy, r, paint)
        }
    }

    override fun onDetachedFromWindow() {
        animator?.cancel()
        removeCallbacks(stopRunnable)
        super.onDetachedFromWindow()
    }
}
