/*
 * Shows whether the user's Facebook and Google accounts are linked, with portrait and nickname,
 * and lets one button per provider link or unlink that account. The first fill comes from the
 * AccountStore snapshot in loadData, and later fills come from the view model's user info
 * LiveData. A tap reads the AccountStore value to choose bind or unbind, shows the loading overlay
 * and calls the view model. The link result observer hides the overlay and shows any toast.
 * registerTracker in observeViewModel is paired with unregisterTracker in onDestroyView.
 */
package com.talrotix.gpark.ui.account

import android.graphics.Color
import app.analytics3.AnalyticsEvents
import analytics.Analytics
import app.fragment.BaseFragment
import app.lifecycle2.gone
import app.lifecycle2.setClickListener
import app.lifecycle2.setVisible
import app.lifecycle2.showToastResId
import app.lifecycle2.showToastText
import mgs.interactor.AccountStore
import app.logging.Logger2 as Logger
import app.account.ConnectedAccountsFragmentArgs
import app.resources.AvatarOptions
import app.resources.ResourceIds
import util.NetworkUtil as NetworkUtils
import app.storage3.viewBinding
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.bumptech.glide.Glide
import com.talrotix.gpark.data.model.LoginPageSource
import com.talrotix.gpark.data.model.user.MetaUserInfo
import com.talrotix.gpark.databinding.FragmentConnectedAccountsBinding
import com.talrotix.gpark.ui.view.LoadingView
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class ConnectedAccountsFragment : BaseFragment() {
    override fun getPageName(): String = "linked_accounts"

    val viewModel: ConnectedAccountsViewModel by viewModel<ConnectedAccountsViewModel>()

    /**
     * A second source of user info beside the view model; toggles and loadData read it, while live
     * updates come from viewModel.getUserInfo().
     */
    private val userViewModel: AccountStore by inject<AccountStore>()

    override val binding: FragmentConnectedAccountsBinding by viewBinding(
        FragmentConnectedAccountsBinding::inflate)

    val args: ConnectedAccountsFragmentArgs by navArgs<ConnectedAccountsFragmentArgs>()

    override fun initView() {
        setupClickListeners()
        observeViewModel()
    }

    /**
     * A missing or null snapshot makes fillData return without touching the views.
     */
    override fun loadData() {
        fillData(userViewModel.getUserInfo().getValue() as MetaUserInfo?)
    }

    override fun onResume() {
        super.onResume()
        // Page view event
        Analytics.track(AnalyticsEvents.EVENT_AVATAR_NOTICE) { map ->
            map.put("pagename", pageName)
            // Falls back to the Unknown login source when the navigation args carry none; gamecode
            // is added only when a game id was passed.
            map.put("source", args.source ?: LoginPageSource.Unknown.source)
            val gameId = args.gameId
            if (gameId != null) {
                map.put("gamecode", gameId)
            }
        }
    }

    private fun setupClickListeners() {
        binding.titleBar.setOnBackClickedListener {
            findNavController().navigateUp()
        }


        binding.secondaryText.setClickListener {
            toggleFacebookBinding()
        }
        binding.hintText.setClickListener {
            toggleGoogleBinding()
        }
    }

    private fun observeViewModel() {
        viewModel.registerTracker()

        // LiveData replays its latest value to a new observer, so the value held now is captured
        // first and compared by identity below to skip that replay.
        val deliveredResult = viewModel.getLinkResult().getValue()
        viewModel.getLinkResult().observe(getViewLifecycleOwner()) { info ->
            // A result already held before this view existed was handled by an earlier view.
            if (deliveredResult != null && info === deliveredResult) return@observe
            // Reports the outcome of a bind or unbind action
            Analytics.track(AnalyticsEvents.C_UGC_CREATE_PLAY_CLICK) { map ->
                map.put("source", info.way)
                // The result is "1" when the bind or unbind succeeded and "2" otherwise; the source
                // is the login way.
                map.put("result", if (info.success) "1" else "2")
            }

            // Hides the overlay that showLoading raised before the bind or unbind call.
            binding.loadingView.gone()
            val toast = info.toastMsg
            if (toast != null) {
                showToastText(this@ConnectedAccountsFragment, toast)
            }
        }

        // Null emissions are ignored, so the last filled state stays on screen.
        viewModel.getUserInfo().observe(getViewLifecycleOwner(), Observer { userInfo: MetaUserInfo? ->
            userInfo?.let { u -> fillData(u) }
        })
    }

    override fun onDestroyView() {
        // Runs before super so the tracker registered in observeViewModel is released while the
        // view still exists.
        viewModel.unregisterTracker()
        super.onDestroyView()
    }

    private fun fillData(userInfo: MetaUserInfo?) {
        Logger.withTag("ConnectedAccounts").debug("fillData " + userInfo)
        if (userInfo == null) return

        binding.apply {
            // Glide is bound to the fragment lifecycle; the placeholder shows until the portrait
            // loads.
            Glide.with(this@ConnectedAccountsFragment)
                .load(userInfo.facebookPortrait)
                .placeholder(AvatarOptions.FACEBOOK_PLACEHOLDER)
                .circleCrop().into(this.firstIcon)

            Glide.with(this@ConnectedAccountsFragment)
                .load(userInfo.googlePortrait)
                .placeholder(AvatarOptions.GOOGLE_PLACEHOLDER)
                .circleCrop().into(this.thirdIcon)

            // Bound: the button gets the bound label, the bound background and dark text, and the
            // nickname line shows. Unbound: unbound label, unbound background, white text, and the
            // nickname line is hidden.
            if (userInfo.bindFacebook) {
                this.secondaryText.text = getString(ResourceIds.STRING_BOUND)
                this.secondaryText.setBackground(resources.getDrawable(AvatarOptions.BIND_BG))
                this.primaryText.setVisible(true)
                this.secondaryText.setTextColor(Color.parseColor("#17191C"))
                this.primaryText.text = userInfo.facebookNickname
            } else {
                this.secondaryText.text = getString(ResourceIds.STRING_UNBOUND)
                this.secondaryText.setBackground(resources.getDrawable(AvatarOptions.UNBIND_BG))
                this.secondaryText.setTextColor(Color.parseColor("#ffffff"))
                this.primaryText.setVisible(false)
            }

            // Same layout rule as Facebook, using hintText as the button and statusText as the
            // nickname line.
            if (userInfo.bindGoogle) {
                this.hintText.text = getString(ResourceIds.STRING_BOUND)
                this.hintText.setBackground(resources.getDrawable(AvatarOptions.BIND_BG))
                this.hintText.setTextColor(Color.parseColor("#17191C"))
                this.statusText.setVisible(true)
                this.statusText.text = userInfo.googleNickname
            } else {
                this.hintText.text = getString(ResourceIds.STRING_UNBOUND)
                this.hintText.setBackground(resources.getDrawable(AvatarOptions.UNBIND_BG))
                this.hintText.setTextColor(Color.parseColor("#ffffff"))
                this.statusText.setVisible(false)
            }
        }
    }

    /**
     * Bound state comes from AccountStore, not the view model; a null user counts as unbound, so
     * the tap starts a bind.
     */
    fun toggleFacebookBinding() {
        val userInfo: MetaUserInfo? = userViewModel.getUserInfo().getValue() as MetaUserInfo?
        val isBound = userInfo != null && userInfo.bindFacebook

        // The analytics event is sent before the network check, so it fires even when the device
        // is offline.
        if (isBound) {
            Analytics.track(AnalyticsEvents.PARTY_FRIENDS_SLIDE) { map ->
                map.put("way", "facebook")
            }
        } else {
            Analytics.track(AnalyticsEvents.C_EVENT_CONVERSATION_BACK_CLICK) { map ->
                map.put("way", "facebook")
            }
        }

        // Offline taps show a toast and stop before any loading overlay appears, so nothing is
        // left to hide.
        if (!NetworkUtils.isNetworkAvailable()) {
            showToastResId(this, ResourceIds.STRING_LOGIN_REQUIRED)
            return
        }

        // The overlay stays up until the link result observer calls gone().
        if (!isBound) {
            showLoading(getString(ResourceIds.STRING_BINDING))
            viewModel.bindFacebook()
        } else {
            showLoading(getString(ResourceIds.STRING_UNBINDING))
            viewModel.unBindFacebook()
        }
    }

    /**
     * Mirrors toggleFacebookBinding using bindGoogle and the Google view model calls.
     */
    fun toggleGoogleBinding() {
        val userInfo: MetaUserInfo? = userViewModel.getUserInfo().getValue() as MetaUserInfo?
        val isBound = userInfo != null && userInfo.bindGoogle

        if (isBound) {
            Analytics.track(AnalyticsEvents.PARTY_FRIENDS_SLIDE) { map ->
                map.put("way", "google")
            }
        } else {
            Analytics.track(AnalyticsEvents.C_EVENT_CONVERSATION_BACK_CLICK) { map ->
                map.put("way", "google")
            }
        }

        if (!NetworkUtils.isNetworkAvailable()) {
            showToastResId(this, ResourceIds.STRING_LOGIN_REQUIRED)
            return
        }

        if (!isBound) {
            showLoading(getString(ResourceIds.STRING_BINDING))
            viewModel.bindGoogle()
        } else {
            showLoading(getString(ResourceIds.STRING_UNBINDING))
            viewModel.unBindGoogle()
        }
    }

    fun showLoading(text: String?) {
        // Sets the text first, then makes the view visible.
        binding.loadingView.show(text = text)
        binding.loadingView.setVisible()
    }
}
