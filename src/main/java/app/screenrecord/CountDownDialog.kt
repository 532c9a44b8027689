/*
 * Shows a full-window countdown that cannot be cancelled; each number pops in with a scale
 * animation, then the dialog runs a callback and closes. A Handler drives the ticks. onCreate
 * queues the first tick. Each tick either shows the next number and animates it or finishes. The
 * end of each animation queues the following tick, and dismissing clears any tick still queued.
 */
package app.screenrecord

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import app.dialogmanager.DialogWindowHelper
import com.talrotix.gpark.databinding.DialogGameCountDownBinding

class CountDownDialog(
    private val context: Context,
    private val activity: Activity,
    countNum: Int,
    private val onDialogFinish: () -> Unit,
) : Dialog(
    activity,
    android.R.style.Theme_Dialog
) {

    /**
     * One above countNum because each tick decrements before it shows a number. With countNum 3
     * this starts at 4, so the ticks show 3, 2 and 1 and the fourth tick finishes. With countNum
     * 0, the first tick finishes.
     */
    private var countDown = countNum + 1
    private lateinit var binding: DialogGameCountDownBinding

    /**
     * Inflates the binding during construction, before any tick can read it.
     */
    init {
        initWindow()
    }

    private val handler = @SuppressLint("HandlerLeak") object : Handler() {
        override fun handleMessage(msg: Message) {
            countDown--
            if (countDown > 0) {
                binding.tvCount.text = "$countDown"
                startAnimation()
            } else {
                // The callback runs before dismiss, so it fires while the dialog is still showing.
                onDialogFinish.invoke()
                dismiss()
            }
        }
    }

    override fun dismiss() {
        super.dismiss()
        // Clears pending ticks so none fire after the dialog is gone.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The first tick comes after 200 ms. Later ticks come from the end of each animation, so
        // each number stays about a second: 500 ms of animation plus a 500 ms delay.
        handler.sendEmptyMessageDelayed(1, 200)
    }

    private fun showContent() {
        // Back presses and outside touches cannot close the dialog early.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        val binding = DialogGameCountDownBinding.inflate(LayoutInflater.from(context))
        this.binding = binding
        // The dialog fills the window.
        DialogWindowHelper.initDialogParams(
            activity = activity,
            context = context,
            dialog = this,
            view = binding.root,
            dim = 0.1F,
            gravity = Gravity.CENTER,
            width = ViewGroup.LayoutParams.MATCH_PARENT,
            height = ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    private fun initWindow() {
        if (window == null) {
            dismiss()
            return
        }
        showContent()
    }

    private fun startAnimation() {
        val valueAnimator =
            ValueAnimator.ofFloat(SCALE_START, SCALE_END_BIG, SCALE_END).setDuration(500)
        valueAnimator.addUpdateListener {
            binding.tvCount.scaleX = it?.animatedValue as Float
            binding.tvCount.scaleY = it.animatedValue as Float
        }

        valueAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                handler.sendEmptyMessageDelayed(1, 500)
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        valueAnimator.start()
    }

    companion object {
        private const val SCALE_START = 0.2f
        private const val SCALE_END = 1.0f
        private const val SCALE_END_BIG = 1.2f
    }
}
