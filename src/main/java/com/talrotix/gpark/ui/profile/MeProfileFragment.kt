package com.talrotix.gpark.ui.profile

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.bumptech.glide.Glide
import com.talrotix.gpark.R
import com.talrotix.gpark.data.model.LoginPageSource
import com.talrotix.gpark.data.model.profile.recent.GameEntity
import com.talrotix.gpark.data.model.qrcode.ScanEntry
import com.talrotix.gpark.data.model.qrcode.ScanRequestData
import com.talrotix.gpark.data.model.qrcode.ScanResultData
import com.talrotix.gpark.data.model.share.ShareRawData
import com.talrotix.gpark.databinding.PopUpProfileBinding
import com.talrotix.gpark.function.pandora.PandoraToggle
import mgs.interactor.AccountStore
import analytics.Analytics
import analytics.EventConstants
import mgs.interactor.QrCodeInteractor
import app.lifecycle2.gone
import app.lifecycle2.setActivityResultListener as observeFragmentResult
import app.lifecycle2.setMargin
import app.lifecycle2.setOnClick
import app.lifecycle2.setVisible
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.core.context.GlobalContext
import app.widget.DropDownPopupWindow as CompatPopupWindow
import app.profile.MeProfileFragmentArgs
import app.profile.ProfileDisplayBean as ProfileTopUserInfo
import router.LoginRouter
import router.ProfileRouter
import router.ScanRouter
import router.WebRouter
import timber.log.Timber

class MeProfileFragment : BaseProfilePage() {
    val args by navArgs<MeProfileFragmentArgs>()
    private val requestCode = 100
    val popUpBinding by lazy {
        PopUpProfileBinding.inflate(layoutInflater)
    }
    private lateinit var popupWindow: CompatPopupWindow

    // The VIP entry's page URL came from a host-config store this tree does not have (see initVipEntry):
    // private val hostConfigRepository: HostConfigRepository by inject()

    private val accountRepository: AccountStore = GlobalContext.get().get()

    override val uuid: String
        get() = profileRepo.uuid

    val isTabStyle: Boolean
        get() = args.entry == 0

    val isAltStyle: Boolean
        get() = args.entry == 1

    /**
     * entry 0 gives "tab", entry 1 gives the caller's from value, and any other entry gives "4".
     */
    val entrySource: String
        get() {
            val source = if (isTabStyle) {
                "tab"
            } else if (isAltStyle) {
                args.from
            } else {
                "4"
            }
            return source
        }

    override fun isSelfProfile(): Boolean = true

    override fun isBottomTab(): Boolean = true

    override fun initView() {
        super.initView()

        initPopupWindow()
        reportFrom(entrySource)
        // Binds the account already known, so the header is filled before the observer fires. Both
        // paths bind the same data.
        profileRepo.userInfo.value?.let {
            Timber.tag("Profile-ME").d("init accountLiveData $it")
            val userInfo = ProfileTopUserInfo().fromMetaUserInfo(it)
            onProfileBound(userInfo)
            onDataNumBound(userInfo)
        }
        initVipEntry()
        // Leave room for the bottom tab bar when opened from it
        binding.root.setMargin(bottom = if (args.isFromBottom) resources.getDimensionPixelSize(R.dimen.bottom_tab_height) else 0)

        // This page's layout has no contact badge (FragmentProfileBaseBinding has no layoutContact):
        // mainViewModel.redBadge.observe(viewLifecycleOwner) {
        //     binding2.layoutContact.redMessage.setVisible(it?.newFollower?.hasNew == true)
        // }
    }

    override fun loadData() {
        super.loadData()
        lifecycleScope.launch { profileRepo.refreshUserInfo() }
    }

    override fun initObserver() {
        super.initObserver()
        profileRepo.userInfo.observe(viewLifecycleOwner) {
            Timber.tag("Profile-ME").d("accountLiveData $it")
            // A null account (e.g. logged out) leaves the previously bound header unchanged.
            if (it == null) return@observe
            val userInfo = ProfileTopUserInfo().fromMetaUserInfo(it)
            onProfileBound(userInfo)
            onDataNumBound(userInfo)
            // A null uuid still updates the header but skips fetching full profile info.
            val uuid = it.uuid ?: return@observe
            userViewModel.refreshProfile(uuid, true)
        }
        // This key must match the one passed to ScanRouter.scanQrCode in initPopupWindow, or scan
        // results never arrive here.
        observeFragmentResult("key_request_scan_qr_code.from.profile", viewLifecycleOwner) { _, bundle ->
            val requestData = ScanRequestData.from(bundle)
            val resultData = ScanResultData.from(bundle)
            // If either part cannot be read from the bundle, the scan result is dropped without
            // notice.
            if (resultData != null && requestData != null) {
                // Runs in the view lifecycle scope, so dispatch is cancelled if the view is
                // destroyed first.
                viewLifecycleOwner.lifecycleScope.launch {
                    GlobalContext.get().get<QrCodeInteractor>()
                        .dispatchQRCodeScanResult(this@MeProfileFragment, requestData, resultData)
                }
            }
        }

        // Nothing in this tree feeds the share entries, and it has no global share dialog:
        // viewModel.entries.observe(viewLifecycleOwner) {
        //     it?.let { showShareDialog(it) }
        // }
    }

    // private fun showShareDialog(entries: List<GameEntity>) {
    //     // Sharing does nothing until the user info has loaded.
    //     val user = viewModel.userInfo.value ?: return
    //     val shareData = ShareRawData.user(user, entries)
    //     ShareDialog.show(childFragmentManager, shareData)
    // }

    override fun onProfileBound(userInfo: ProfileTopUserInfo) {
        Timber.tag("Profile-ME").i("initTopUserView $userInfo")
        bindUserInfo(userInfo)
    }

