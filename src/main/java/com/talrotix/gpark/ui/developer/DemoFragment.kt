/*
 * A developer screen whose buttons each exercise one part of the app: navigation, clipboard, web
 * pages, sharing, permissions, crash reporting, video playback and picture upload. init wires
 * every handler, and work that needs a coroutine runs in viewLifecycleOwner.lifecycleScope, so it
 * is cancelled with the view. The fragment registers on CpEventBus in onViewCreated and
 * unregisters in onDestroyView, so onEvent only receives String posts while the view exists. One
 * button builds a large JSON payload, posts it on the bus and shows the size of an MMKV store. The
 * picture path collects selected files and uploads them one by one through UploadFileInteractor,
 * letting files that were already compressed bypass the extra interceptor.
 */
package com.talrotix.gpark.ui.developer

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.fragment.BaseFragment
import app.storage3.LifecycleViewBindingProperty
import com.bumptech.glide.Glide
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.talrotix.gpark.R
import com.talrotix.gpark.data.model.LoginSource
import com.talrotix.gpark.data.model.SimpleListData
import com.talrotix.gpark.data.model.post.PostShareDetail
import com.talrotix.gpark.data.model.share.ShareContent
import com.talrotix.gpark.databinding.FragmentDemoBinding
import com.talrotix.gpark.databinding.ViewPlotRecordLoadingBinding
import com.talrotix.gpark.ui.permission.PermissionRequest
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.mmkv.MMKV
import elvotec.CpEventBus
import datastore.AppDataStore
import app.dialogmanager.SimpleListDialog
import org.greenrobot.eventbus.Subscribe
import app.lifecycle2.click
import app.lifecycle2.toast
import app.lifecycle2.visible
import interactor.BridgeInteractor
import interactor.TopActivityInteractor
import mgs.interactor.UploadFileInteractor
import kotlinx.coroutines.launch
import app.logging.Logger2 as Logger
import media.VideoSource
import app.navigation.ChatSettingNavigator
import navigation.ConfirmDialogNavigator
import app.navigation.DeepLinkRouter
import app.navigation.DownloadNavigator
import app.navigation.FeedbackNavigator
import navigation.LoginNavigator
import navigation.Navigator
import navigation.PermissionCheck
import app.navigation.PostNavigator
import app.navigation.ShareNavigator
import app.navigation.VideoFeedNavActions
import app.navigation.WebViewNavActions
import org.koin.android.ext.android.inject
import org.koin.core.context.GlobalContext
import permission.PermissionType
import picture.PictureCompressEngine
import picture.PictureImageEngine
import app.player.VideoPlayerController
import result.getDataOrNull
import service.BridgeApi
import app.facebook.UpdateChecker
import app.util2.ClipBoardUtil
import app.util2.GsonUtil
import app.util2.JsonSerializer
import app.util2.PictureStyleFactory
import app.viewutil.ToastUtil
import video.VideoNavigator
import java.io.File

class DemoFragment : BaseFragment() {

    /**
     * The binding comes from LifecycleViewBindingProperty via FragmentDemoBinding.inflate, and
     * every handler in init reads it, so those handlers assume the view is alive.
     */
    override val binding: FragmentDemoBinding by LifecycleViewBindingProperty { FragmentDemoBinding.inflate(layoutInflater) }
    private val bridgeLazy = inject<BridgeInteractor>()
    /**
     * Koin's inject returns a Lazy, so the interactor is resolved on the first .value read, not
     * when the fragment is constructed.
     */
    private val dataRepoLazy = inject<UploadFileInteractor>()
    private val cacheVmLazy = inject<AppDataStore>()
    /**
     * The MMKV instance is opened when the fragment is constructed. Only its size methods and
     * clearAll are used here, and each size is divided by 1024 twice with integer division, so
     * 3,500,000 bytes shows as 3.
     */
    private val eventBus: MMKV = MMKV.mmkvWithID("CpEventBus", 2)
    /**
     * Starts at 1 and is put at the front of every generated line, then incremented after each
     * post, so successive payloads differ in their leading number.
     */
    private var eventCount = 1L

