/*
 * Shows the end-of-recording dialog for a game capture, with a video preview, a row of share
 * channels and copyable account handles. Picking a channel with component names hands the video to
 * the first installed external app. Picking the external channel that has no components asks over
 * the event bus whether a community post may be published. A true reply opens the post publisher;
 * if no usable reply arrives within one second, the publisher opens anyway. The instance's
 * requestId ties replies to this dialog, and pendingJob holds the timeout, which is cancelled on a
 * reply, on a repeat tap or in onStop.
 */
package app.screenrecord

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.content.ComponentName
import android.content.DialogInterface
import android.net.Uri
import android.os.SystemClock
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import com.bumptech.glide.Glide
import com.talrotix.gpark.data.model.SimpleSharePlatInfo
import com.talrotix.gpark.data.model.post.CommonPostPublishReceiveEvent
import com.talrotix.gpark.data.model.post.CommonPostPublishSendEvent
import com.talrotix.gpark.databinding.DialogScreenRecordEndGameBinding
import elvotec.CpEventBus
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.koin.core.context.GlobalContext
import app.logging.Logger2
import app.analytics3.AnalyticsEvents
import app.analytics3.EventTracker
import app.cache.local.AppDataStore as ServiceProvider
import app.dialogmanager.DialogWindowHelper
import app.lifecycle2.DimenUtils
import app.lifecycle2.ListUtils
import app.lifecycle2.ViewExtensions
import app.navigation.DeepLinkRouter
import app.resources.ResourceIds
import app.screenrecord2.GameEventReporter
import app.share2.ShareRouter
import app.util2.AppInstallUtils
import app.util2.ClipBoardUtil
import app.util2.DensityUtil
import app.util2.GsonUtil
import app.viewutil.ToastUtil
import mgs.interactor.AccountStore
import mgs.interactor.PublishPostInteractor

