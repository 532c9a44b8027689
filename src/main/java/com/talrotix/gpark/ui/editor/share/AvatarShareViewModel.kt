/*
 * Builds shareable avatar images by pairing each fetched background with a body image, rendering
 * each pair into an off-screen layout and saving it as a PNG, then passing the files to a platform
 * share, the system share sheet or the gallery. The constructor sets the platform list, starts the
 * background fetch and loads the body list from the screen arguments. Two onEach subscribers then
 * preload background URLs and rebuild compositingList whenever backgrounds or bodies change. share
 * checks that the app is installed, then composites every image in order. TikTok and Snapchat
 * results come back later as EventBus ShareResult events, so init registers the bus and onCleared
 * unregisters it.
 */
package com.talrotix.gpark.ui.editor.share

import android.app.Application
import android.content.ComponentCallbacks
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.ViewModelContext
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.talrotix.gpark.data.model.editor.share.AvatarShareCompositeBackground
import com.talrotix.gpark.data.model.editor.share.AvatarShareCompositeBody
import com.talrotix.gpark.data.model.editor.share.AvatarShareCompositingImage
import com.talrotix.gpark.data.model.share.SharePlatform
import com.talrotix.gpark.data.model.share.ShareData
import com.talrotix.gpark.data.model.share.ShareResult
import com.talrotix.gpark.databinding.AdapterAvatarShareImageListType1Binding
import com.talrotix.gpark.databinding.AdapterAvatarShareImageListType2Binding
import com.talrotix.gpark.databinding.AdapterAvatarShareImageListType3Binding
import com.talrotix.gpark.function.pandora.PandoraToggle
import com.talrotix.gpark.ui.core.KoinViewModelFactory
import org.greenrobot.eventbus.Subscribe
import java.io.File
import java.io.FileOutputStream
import app.core.BaseViewModel
import app.api.GparkApi
import interactor.ShareConfigInteractor as ShareRepository
import util.EventBusHelper
import app.analytics3.AnalyticsEvents
import app.analytics3.EventTracker
import app.resources.ResourceIds
import app.share2.ShareRouter
import app.storage2.StoragePaths
import app.util2.AppInstallUtils
import app.util2.FileUtils
import util.ImageSaver
import app.sharing.SystemShareHelper
import app.util2.ViewUtils
import util.StringUtils
import org.koin.android.ext.android.get
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AvatarShareViewModel(
    private val application: Application,
    private val repository: GparkApi,
    private val shareRepository: ShareRepository,
    private val initialState: AvatarShareViewModelState
) : BaseViewModel<AvatarShareViewModelState>(initialState) {

    /**
     * Fixed once per view model instance. It is passed into the TikTok and Snapchat ShareData and
     * checked again in handleShareResult, so result events from other share sessions are ignored.
     */
    private val shareId = "share_" + SystemClock.elapsedRealtime()

    init {
        EventBusHelper.register(this)
        // handleShareResult finds entries in this list by their platform string, so a result for a
        // platform missing here is never tracked.
        setState { copy(sharePlatformList = listOf(SharePlatform.tiktok(), SharePlatform.snapchat(), SharePlatform.save(), SharePlatform.system())) }

        // 监听图片列表
        onEach(AvatarShareViewModelState::backgroundList) { list ->
            list()?.forEach { image ->
                Glide.with(application).load(image.url).preload()
            }
        }

        // 监听图片和列表
        onEach(AvatarShareViewModelState::backgroundList, AvatarShareViewModelState::bodyList) { bodyResult, bodyList ->
            if (bodyResult is Success) {
                // Here bodyResult is the backgroundList Async and bodyList is the plain body list;
                // only a Success value gets this far.
                val images = ArrayList<AvatarShareCompositingImage>()
                val backgroundList = bodyResult()

                var tempBodyList = bodyList
                if (bodyList.isNotEmpty()) {
                    // Each background gets one body, cycling through the bodies by index modulo
                    // size. For example, 5 backgrounds and 2 bodies pair bodies 0,1,0,1,0. The
                    // isNotEmpty guard stops a modulo by zero, so an empty body list leaves
                    // compositingList empty.
                    backgroundList.forEachIndexed { index, item ->
                        val bodyItem = tempBodyList[index % tempBodyList.size]
                        images.add(AvatarShareCompositingImage(bodyItem, item))
                    }
                }

                setState { copy(compositingList = images) }
            }
        }

        // The background fetch starts before the body list is set; the combined onEach rebuilds
        // pairs whichever one arrives last.
        observeBackgrounds()
        withState {
            updateBodyList(it.args.images)
        }
    }

    override fun onCleared() {
        // Matches the register call in init, so the bus no longer holds this view model once it is
        // cleared.
        EventBusHelper.unregister(this)
        super.onCleared()
    }

    /**
     * 检查对应平台应用是否安装
     */
    private fun isPlatformInstalled(context: Context, platform: String): Boolean {
        // Any name not listed, including "save" and "system", counts as installed and never blocks
        // sharing.
        return when(platform) {
            "youtube" -> AppInstallUtils.isYouTubeInstalled(context)
            "tiktok" -> AppInstallUtils.isAnyTikTokInstalled(context)
            "snapchat" -> AppInstallUtils.isSnapchatInstalled(context)
            else -> true
        }
    }

    /**
     * Reducer for execute: it stores the Async as it is, so Loading and Fail states also reach
     * backgroundList.
     */
    private fun withImagesResult(
        it: AvatarShareViewModelState,
        list: Async<List<AvatarShareCompositeBackground>>,
    ): AvatarShareViewModelState {
        if (list is Success) {
            return it.copy(backgroundList = list)
        }
        return it.copy(backgroundList = list)
    }

    @Subscribe
    fun onEvent(result: ShareResult) {
        withState { handleShareResult(result, it) }
    }

    private fun handleShareResult(result: ShareResult, state: AvatarShareViewModelState) {
        val shareData = state.data.invoke()
        // The event is dropped when state holds no share data, or when the result's shareId and
        // platform don't match this instance's data.
        if (shareData != null && result.match(shareId, shareData.platform)) {
            val platform = state.sharePlatformList.firstOrNull { it.platform == result.platform }
            if (platform != null) {
                // Only TikTok and Snapchat are tracked here; the system and save paths track their
                // results directly in startShareFlow.
                when (result.platform) {
                    "tiktok" -> trackShareResult(platform, result.isSuccess())
                    "snapchat" -> trackShareResult(platform, result.isSuccess())
                }
            }
        }
    }

    private suspend fun compositeImageAndSaveToLocal(context: Context, image: AvatarShareCompositingImage, fileName: String): File? {
        // Bitmap合成
        val bitmap = withContext(Dispatchers.Main) {
            // Inflating, measuring and drawing views run on the main dispatcher; the file write
            // below moves to IO.
            takeShotToBitmap(context, image)
        }

        if (bitmap == null) {
            return null
        }

        // 保存到本地
        val file = withContext(Dispatchers.IO) {
            runCatching {
                // The name is fixed per index, so each share deletes and overwrites the previous
                // file. Any exception while creating or writing the file turns into null.
                val file = File(StoragePaths.roleScreenshotsDir, "$fileName.png")
                FileUtils.deleteFile(file)
                FileUtils.createNewFileSafe(file)

                val stream = FileOutputStream(file)
                stream.use {
                    // PNG is lossless, so the quality value has no effect on the output.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
                }
                file
            }.getOrNull()
        }

        // The bitmap is recycled whether or not the write succeeded; it is not used after this
        // point.
        bitmap.recycle()
        return file
    }

    fun observeBackgrounds() {
        // Mavericks execute feeds each Async state (Loading, Success, Fail) through the reducer
        // into state.
        repository.fetchAvatarShareBackgrounds().execute {
            withImagesResult(this, it)
        }
    }

    fun share(fragment: Fragment, activity: FragmentActivity, platform: SharePlatform) {
        // The install check runs before any compositing. A missing app is tracked as a failed
        // share and shows a toast.
        if (!isPlatformInstalled(activity, platform.platform)) {
            trackShareResult(platform, false)
            setState { copy(toastMsg = toastMsg.toRes(ResourceIds.app_not_installed)) }
            return
        }

        withState {
            startShareFlow(activity, platform, fragment, it)
        }
    }

    private suspend fun takeShotToBitmap(context: Context, image: AvatarShareCompositingImage): Bitmap? {
        return runCatching {
            // 缓存背景和皮肤图片
            val backgroundDrawable = withContext(Dispatchers.IO) {
                runCatching {
                    // Glide's submit().get() blocks, so both loads run on IO. The body image skips
                    // the memory and disk caches, while the background can come from the cache
                    // warmed by the preload in init.
                    Glide.with(context).load(image.background.url).submit().get() as Drawable
                }.getOrNull()
            }
            val bodyDrawable = withContext(Dispatchers.IO) {
                runCatching {
                    Glide.with(context).load(image.body.url).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).submit().get() as Drawable
                }.getOrNull()
            }
            // This return is non-local from the inline runCatching lambda, so the whole function
            // returns null when either drawable failed to load.
            if (backgroundDrawable == null || bodyDrawable == null) {
                return null
            }

            // 填充View
            val frameLayout = FrameLayout(context)
            // The background type picks one of three layouts, each binding the background into
            // firstImage and the body into styledImage. Any other type gives null and no image.
            val root = when (image.background.type) {
                1 -> {
                    val binding = AdapterAvatarShareImageListType1Binding.inflate(
                        LayoutInflater.from(context),
                        frameLayout,
                        true
                    )
                    binding.firstImage.setImageDrawable(backgroundDrawable)
                    binding.styledImage.setImageDrawable(bodyDrawable)
                    binding.root
                }
                2 -> {
                    val binding = AdapterAvatarShareImageListType2Binding.inflate(
                        LayoutInflater.from(context),
                        frameLayout,
                        true
                    )
                    binding.firstImage.setImageDrawable(backgroundDrawable)
                    binding.styledImage.setImageDrawable(bodyDrawable)
                    binding.root
                }
                3 -> {
                    val binding = AdapterAvatarShareImageListType3Binding.inflate(
                        LayoutInflater.from(context),
                        frameLayout,
                        true
                    )
                    binding.firstImage.setImageDrawable(backgroundDrawable)
                    binding.styledImage.setImageDrawable(bodyDrawable)
                    binding.root
                }
                else -> null
            }
            if (root == null) {
                return null
            }

            // The view is measured at exactly the background's intrinsic size, so a 1080x1920
            // background yields a 1080x1920 capture. A manual layout is needed because the view is
            // never attached to a window.
            root.measure(
                View.MeasureSpec.makeMeasureSpec(backgroundDrawable.intrinsicWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(backgroundDrawable.intrinsicHeight, View.MeasureSpec.EXACTLY)
            )
            root.layout(0, 0, root.measuredWidth, root.measuredHeight)

            // Shot
            ViewUtils.captureBitmap(root)
        }.getOrNull()
    }

    /**
     * Logs the platform code with result 1 for success and 0 for failure.
     */
    fun trackShareResult(platform: SharePlatform, result: Boolean) {
        EventTracker.track(
            event = AnalyticsEvents.C_EVENT_SHARE_AVATAR_RESULT,
            params = mapOf(
                "type" to platform.code,
                "result" to if (result) 1 else 0
            )
        )
    }

    fun updateBodyList(images: List<String>) {
        // Each URL is wrapped with a flag that is true when StringUtils.isEmpty reports it empty.
        setState { copy(bodyList = images.map { AvatarShareCompositeBody(it, StringUtils.isEmpty(it)) }) }
    }

    private fun startShareFlow(activity: FragmentActivity, platform: SharePlatform, fragment: Fragment, state: AvatarShareViewModelState) {
        // The list is read once from the state snapshot, so state changes during compositing do
        // not affect this run.
        val compositingList = state.compositingList

        // 合成图片
        viewModelScope.launch {
            val fileList = ArrayList<File>()
            // Images are composited one at a time and saved as role_save_share_0,
            // role_save_share_1 and so on.
            compositingList.forEachIndexed { index, image ->
                val file = compositeImageAndSaveToLocal(activity, image, "role_save_share_$index")
                if (file != null) {
                    fileList.add(file)
                }
            }

            // A single failure aborts the whole share: 3 images with 1 failure give 2 files, a
            // mismatch and a failure toast. An empty compositing list gives 0 equals 0, so it
            // proceeds with no paths.
            if (fileList.size != compositingList.size) {
                trackShareResult(platform, false)
                setState { copy(toastMsg = toastMsg.toRes(ResourceIds.share_failed)) }
                return@launch
            }

            val pathList = fileList.map { it.absolutePath }
            when (platform.platform) {
                "system" -> {
                    // Tracked as success as soon as the share sheet is launched, not when the user
                    // finishes.
                    SystemShareHelper.shareImages(activity, pathList)
                    trackShareResult(platform, true)
                }
                "tiktok" -> {
                    // Config is passed only when the toggle is on, otherwise null. The result
                    // comes back through onEvent, matched by shareId.
                    val data = ShareData.tiktokMultiImages(shareId, pathList, state.config.takeIf { PandoraToggle.tiktokShareWithTags })
                    ShareRouter.shareToPlatform(activity, data)
                }
                "save" -> {
                    // Tracking and the toast happen in the callback, once the saver reports its
                    // outcome.
                    ImageSaver.saveImages(fragment, pathList) { isSuccess, _ ->
                        trackShareResult(platform, isSuccess)
                        setState { copy(toastMsg = toastMsg.toRes(if (isSuccess) ResourceIds.save_success else ResourceIds.save_failed)) }
                    }
                }
                "snapchat" -> {
                    ShareRouter.shareToPlatform(activity, ShareData.snapchatMultiImages(shareId, pathList))
                }
            }
        }
    }

    companion object: KoinViewModelFactory<AvatarShareViewModel, AvatarShareViewModelState>() {
        override fun create(
            scope: ComponentCallbacks,
            viewModelContext: ViewModelContext,
            state: AvatarShareViewModelState
        ): AvatarShareViewModel {
            // Each dependency is resolved from Koin through the given scope; Mavericks supplies
            // the initial state.
            return AvatarShareViewModel(scope.get<Application>(), scope.get<GparkApi>(), scope.get<ShareRepository>(), state)
        }
    }
}