    override fun getPageName() = "DemoFragment"

    /**
     * The upload path calls this both to start the upload and from inside the interceptor, and
     * both calls return the same lazily resolved instance.
     */
    fun getDataRepo(): UploadFileInteractor {
        return dataRepoLazy.value
    }

    private fun getCacheViewModel(): AppDataStore {
        return cacheVmLazy.value
    }

    /**
     * Receives every String posted on CpEventBus while registered, including the large payload
     * from the event-size button, and logs it at verbose level.
     */
    @Subscribe
    fun onEvent(event: String) {
        Logger.v("event \n $event")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registration lasts exactly as long as the view, which keeps onEvent from running before
        // the binding exists.
        CpEventBus.register(this)
    }

    override fun onDestroyView() {
        // Unregistering before super.onDestroyView stops events from arriving while the base class
        // tears down the view.
        CpEventBus.unregister(this)
        super.onDestroyView()
    }

    override fun init() {
        binding.bntOpenFeature.click {
            PostNavigator.startHomePage(this)
        }
        binding.btnCheckUpdate.setOnClickListener {
            viewLifecycleOwner.lifecycleScope.launch {
                // UpdateChecker is looked up from Koin's global context on each click rather than
                // held in a field, and the answer is written onto the button itself.
                val canUpdate = GlobalContext.get().get<UpdateChecker>().canUpdate(requireContext())
                binding.btnCheckUpdate.text = "canUpdate?: $canUpdate"
            }
        }
        binding.btClipboardPaste.click {
            // The read runs inside the view lifecycle scope, so it is cancelled if the view goes
            // away before it finishes.
            viewLifecycleOwner.lifecycleScope.launch {
                toast(ClipBoardUtil.readFirstItem(requireContext()))
            }
        }
        binding.btClipboardClear.click {
            viewLifecycleOwner.lifecycleScope.launch {
                // After clearing, the clipboard is read back so the toast shows whatever is left.
                ClipBoardUtil.clearClipboard(requireContext())
                toast(ClipBoardUtil.readFirstItem(requireContext()))
            }
        }
        binding.btClipboardDelay.click {
            viewLifecycleOwner.lifecycleScope.launch {
                // Writes a fixed string and then reads it back, so the toast confirms what the
                // clipboard now holds.
                ClipBoardUtil.writeToClipboard("test clip", requireContext())
                toast(ClipBoardUtil.readFirstItem(requireContext()))
            }
        }
        binding.androidToastBnt.click {
            // Calls the platform Toast directly with the application context and a string
            // resource, instead of using the toast helper.
            Toast.makeText(context?.applicationContext, R.string.common_loading, Toast.LENGTH_SHORT).show()
        }
        binding.btnOpenWebActivity.click {
            val url = binding.edtUrl.text.toString()
            // The page opens on whatever activity is on top, not necessarily this fragment's host.
            // The handler stops if there is no reference or it has been cleared, and does nothing
            // if that activity is not a FragmentActivity.
            val activity = TopActivityInteractor.currentActivityRef()?.get() ?: return@click
            (activity as? FragmentActivity)?.let {
                WebViewNavActions.openWebPage(it, url, null)
            }
        }
        binding.tvEventSize.setOnClickListener {
            viewLifecycleOwner.lifecycleScope.launch {
                // Builds 10,000 copies of one long line, each prefixed with eventCount, and
                // serialises them to JSON. It then logs the length, posts the JSON on the bus and
                // refreshes the size label.
                val list = ArrayList<String>()
                repeat(10000) {
                    list.add("$eventCount asuhfiasuhfiusahifuhasuifhuiashfuiashifuhashuifuiashfuiashfuiahuihasiuhfuiashfiuhsauifhiasuhfuiashifuhasuifhuiashfuiashuifhasuifhasuifhasuhfiasuhfiusahifuhasuifhuiashfuiashifuhashuifuiashfuiashfuiahuihasiuhfuiashfiuhsauifhiasuhfuiashifuhasuifhuiashfuiashuifhasuifhasuifhasuhfiasuhfiusahifuhasuifhuiashfuiashifuhashuifuiashfuiashfuiahuihasiuhfuiashfiuhsauifhiasuhfuiashifuhasuifhuiashfuiashuifhasuifhasuifhasuhfiasuhfiusahifuhasuifhuiashfuiashifuhashuifuiashfuiashfuiahuihasiuhfuiashfiuhsauifhiasuhfuiashifuhasuifhuiashfuiashuifhasuifhasuifhasuhfiasuhfiusahifuhasuifhuiashfuiashifuhashuifuiashfuiashfuiahuihasiuhfuiashfiuhsauifhiasuhfuiashifuhasuifhuiashfuiashuifhasuifhasuifhasuhfiasuhfiusahifuhasuifhuiashfuiashifuhashuifuiashfuiashfuiahuihasiuhfuiashfiuhsauifhiasuhfuiashifuhasuifhuiashfuiashuifhasuifhasuifh")
                }
                val content = JsonSerializer.toJson(list)
                Logger.v("event size ${content.length}")
                eventCount++
                CpEventBus.post(content)
                binding.tvEventSize.text =
                    "cpEvent bus total: ${eventBus.totalSize() / 1024 / 1024}" + "Mb actualSize: ${
                        eventBus.actualSize() / 1024 / 1024
                    }"
            }
        }
        // Sets the label once during init, so the MMKV sizes show before any click.
        binding.tvEventSize.text =
            "cpEvent bus total: ${eventBus.totalSize() / 1024 / 1024}" + "Mb actualSize: ${eventBus.actualSize() / 1024 / 1024}"
        binding.bntClearEventBus.setOnClickListener {
            // Empties the MMKV store and then recomputes the label, so both sizes can be seen
            // dropping.
            eventBus.clearAll()
            binding.tvEventSize.text =
                "cpEvent bus total: ${eventBus.totalSize() / 1024 / 1024}" + "Mb actualSize: ${eventBus.actualSize() / 1024 / 1024}"
        }

