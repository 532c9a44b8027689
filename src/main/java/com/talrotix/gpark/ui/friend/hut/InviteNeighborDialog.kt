/*
 * A bottom sheet that offers invite channels. Each share icon shows the loading indicator and logs
 * a neighborInvite event with its own numeric type. It then passes a channel string to
 * provideInviteTracker().trackType. The exception is the WhatsApp icon, which calls
 * provideInviteAction().showFriends(true) instead. Tapping the root view closes the sheet.
 */
package com.talrotix.gpark.ui.friend.hut

import android.view.Gravity
import analytics.Analytics
import analytics.UGCTrack
import com.talrotix.gpark.databinding.DialogInviteNeighborBinding
import com.talrotix.gpark.ui.view.LoadingView
import app.lifecycle2.onClick
import app.storage3.viewBinding
import sheet.BaseSheetDialog

class InviteNeighborDialog : BaseSheetDialog() {

    companion object {}

    override val binding: DialogInviteNeighborBinding by viewBinding(DialogInviteNeighborBinding::inflate)

    /**
     * The base sheet uses this as its loading view. It is the same pb view that each click handler
     * switches to loading.
     */
    override val loadingView: LoadingView get() = binding.pb

    override fun getGravity(): Int = Gravity.BOTTOM

    /**
     * Empty hook, called last in initViews after the share buttons are wired.
     */
    fun setupExtra(): Unit = Unit

    override fun initViews() {
        // The base setup runs before this class attaches its own click handlers.
        super.initViews()
        setupShareButtons()
        setupExtra()
    }

    override fun onDismissed() {
        // Nothing to do
    }

    fun setupShareButtons() {
        binding.ivSnapchat.onClick {
            binding.pb.setLoading()

            Analytics.track(UGCTrack.neighborInvite()) { it["type"] = "2" }
            provideInviteTracker().trackType("LINK")
        }
        binding.ivMessages.onClick {
            binding.pb.setLoading()

            Analytics.track(UGCTrack.neighborInvite()) { it["type"] = "4" }
            provideInviteTracker().trackType("SYSTEM")
        }
        binding.ivWhatsapp.onClick {
            binding.pb.setLoading()

            Analytics.track(UGCTrack.neighborInvite()) { it["type"] = "3" }
            provideInviteAction().showFriends(true)
        }
        binding.ivFacebook.onClick {
            binding.pb.setLoading()

            Analytics.track(UGCTrack.neighborInvite()) { it["type"] = "1" }
            provideInviteTracker().trackType("SNAPCHAT")
        }
        binding.ivDiscord.onClick {
            binding.pb.setLoading()

            Analytics.track(UGCTrack.neighborInvite()) { it["type"] = "5" }
            provideInviteTracker().trackType("DISCORD")
        }
        // The listener is set on the binding's root view, and a tap there calls onCloseClick.
        binding.root.setOnClickListener { onCloseClick() }
    }
}
