/*
 * Shows a full-screen loading overlay with a progress bar on top of the activity's decor view.
 * showLoading inflates the binding once, attaches its root to the decor view and starts a
 * two-phase animation. Each animation step writes its value to both the bar and the shared
 * progress counter. close reads that counter to finish the bar, then removes the overlay a second
 * later. showLoading must run before close, because binding is only set once the view has been
 * inflated.
 */
package app.plot

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import com.talrotix.gpark.databinding.ViewPlotRecordLoadingBinding
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class PlotRecordLoadingView(private val activity: Activity) {

    private lateinit var binding: ViewPlotRecordLoadingBinding
    /**
     * Guards inflation, so a repeated showLoading reuses the same binding instead of inflating a
     * new one.
     */
    private val inflated = AtomicBoolean(false)
    private val animators = mutableListOf<ValueAnimator>()
    /**
     * Last value shown on the 0..10000 scale; close starts its final animation from here so the
     * bar never jumps backwards.
     */
    private val progress = AtomicInteger(0)

    suspend fun close() {
        withContext(Dispatchers.Main)  {
            // Iterates a copy, so listener callbacks fired by cancel cannot change the list while
            // it is being walked.
            animators.toList().forEach {
                it.cancel()
            }
            animators.clear()
            // Example: closing at 5000 animates 5000→10000 over 1000 ms, while at 9999 or more no
            // animation runs and the bar stays where it is.
            if (progress.get() < 9999) {
                val progressAnimator = ValueAnimator.ofInt(progress.get(), 10000)
                progressAnimator.duration = 1000
                progressAnimator.interpolator = LinearInterpolator()
                progressAnimator.addUpdateListener {
                    binding.progressView.progress = it.animatedValue as Int
                }
                progressAnimator.start()
            }
            // The wait matches the finishing animation's 1000 ms, so the full bar is visible
            // briefly before the overlay is removed.
            delay(1000)
            removeView()
        }
    }

    private fun removeView() {
        // Removal errors are swallowed, and a root with no ViewGroup parent is simply left alone.
        runCatching {
            val parent = binding.root.parent
            (parent as? ViewGroup)?.removeView(binding.root)
        }
    }

    private fun inflateBinding() {
        if (inflated.get()) {
            return
        }
        // Inflated without a parent; size comes from the MATCH_PARENT params given when it is
        // added to the decor view.
        val binding = ViewPlotRecordLoadingBinding.inflate(activity.layoutInflater)
        this.binding = binding
        binding.secondImage.setOnClickListener {
            onRootClick(it)
        }
        inflated.set(true)
    }

    private fun onRootClick(view: View) {
    }

    fun showLoading(estimatedTime: Long, tip: String) {
        attachToWindow()
        startProgressAnimation(estimatedTime)
    }

    private fun attachToWindow() {
        inflateBinding()
        runCatching {
            // If the decor view is not a ViewGroup, nothing is attached and the progress animation
            // still runs unseen.
            val decorView = activity.window.decorView as? ViewGroup
            decorView?.addView(
                binding.root,
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            )
        }
    }

    // Runs to 7000 over the estimated time, then slowly towards 9999 until closed
    private fun startProgressAnimation(estimatedTime: Long): ValueAnimator {
        // Cancels any run from an earlier showLoading so two animations never drive the bar at
        // once.
        animators.toList().forEach {
            it.cancel()
        }
        animators.clear()
        // With max 10000, the phase targets 7000 and 9999 show as 70% and 99.99%.
        binding.progressView.max = 10000
        val progressAnimator = ValueAnimator.ofInt(0, 7000)
        animators.add(progressAnimator)
        progressAnimator.duration = estimatedTime
        progressAnimator.interpolator = LinearInterpolator()
        progressAnimator.addUpdateListener {
            updateProgress(it)
        }
        progressAnimator.addListener(object : Animator.AnimatorListener {
            private var cancelled = false

            override fun onAnimationStart(animation: Animator) {
            }

            // Android also calls onAnimationEnd after a cancel, so the flag stops close or a
            // restart from launching the second phase.
            override fun onAnimationEnd(animation: Animator) {
                if (cancelled) {
                    return
                }
                // 2999 units over 90000 ms is about 33 units, or 0.33%, per second.
                val secondPhaseAnimator = ValueAnimator.ofInt(7000, 9999)
                animators.add(secondPhaseAnimator)
                secondPhaseAnimator.duration = 90000
                secondPhaseAnimator.interpolator = LinearInterpolator()
                secondPhaseAnimator.addUpdateListener {
                    updateProgress(it)
                }
                secondPhaseAnimator.start()
            }

            override fun onAnimationCancel(animation: Animator) {
                cancelled = true
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        progressAnimator.start()
        return progressAnimator
    }

    private fun updateProgress(animation: ValueAnimator) {
        val value = (animation.animatedValue as Int)
        progress.set(value)
        binding.progressView.progress = value
    }
}