        binding.btnGoShare.setOnClickListener {
            // Share content is the kind "post" plus a PostShareDetail serialised by GsonUtil, with
            // "demo" as the source. The callback only logs whether sharing succeeded and the
            // target.
            ShareNavigator.openShareDialog(
                this,
                ShareContent(
                    "post",
                    GsonUtil.serialize(
                        PostShareDetail(
                            "ssdr",
                            "hellllocoeocmefv",
                            "https://cdn.example/test/d50ab7af09cb444aa9db1aa49acfd59c_8480.jpeg"
                        )
                    )
                ),
                "demo"
            ) { isSuccess, to ->
                Logger.d("share ${if (isSuccess) "success" else "failed"}, to: $to")
            }
        }

        binding.btnDownload.setOnClickListener {
            DownloadNavigator.toDownload(this)
        }

        binding.btnPictureSelector.click {
            openPictureSelector()
        }

        binding.btnClearCache.click {
            // Asks the app cache held by AppDataStore to delete its cache files. The toast appears
            // straight after the call and does not check any result.
            getCacheViewModel().getAppCache().deleteCacheFile(false)
            toast("clear success!")
        }

        binding.bntOpenBaidu.click {
            // An ACTION_VIEW intent lets the system pick a browser. If nothing can handle it,
            // startActivity throws ActivityNotFoundException.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://m.baidu.com")))
        }
        binding.btnNoop.click {

        }
        binding.btnLogin.click {
            // LoginSource.Demo.source tags where the login was opened from.
            LoginNavigator.toLogin(this, LoginSource.Demo.source)
        }
        binding.btnNoop1.click {

        }
        binding.btnNoop2.click {

        }

        binding.btnGoFeedback.click {
            FeedbackNavigator.startFeedbackPage(this)
        }

        binding.btWeb.click {
            // Only an empty field is rejected, with a toast. Whitespace-only text passes the check
            // and is sent on as the address.
            if (binding.edtWeb.text.isNullOrEmpty()) {
                ToastUtil.showToast(requireContext(), "please enter a web address")
                return@click
            }
            WebViewNavActions.toWebPage(this, "test", binding.edtWeb.text.toString())
        }

