/*
 * Lets the user review an AI bot's avatar, cover and background images, replace the background,
 * and send the chosen images back to the previous screen. loadData parses the navigation argument
 * JSON into the view model. The view model's imageInfo LiveData then drives every image binding,
 * so a new background refreshes the previews through the same observer. Picking and confirming
 * both read the view model's current value and do nothing while it is still null.
 */
package com.talrotix.gpark.ui.aibot.ugc.select

import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.bumptech.glide.Glide
import com.talrotix.gpark.data.model.aibot.AIBotCreateImageInfo
import com.talrotix.gpark.data.model.aibot.AiBotSelectResultEvent
import com.talrotix.gpark.data.model.aibot.BotInfo
import com.talrotix.gpark.databinding.FragmentAiBotUgcSelectBinding
import app.aibot4.AIBotCreateImageViewModel
import app.aibot4.UgcSelectFragmentArgs
import app.analytics3.AnalyticsEvents
import app.analytics3.EventTracker
import org.greenrobot.eventbus.EventBus
import app.lifecycle2.dp as DP
import app.lifecycle2.navigateUp as navigateBack
import app.lifecycle2.onClick
import app.fragment.BaseFragment
import mgs.interactor.AccountStore
import navigation.ViewExtensionsNav
import app.util2.DensityUtil
import app.util2.GsonUtil
import app.storage3.viewBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class AIBotUGCSelectFragment : BaseFragment() {

    override val binding: FragmentAiBotUgcSelectBinding by viewBinding(FragmentAiBotUgcSelectBinding::inflate)
    internal val createViewModel: AIBotCreateImageViewModel by viewModel()
    private val userViewModel: AccountStore by inject()
    private val args: UgcSelectFragmentArgs by navArgs()

    override fun getPageName(): String = "fragment_ai_bot_create_select"

    override fun initView() {
        observeCreateInfo()
        setupClickListeners()
    }

    override fun loadData() {
        // Until this JSON has been parsed and imageInfo emits, the picker and confirm handlers do
        // nothing.
        createViewModel.setImageInfoFromJson(args.data)
    }

    private fun observeCreateInfo() {
        // Observing with viewLifecycleOwner stops the binding when the view is destroyed and binds
        // again when the view is recreated.
        createViewModel.imageInfo.observe(viewLifecycleOwner) { info ->
            info.bindImageInfo()
        }
    }

    private fun setupClickListeners() {
        binding.badgeImage.onClick { onBackClick() }
        Glide.with(this).load("https://images.example/online/cBs9lPf8kDHa1725254646766.png")
            .into(binding.coverImage)
        // playImage and thumbnailImage both open the same background picker.
        binding.playImage.onClick { onPickImageClick() }
        binding.thumbnailImage.onClick { onPickBackgroundClick() }
        binding.titleText.onClick { onConfirmClick() }
    }

    private fun AIBotCreateImageInfo.bindImageInfo() {
        Glide.with(requireContext()).load(avatar).into(binding.thumbnailImage)
        Glide.with(requireContext()).load(backgroundImage).into(binding.checkImage)
        Glide.with(requireContext()).load(avatar).into(binding.previewImage)
        Glide.with(requireContext()).load(avatar).into(binding.iconImage)
        // The portrait is read once, at bind time, so user info that loads later appears only when
        // imageInfo emits again.
        Glide.with(requireContext()).load(userViewModel.userInfoLiveData.value?.portrait)
            .into(binding.avatarImage)
    }

    private fun onBackClick() {
        navigateBack()
    }

    private fun onPickImageClick() {
        pickBackgroundImage()
    }

    private fun onPickBackgroundClick() {
        pickBackgroundImage()
    }

    fun pickBackgroundImage() {
        // Requested width and height: screen width minus 32dp
        val screenWidth = DensityUtil.getScreenWidth(requireContext())
        // The target is square. For example, if DP(32) gives 96 on a screen 1080 wide, the picker
        // is asked for 984 by 984.
        val totalWidth = screenWidth - DP(32)
        val imageInfo = createViewModel.imageInfo.value
        if(null != imageInfo) {
            val bgImage = imageInfo.backgroundImage
            // Without an existing background, the picker is never opened.
            if (bgImage != null) {
                ViewExtensionsNav.pickImage(this, bgImage, totalWidth, totalWidth) { path ->
                    if (!path.isNullOrEmpty()) {
                        createViewModel.updateBackgroundImage(path)
                    }
                }
            }
        }
    }

    private fun onConfirmClick() {
        val imageInfo = createViewModel.imageInfo.value
        if (null != imageInfo) {
            val botInfo = BotInfo()
            botInfo.icon = imageInfo.avatar
            botInfo.chatImage = imageInfo.backgroundImage
            botInfo.cover = imageInfo.coverImage
            botInfo.gender = imageInfo.gender
            // The event carries only an empty string, and the bot data travels only in the JSON
            // nav result.
            EventBus.getDefault().post(AiBotSelectResultEvent(""))
            findNavController().popBackStack()
            ViewExtensionsNav.setNavResult(this, GsonUtil.toJson(botInfo))
        }
        // This runs on every click, even when imageInfo is null and no result is sent.
        EventTracker.dispatch(AnalyticsEvents.C_EVENT_FRIEND_APPLY_CLICK_EDIT_TEXT)
    }

}