class GameScreenRecordEndDialog(
    private val videoUri: Uri,
    private val gameName: String,
    private val gameTitle: String,
    private val gameDesc: String,
    private val activity: Activity,
    private val application: Application,
    private val onDismissCallback: (() -> Unit)?
) : Dialog(activity, android.R.style.Theme_Dialog) {

    /**
     * Dependencies are resolved from the global Koin container at construction, so they must be
     * registered before this dialog is created.
     */
    private val userRepository: AccountStore = GlobalContext.get().get()
    private val packageRepository: PublishPostInteractor = GlobalContext.get().get()
    private val configRepository: ServiceProvider = GlobalContext.get().get()
    private lateinit var binding: DialogScreenRecordEndGameBinding
    /**
     * This is the fixed 314 dp row width, not the device width; it is computed once on first use.
     */
    private val screenWidthLazy = lazy { DimenUtils.dp(314) }
    private val scope: CoroutineScope = MainScope()
    /**
     * Holds the one-second publish fallback started by shareToCommunity; it is null whenever no
     * canPublish request is waiting.
     */
    private var pendingJob: Job? = null
    /**
     * Elapsed-time suffix gives each dialog instance its own id, so a reply meant for an earlier
     * dialog is ignored by onEvent.
     */
    private val requestId = "GameScreenRecordEndDialog_" + SystemClock.elapsedRealtime()

    companion object {}

    /**
     * Runs during construction, so all views, listeners and the channel list are set up before the
     * caller shows the dialog.
     */
    init {
        init()
    }

    private fun addCommunityPlatform(map: MutableMap<String, Any?>) {
        map["platform"] = "Community"
    }

    private fun onCoverStateChanged(isActive: Boolean) {
        // No operation needed for cover state changes
    }

    override fun dismiss() {
        // Detaching the adapter lets the RecyclerView release its item views when the dialog goes
        // away.
        binding.recyclerView.adapter = null
        super.dismiss()
    }

    override fun onDetachedFromWindow() {
        binding.videoView.clearListeners()
        super.onDetachedFromWindow()
    }

    private fun init() {
        if (window == null) {
            dismiss()
            return
        }
        initBinding()
        setOnDismissListener { onDialogDismissed(it) }
        // Width is the smaller of 80% of the screen and 314 dp; on a 1080 px screen at density 3
        // that is min(864, 942) = 864 px. The -2 height equals WRAP_CONTENT's value.
        ViewExtensions.setLayoutSize(
            binding.container,
            (DensityUtil.getScreenWidth(application) * 0.8).toInt().coerceAtMost(DensityUtil.dp2px(application, 314f)),
            -2
        )
        ViewExtensions.setOnClick(binding.imageView) { onCloseClick(it) }
        initBottomShareInfo()
        initPlatformList()
        loadCoverImage()
    }

    @Subscribe
    fun onEvent(event: CommonPostPublishReceiveEvent) {
        // Three filters must all match: same process, this dialog's requestId and the canPublish
        // method; anything else is left alone.
        if (event.processName != packageRepository.processName) return
        if (event.requestId != requestId) return
        if (event.method != "canPublish") return

        val data = event.data
        // A non-Boolean payload returns early without cancelling pendingJob, so the one-second
        // fallback still opens the publisher.
        val canPublish = data as? Boolean ?: return

        // Cancelling the timeout first keeps the publisher from opening twice when the reply beats
        // the delay.
        pendingJob?.cancel()
        pendingJob = null
        if (canPublish) {
            goPublishPost()
        } else {
            ToastUtil.showToast(application, ResourceIds.publishFailed)
        }
    }

    override fun onStart() {
        super.onStart()
        ListUtils.logObject(this)
    }

    override fun onStop() {
        // Stopping the dialog drops any waiting fallback, so the publisher is not opened after the
        // dialog has left the screen.
        pendingJob?.cancel()
        pendingJob = null
        ListUtils.logWarning(this)
        super.onStop()
    }

    /**
     * More than 5.5 items are sized so five and a half fit across the row. At density 1, six
     * channels give (314 - 16) / 5.5 = 54 px each; five channels would give (314 - 32) / 5 = 56
     * px.
     */
    private fun getItemWidth(itemCount: Int): Int {
        val count = itemCount.toFloat()
        return if (count > 5.5f) {
            ((getScreenWidth() - DimenUtils.dp(16)) / 5.5f).toInt()
        } else {
            ((getScreenWidth() - DimenUtils.dp(32)) / count).toInt()
        }
    }

    /**
     * Returns null for a missing, blank or unparseable config string; parse errors are logged, and
     * callers then fall back to built-in defaults.
     */
    private fun getSharePlatInfo(): SimpleSharePlatInfo? {
        val sharePlatJson = configRepository.getPlayerCacheHelper().recordSharePlatformConfig
        return if (sharePlatJson != null) {
            try {
                if (!sharePlatJson.isBlank()) {
                    GsonUtil.gson.fromJson(sharePlatJson, SimpleSharePlatInfo::class.java)
                } else {
                    null
                }
            } catch (e: Exception) {
                Logger2.e(e)
                null
            }
        } else {
            null
        }
    }

    private fun getScreenWidth(): Int {
        return screenWidthLazy.value
    }

    private fun getShareText(): String {
        val userInfo = userRepository.userInfoLiveData.value
        val nickname = userInfo?.nickname ?: ""
        // Locale.ROOT keeps the year-month-day digits the same whatever the device locale; a
        // missing user gives an empty nickname in the template.
        val formattedDate = SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(Date(System.currentTimeMillis()))
        return context.getString(ResourceIds.shareTextTemplate, nickname, gameDesc, formattedDate)
    }

    /**
     * Both TikTok components report as "tiktok", and any component not matched above reports as
     * "YouTuBe".
     */
    private fun getPlatformName(componentName: ComponentName): String {
        return when {
            componentName == ShareRouter.getDiscordShare() -> "discord"
            componentName == ShareRouter.getTiktokShare() || componentName == ShareRouter.getTiktokTrillShare() -> "tiktok"
            componentName == ShareRouter.getTwitterComposer() -> "twitter"
            componentName == ShareRouter.getFacebookShare() -> "facebook"
            else -> "YouTuBe"
        }
    }

    private fun goPublishPost() {
        scope.launch(Dispatchers.IO) {
            // The video travels as the only entry of the images list, passed as its Uri string.
            DeepLinkRouter.openPostPublish(
                context = context,
                content = null,
                images = arrayListOf(videoUri.toString()),
                cards = null,
                topics = null,
                isLink = false,
                linkTitle = null,
                linkUrl = null
            )
        }
    }

    private fun initBinding() {
        // Back-press and outside-tap cancelling are both off, so the dialog closes only through
        // onCloseClick or a direct dismiss.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        binding = DialogScreenRecordEndGameBinding.inflate(LayoutInflater.from(application))
        DialogWindowHelper.configureDialog(activity, application, this, binding.root, 0.75f, Gravity.CENTER, -1, -1)
    }

    private fun initBottomShareInfo() {
        // Each handle comes from the remote config when present and otherwise from a built-in
        // default, so the texts are never null.
        val sharePlatInfo = getSharePlatInfo()
        val discord = sharePlatInfo?.discord ?: "https://invite.example/community"
        binding.textView1.text = discord

        val tiktok = sharePlatInfo?.tiktok ?: "studio_official"
        binding.textView2.text = tiktok

        val youtube = sharePlatInfo?.youtube ?: "studio_official"
        binding.textView3.text = youtube

        // Each handler copies the text of the very view it is bound to, then shows the share tip
        // toast.
        ViewExtensions.setOnClick(binding.textView1) { onShareDiscordClick(it) }
        ViewExtensions.setOnClick(binding.textView3) { onShareTiktokClick(it) }
        ViewExtensions.setOnClick(binding.textView2) { onShareYoutubeClick(it) }
    }

    private fun initPlatformList() {
        // List order sets adapter positions; onPlatformItemClick reads channels back by position,
        // with ExternalShareChannel first.
        val channels = ArrayList<ShareChannel>()
        channels.add(ShareChannel.ExternalShareChannel)
        channels.add(ShareChannel.PrimaryShareChannel)
        channels.add(ShareChannel.DualComponentShareChannel)
        channels.add(ShareChannel.SecondaryShareChannel)
        channels.add(ShareChannel.TertiaryShareChannel)
        channels.add(ShareChannel.QuaternaryShareChannel)

        val recyclerView = binding.recyclerView
        val adapter = RecordShareChannelAdapter(getItemWidth(channels.size))
        adapter.replaceData(channels)
        adapter.setOnItemClickListener { view, position -> onPlatformItemClick(adapter, view, position) }
        recyclerView.adapter = adapter
    }

    private fun loadCoverImage() {
        // runCatching stops a cover load failure from skipping the listener and video setup below.
        runCatching {
            Glide.with(context)
                .load(videoUri)
                .into(binding.videoView.ivCover)
        }
        binding.videoView.clickCallback = { isActive -> onCoverStateChanged(isActive) }
        binding.videoView.setVideoUri(videoUri)
    }

    private fun shareToCommunity() {
        binding.videoView.pauseVideo()
        // Analytics records the platform as Community before the eligibility request goes out.
        EventTracker.dispatch(AnalyticsEvents.C_EVENT_GAME_AVATAR_LAUNCH, ::addCommunityPlatform)
        CpEventBus.post(CommonPostPublishSendEvent(
            requestId = requestId,
            method = "canPublish",
            gameId = gameName,
            processName = packageRepository.processName
        ))
        // A repeat tap replaces the earlier timeout instead of stacking a second publisher launch.
        pendingJob?.cancel()
        // Publish anyway if no answer to the "canPublish" request arrives in time
        pendingJob = scope.launch {
            delay(1000)
            goPublishPost()
            pendingJob = null
        }
    }

    private fun shareToPlatform(components: List<ComponentName>) {
        binding.videoView.pauseVideo()
        scope.launch(Dispatchers.IO) {
            // Components are tried in order; an analytics event fires for each one checked, and
            // the first installed app receives the video and share text, ending the loop.
            components.forEachIndexed { index, targetComponent ->
                // 数据上报
                val updateSharePlatformAction: (MutableMap<String, Any?>) -> Unit = { map ->
                    map["platform"] = getPlatformName(targetComponent)
                }
                EventTracker.dispatch(AnalyticsEvents.C_EVENT_GAME_AVATAR_LAUNCH, updateSharePlatformAction)

                if (AppInstallUtils.isAppInstalled(activity, targetComponent.packageName)) {
                    ShareRouter.shareWithComponent(activity, videoUri, targetComponent, getShareText())
                    return@launch
                }
                // The not-installed toast appears only after the last component has been checked
                // and none was installed.
                if (components.lastIndex == index) {
                    ToastUtil.showToast(activity, ResourceIds.shareAppNotInstalled)
                }
            }
        }
    }

    private fun onShareDiscordClick(view: View) {
        // The copy runs in a coroutine, while the toast below is shown at once on the click.
        scope.launch {
            val text = binding.textView1.text.toString()
            ClipBoardUtil.setClipBoardContent(text, activity)
        }
        ToastUtil.showToast(activity, ResourceIds.shareTip)
    }

    private fun onShareTiktokClick(view: View) {
        scope.launch {
            val text = binding.textView3.text.toString()
            ClipBoardUtil.setClipBoardContent(text, activity)
        }
        ToastUtil.showToast(activity, ResourceIds.shareTip)
    }

    private fun onShareYoutubeClick(view: View) {
        scope.launch {
            val text = binding.textView2.text.toString()
            ClipBoardUtil.setClipBoardContent(text, activity)
        }
        ToastUtil.showToast(activity, ResourceIds.shareTip)
    }

    private fun onCloseClick(view: View) {
        // Reports the game before dismissing; the dismissal then fires the dismiss listener, which
        // invokes onDismissCallback.
        GameEventReporter.reportGameOpen(gameName)
        dismiss()
    }

    private fun onDialogDismissed(dialogInterface: DialogInterface) {
        onDismissCallback?.invoke()
    }

    private fun onPlatformItemClick(adapter: RecordShareChannelAdapter, view: View, position: Int) {
        val platformInfo = adapter.getItem(position)
        val shareComponents = platformInfo.components
        // Channels with components go to external apps. An external channel without components
        // falls back to the community post flow. Any other channel without components does
        // nothing.
        if (!shareComponents.isNullOrEmpty()) {
            shareToPlatform(shareComponents)
        } else if (platformInfo is ShareChannel.ExternalShareChannel) {
            shareToCommunity()
        }
    }
}