        binding.btDialog.click {
            // The builder collects the title, button texts and callbacks, and nothing is shown
            // until show(). The dismiss callback's argument is printed in its toast.
            ConfirmDialogNavigator.builder(this)
                .title("sample")
                .leftBtnText("confirm")
                .rightBtnText("fxxk")
                .leftCallBack {
                    ToastUtil.showToast(requireContext(), "left bnt")
                }
                .rightCallBack {
                    ToastUtil.showToast(requireContext(), "right bnt")
                }
                .dismissCallBack {
                    ToastUtil.showToast(requireContext(), "be gone!! byAction:$it")
                }
                .show()
        }

        binding.btnOpListDialog.setOnClickListener {
            // Three items, where only the first has an icon. The selected item may be null, and in
            // that case item?.text.toString() gives the text "null".
            SimpleListDialog().items(
                listOf(
                    SimpleListData("play", R.mipmap.choice_play),
                    SimpleListData("copy"),
                    SimpleListData("cancel")
                )
            )
                .title("title")
                .content("content")
                .onItemSelected { item ->
                    toast(item?.text.toString())
                }
                .onBindingCreated {
                    // onBindingCreated receives the dialog's binding, and the image view is made
                    // visible before Glide loads into it.
                    it.imageView.visible()
                    Glide.with(this).load("").into(it.imageView)
                }.show(childFragmentManager, "")
        }
        binding.btnNoop3.click {

        }
        binding.btnChatSetting.click {
            ChatSettingNavigator.openChatSetting(this)
        }
        binding.bntPermission.click {
            // Permissions are requested against the host activity. Denied, granted, the
            // go-to-settings dialog and the rationale dialog are all configured first, and only
            // request() starts the flow, so it must come last.
            PermissionRequest.newInstance(requireActivity())
                .requestPermissions(
                    PermissionType.EXTERNAL_STORAGE,
                    PermissionType.PHONE_STATE,
                    PermissionType.COARSE_LOCATION
                )
                .denied {
                    Logger.d("tester_aaa  denied")
                }
                .granted {
                    Logger.d("tester_aaa  granted")
                }
                .enableGoSettingDialog()
                .showRationaleDialog()
                .request()
        }
        binding.btnNoop4.click {

        }
        binding.notImplBnt.setOnClickListener {
            toast("not impl")
        }
        binding.unsupportedBnt.setOnClickListener {
            toast("not impl")
        }
        binding.btnHh.setOnClickListener {
            // BridgeApi is resolved from Koin on each click and sends the named event to the
            // JavaScript side.
            GlobalContext.get().get<BridgeApi>().call2Js(requireContext(), "event_hh")
        }
        // These three buttons use the crash reporter's test calls to deliberately raise a Java
        // crash, a native crash and an ANR.
        binding.btnJavaCrash.click {
            CrashReport.testJavaCrash()
        }
        binding.btnNativeCrash.click {
            CrashReport.testNativeCrash()
        }
        binding.btnAnrCrash.click {
            CrashReport.testANRCrash()
        }
        binding.bntPermissionCheck.click {
            // All three callback arguments are ignored, so the result of the check is discarded.
            PermissionCheck.requestPermission(this, "test_fa47a16c1a6c4d37a57d617356e832d5") { _, _, _ -> }
        }
        binding.btnNavigate.click {
            Navigator.navigate(this, R.id.developer_demo)
        }
        binding.bntVideoPlay.click {
            // The property delegate resolves VideoPlayerController from Koin on each click.
            // Playback starts unmuted before the video feed page opens with "demo" as its source.
            val globalVideoPlayer: VideoPlayerController by inject()
            val mediaItem = VideoSource.fromUrl("https://video.example/game/video/video/v0/12600802/f15f5d9adde8676545e3b490265abea5.mp4")
            globalVideoPlayer.play(mediaItem)
            globalVideoPlayer.setMute(false)
            VideoFeedNavActions.startVideoFeedPage(this, "demo")
        }
        binding.btnIterate.click {
            emptyList<String>().forEachIndexed { _, _ -> }
        }
        binding.btnPlayVideo.setOnClickListener {
            // Looks for video.mp4 in the external cache directory. If it is missing, the toast
            // shows the full path that was checked.
            val video = File(requireContext().externalCacheDir, "video.mp4")
            if (video.exists()) {
                VideoNavigator.startVideoPlayPage(requireContext(), video)
            } else {
                toast("File not exists \n$video")
            }
        }
        binding.bntShowLoadingView.setOnClickListener {
            // The loading layout goes into a plain Dialog. No reference is kept, so the dialog
            // closes only by the user cancelling it.
            val loadingBinding = ViewPlotRecordLoadingBinding.inflate(layoutInflater)
            val dialog = Dialog(requireContext())
            dialog.setContentView(loadingBinding.root)

            dialog.show()
        }
        binding.bntOpenUrl.setOnClickListener {
            // Uri.parse accepts any text, and the check on the link is left to
            // DeepLinkRouter.openWithVerification, which also gets "demo" as its source.
            DeepLinkRouter.openWithVerification(
                requireContext(),
                Uri.parse(binding.edtDeepLink.text.toString()),
                "demo"
            )
        }
    }

    override fun loadData() {
    }

    private fun openPictureSelector() {
        // The gallery allows up to 9 selections, of which at most 1 may be a video, with the app's
        // image engine, compress engine and UI style. Results arrive in the anonymous listener.
        PictureSelector.create(this)
            .openGallery(0)
            .setMaxSelectNum(9)
            .setMaxVideoSelectNum(1)
            .setImageEngine(PictureImageEngine)
            .setCompressEngine(PictureCompressEngine())
            .setSelectorUIStyle(PictureStyleFactory.buildStyle(requireContext()))
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>?) {
                    // A null result ends the callback without logging or uploading anything.
                    if (result == null) {
                        return
                    }
                    Logger.d("PictureSelector.onResult ${result.size}")
                    val needUploadFiles = HashSet<String>()
                    val filesWillUpload = buildList {
                        result.forEachIndexed { index, localMedia ->
                            val realPath =
                                localMedia.compressPath ?: localMedia.realPath ?: localMedia.path
                            if (realPath != null) {
                                Logger.d("PictureSelector.onResult $index $realPath")
                                // Only paths taken from a non-blank compressPath of a compressed
                                // item go into needUploadFiles, and those are the files that later
                                // bypass the interceptor.
                                if (localMedia.isCompressed && !localMedia.compressPath.isNullOrBlank()) {
                                    // 记录已经压缩的文件
                                    needUploadFiles.add(realPath)
                                }
                                add(File(realPath))
                            }
                        }
                    }

                    // With no usable paths the upload is never started.
                    if (filesWillUpload.isNotEmpty()) {
                        viewLifecycleOwner.lifecycleScope.launch {
                            // uploadList1By1 returns a flow that is collected in the view
                            // lifecycle scope. Progress and each result are only logged, and
                            // collection stops if the view is destroyed.
                            getDataRepo().uploadList1By1(
                                authType = "community-temp",
                                fileList = filesWillUpload,
                                sourceType = "omfg",
                                onUploadProgress = { desc, currentCount, totalCount, state, progress ->
                                    Logger.d("PictureSelector.uploadList1By1 $desc, $currentCount, $totalCount, $state, $progress")
                                },
                                interceptor = { file ->
                                    if (!needUploadFiles.contains(file.absolutePath)) {
                                        // Files not recorded as compressed are passed through
                                        // doNextInterceptor. The match compares absolutePath with
                                        // the stored string, so it only hits when the stored path
                                        // was already absolute.
                                        getDataRepo().doNextInterceptor(file)
                                    } else {
                                        file
                                    }
                                }
                            ).collect { uploadResult ->
                                Logger.d("PictureSelector.uploadResult ${uploadResult.getDataOrNull()}")
                            }
                        }
                    }
                }

                override fun onCancel() {
                }

            })
    }

}
