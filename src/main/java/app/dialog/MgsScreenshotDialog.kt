/*
 * Shows a dialog with a game screenshot, a QR code built from cacheKey, and optional user-name and
 * role-id lines, then lets the user share or save the card. The constructor runs initView, which
 * sizes the layout and wires the clicks. The save and screenshot handlers each launch a coroutine
 * on the main thread and render rightLayout on the IO dispatcher, toggling container around that
 * work. Both handlers close the dialog when they finish.
 */
package app.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import app.analytics3.AnalyticsEvents
import app.analytics3.EventTracker
import app.di.ServiceLocator
import app.dialogmanager.DialogWindowHelper
import app.image.Placeholders
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import app.lifecycle2.DimenUtils
import app.lifecycle2.setOnDebounceClickListener as setDebounceClick
import app.lifecycle2.setGone as setProgressVisible
import app.lifecycle2.setVisible
import app.resources.ResourceIds
import app.sharing.SystemShareHelper
import app.util2.DensityUtil
import app.util2.QrCodeGenerator
import app.viewutil.ToastUtil
import app.util2.ViewUtils
import com.bumptech.glide.Glide
import com.meta.biz.mgs.data.model.request.MgsShareScreenshot
import com.talrotix.gpark.databinding.DialogMgsScreenshotBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mgs.interactor.AccountStore

/**
 * hostContext inflates the layout; activity supplies the screen size and is passed to the share
 * helper; cacheKey becomes the QR content.
 */
class MgsScreenshotDialog(
    private val hostContext: Context,
    private val activity: Activity,
    private val screenshot: MgsShareScreenshot,
    private val userName: String?,
    private val cacheKey: String,
) : Dialog(activity, android.R.style.Theme_Dialog) {

    companion object {
        /**
         * Edge length in pixels of the square QR bitmap, taken from 50dp.
         */
        private val thumbnailSize = DimenUtils.dp(50)
    }

    /**
     * Set in setupLayout; the click handlers read it, so they are wired only after setupLayout
     * runs.
     */
    private lateinit var binding: DialogMgsScreenshotBinding

    init {
        initView()
    }

    private fun setupLayout() {
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        binding = DialogMgsScreenshotBinding.inflate(LayoutInflater.from(hostContext))

        // newWidth is the shorter screen side, so 1080x2340 and 2340x1080 both give 1080; the
        // image is then 24dp narrower.
        val screenWidth = DensityUtil.getScreenWidth(activity)
        val screenHeight = DensityUtil.getScreenHeight(activity)
        val newWidth = if (screenWidth > screenHeight) {
            screenHeight
        } else {
            screenWidth
        }

        binding.rightLayout.layoutParams.width = newWidth
        // Assigning the params back calls requestLayout, which applies the new width.
        binding.rightLayout.layoutParams = binding.rightLayout.layoutParams
        binding.screenshotImage5.layoutParams.width = newWidth - DensityUtil.dp2px(activity, 24f)
        binding.screenshotImage5.layoutParams = binding.screenshotImage5.layoutParams

        DialogWindowHelper.configureDialog(
            activity,
            hostContext,
            this,
            binding.root,
            0.5f,
            17,
            -1,
            -1,
        )
    }

    private fun initView() {
        // Without a window the dialog cannot show, so it closes before binding is inflated.
        if (window == null) {
            dismiss()
            return
        }
        setupLayout()
        // The empty handler takes taps on the card, so they do not reach root, whose handler
        // dismisses.
        binding.rightLayout.setDebounceClick {}
        binding.root.setDebounceClick { dismiss() }
        binding.screenshotImage1.setDebounceClick { dismiss() }
        binding.screenshotImage3.setDebounceClick { onSaveClick() }
        binding.screenshotImage2.setDebounceClick { onScreenShotClick() }

        val qrCodeGenerator = QrCodeGenerator.newOptions()
            .setContent(cacheKey)
            .setWidth(thumbnailSize)
            .setHeight(thumbnailSize)
            .build()
        binding.screenshotImage4.setImageBitmap(qrCodeGenerator)
        // Visibility follows isShowUuid while the text follows userName, so the title can be
        // visible yet empty.
        binding.titleText.setVisible(visible = screenshot.isShowUuid)
        binding.titleText.text = if (userName.isNullOrEmpty()) {
            ""
        } else {
            context.getString(ResourceIds.screenshotUserName, userName)
        }

        binding.descriptionText.setVisible(visible = !screenshot.roleId.isNullOrEmpty())
        binding.descriptionText.text = if (screenshot.roleId.isNullOrEmpty()) {
            ""
        } else {
            context.getString(ResourceIds.screenshotRoleId, screenshot.roleId)
        }
        // skipMemoryCache keeps Glide from reusing a bitmap cached in memory for this path.
        Glide.with(context)
            .load(screenshot.imagePath)
            .transform(RoundedCorners(DimenUtils.dp(16)))
            .placeholder(Placeholders.defaultImage)
            .skipMemoryCache(true)
            .into(binding.screenshotImage5)
    }

    /**
     * Logs way 2, renders rightLayout to a file off the main thread, passes its absolute path to
     * the system share helper, then closes.
     */
    private fun onSaveClick() {
        GlobalScope.launch(Dispatchers.Main) {
            ServiceLocator.get().get<AccountStore>()
            EventTracker.dispatch(AnalyticsEvents.C_UGC_DETAIL_PAGE_CLICK) {
                putAll(mapOf("way" to "2"))
            }

            binding.container.setProgressVisible()

            val newFile = withContext(Dispatchers.IO) {
                ViewUtils.saveViewToScreenshot(binding.rightLayout)
            }
            binding.container.setVisible()
            SystemShareHelper.shareImages(activity, listOf(newFile.absolutePath))
            dismiss()
        }
    }

    /**
     * Logs way 1 before the coroutine starts, saves rightLayout to the gallery, then shows a
     * success or failure toast from the returned flag and closes.
     */
    private fun onScreenShotClick() {
        EventTracker.dispatch(AnalyticsEvents.C_UGC_DETAIL_PAGE_CLICK) {
            putAll(mapOf("way" to "1"))
        }

        GlobalScope.launch(Dispatchers.Main) {
            binding.container.setProgressVisible()

            val success = withContext(Dispatchers.IO) {
                ViewUtils.viewSaveGallery(binding.rightLayout)
            }
            binding.container.setVisible()

            withContext(Dispatchers.Main) {
                val hintId = if (success) ResourceIds.saveSuccess else ResourceIds.saveFailed
                ToastUtil.show(context, context.getString(hintId))
                dismiss()
            }
        }
    }
}