    override fun onDestroyView() {
        // Dismiss before super so the popup is not left attached to a destroyed view. The guard
        // covers teardown before initPopupWindow has run.
        if (::popupWindow.isInitialized) {
            popupWindow.dismiss()
        }
        super.onDestroyView()
    }

    private fun initPopupWindow() {
        popupWindow = CompatPopupWindow(
            popUpBinding.root, ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        ).apply {
            isTouchable = true
            isOutsideTouchable = true
            // Focusable plus outside-touchable lets outside touches and back dismiss the popup.
            isFocusable = true
            // With clipping off, the MATCH_PARENT window may extend past the screen bounds and
            // cover the system bar area.
            isClippingEnabled = false
            animationStyle = R.style.PopupAnimation
        }

        // Tapping the backdrop, outside the items, closes the popup.
        popUpBinding.root.setOnClickListener {
            popupWindow.dismiss()
        }
        popUpBinding.firstText.setOnClick {
            ScanRouter.scanQrCode(
                requireActivity(),
                this,
                "key_request_scan_qr_code.from.profile",
                ScanEntry.Profile
            )
            // Dismissed after routing, so the popup does not stay over the returning page.
            popupWindow.dismiss()
        }
        popUpBinding.secondText.setOnClick {
            Analytics.track(EventConstants.EVENT_PROFILE_LOGIN_CLICK)
            Analytics.trackWithBuilder(EventConstants.EVENT_LOGIN_ENTRY_CLICK) { put("type", 0) }
            LoginRouter.routerToLogin(this, LoginPageSource.Profile, null)
            popupWindow.dismiss()
        }
    }

    fun bindUserInfo(userInfo: ProfileTopUserInfo) {
        binding.apply {

            Glide.with(this@MeProfileFragment)
                .load(userInfo.portrait)
                .placeholder(R.drawable.icon_default_avatar)
                .circleCrop()
                .into(avatar)

            textView15.visibility = View.VISIBLE
            textView15.text = userInfo.nickname
            avatarBackground.visibility = if (userInfo.isOfficial) View.VISIBLE else View.GONE
            textView6.text = userInfo.userNumber
            textView6.visibility = View.VISIBLE
            // textView11 and textView12 are complementary: exactly one is visible, depending on
            // whether the signature is empty.
            textView11.visibility =
                if (userInfo.signature.isNullOrEmpty()) View.GONE else {
                     View.VISIBLE
                }
            textView11.text = userInfo.signature
            // Shown in place of the signature while it is empty
            textView12.visibility =
                if (userInfo.signature.isNullOrEmpty()) View.VISIBLE else View.GONE

            avatar.setOnClick { showImagePreview(userInfo.portrait) }
            textView12.setOnClick {
                Analytics.track(EventConstants.EVENT_PROFILE_SIGNATURE_CLICK)
                // Passes the signature from the current account, which may be null, rather than
                // the one just bound.
                ProfileRouter.goEditSignature(
                    this@MeProfileFragment,
                    profileRepo.userInfo.value?.signature
                )
            }
            setDataNumbers(
                userInfo.fansCount,
                userInfo.followCount,
                userInfo.likeCount,
                userInfo.friendTotal
            )
        }
    }

    fun initVipEntry() {
        // This page's layout has no VIP entry views (divider, vipLight, vipDrop, tvVipDesc, tvRewardCoin), and
        // the member and reward info they show are not loaded in this tree:
        // if (PandoraToggle.isVipPlusOpen) {
        //     // "1" only for an active membership. A memberInfo that is not yet loaded counts as
        //     // "0".
        //     Analytics.trackWithParams(EventConstants.EVENT_VIP_PLUS_ENTRY_SHOW,
        //         mapOf("entry_style" to if (viewModel.memberInfo.value?.isActive() == true) "1" else "0"))
        // }
        // binding2.divider.setVisible(PandoraToggle.isVipPlusOpen)
        // binding2.divider.setOnClick {
        //     val url = hostConfigRepository.getH5PageUrl(52L) + "?source=personal"
        //     WebRouter.showWebFragment(this, null, url, false, isFullScreen = false)
        //     Analytics.trackWithParams(EventConstants.EVENT_VIP_PLUS_ENTRY_CLICK,
        //         mapOf("entry_style" to if (viewModel.memberInfo.value?.isActive() == true) "1" else "0"))
        // }
        // viewModel.memberInfo.observe(viewLifecycleOwner) {
        //     if (it != null) {
        //         binding2.vipLight.setVisible(it.isActive())
        //         // This can show the divider even when isVipPlusOpen hid it. Nothing here ever
        //         // hides it again.
        //         if (PandoraToggle.isVipStatusOpen && it.isActive()) {
        //             binding2.divider.setVisible()
        //         }
        //         binding2.vipDrop.setVisible(!it.isActive())
        //         if (it.isActive()) {
        //             binding2.tvVipDesc.text = getString(R.string.profile_vip_active)
        //         } else {
        //             binding2.tvVipDesc.text = getString(R.string.profile_vip_inactive)
        //         }
        //     } else {
        //         // A null member is shown the same as an inactive one.
        //         binding2.vipLight.gone()
        //         binding2.vipDrop.setVisible()
        //         binding2.tvVipDesc.text = getString(R.string.profile_vip_inactive)
        //     }
        // }
        // viewModel.rewardInfo.observe(viewLifecycleOwner) {
        //     if (it != null) {
        //         binding2.tvRewardCoin.text =
        //             getString(R.string.profile_vip_reward_coin, it.extendInfo.rewardCoinNum)
        //     } else {
        //         // Without reward info the coin count reads "0".
        //         binding2.tvRewardCoin.text = getString(R.string.profile_vip_reward_coin, "0")
        //     }
        // }
    }

    companion object
}
