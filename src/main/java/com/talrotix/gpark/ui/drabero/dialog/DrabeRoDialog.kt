/*
 * Centered dialog that shows a game's icon and name, read from the navigation arguments through
 * AuthRepository. It offers one action that opens the game and one that only closes. Every
 * analytics event carries analyticsParams. onResume sends an event on each resume. The open-game
 * action sets submitted and sends its own event. onDismiss sends a third event only when submitted
 * is still false.
 */
package com.talrotix.gpark.ui.drabero.dialog

import android.content.DialogInterface
import android.view.Gravity
import androidx.navigation.NavArgsLazy
import app.analytics3.AnalyticsEvents
import app.analytics3.EventTracker
import app.fragment.BaseDialogFragment
import app.drabero.ui.AuthRepository
import com.bumptech.glide.load.resource.bitmap.RoundedCorners as RoundCornerTransformation
import app.lifecycle2.dp
import app.lifecycle2.setOnSafeClickListener
import app.navigation.GameNavigator
import com.talrotix.gpark.R
import app.storage3.LifecycleViewBindingProperty
import com.bumptech.glide.Glide
import com.talrotix.gpark.databinding.DialogDrabeRoBinding

class DrabeRoDialog : BaseDialogFragment() {

    val binding by
        LifecycleViewBindingProperty {
            DialogDrabeRoBinding.inflate(
                layoutInflater
            )
        }
    override fun createBinding() = binding
    /**
     * The dialog needs an arguments bundle; without one, the first read of viewModel throws
     * IllegalStateException.
     */
    val viewModel: AuthRepository by NavArgsLazy(AuthRepository::class) {
        arguments
            ?: throw IllegalStateException(
                "Fragment $this has null arguments"
            )
    }
    /**
     * Built lazily on first use, so gameId is read once and the same map is shared by every event.
     */
    val analyticsParams: HashMap<String, String> by lazy {
        hashMapOf("gameid" to viewModel.gameId)
    }
    private var submitted = false

    override fun isCancelable2(): Boolean = true

    override fun isCancelable(): Boolean {
        return true
    }

    override fun isCanceledOnTouchOutside(): Boolean = true

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Skipped after the open-game action, so a dismissal following submit does not also send
        // this event.
        if(!submitted) {
            EventTracker.dispatch(AnalyticsEvents.C_EVENT_GAME_FEED_VIDEO_SHOW) {
                putAll(analyticsParams)
            }
        }
        super.onDismiss(dialog)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from the background sends it again.
        EventTracker.dispatch(AnalyticsEvents.COMMUNITY_VIDEO_SHOW_FAILED_REASON) {
            putAll(analyticsParams)
        }
    }

    override fun initView() {
        Glide.with(this)
            .load(viewModel.iconUrl)
            .transform(RoundCornerTransformation(18.dp))
            .into(binding.ivPublisher)
        binding.tvPublisher.text = String.format(
            getString(R.string.GAME_REVIEW_NAME_FORMAT),
            viewModel.gameName
        )
        binding.tvReviewTime.setOnSafeClickListener {
            dismiss()
        }
        // submitted is set before dismiss(), because onDismiss checks it while the dialog closes.
        binding.tvDesc.setOnSafeClickListener {
            submitted = true
            reportReviewSubmit()
            dismiss()
        }
    }

    override fun initData() {

    }

    fun reportReviewSubmit() {
        GameNavigator.openGame(this, viewModel.gameId, true, null, 0L, "")
        // Extends the shared gameid parameters with source "dialog".
        EventTracker.dispatch(AnalyticsEvents.SIGN_UP_PAGE_SHOW) {
            putAll(analyticsParams)
            put("source", "dialog")
        }
    }
}
