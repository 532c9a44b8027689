/*
 * Provides a developer screen for choosing the engine version, overriding the core hotfix and room
 * URLs, editing hotfix and DS version values, toggling a debug flag, and launching a game by
 * package name. Every setting is read from and written to the userHelper of an AppDataStore.
 * loadData asks the view model for engine versions, which then fill the version picker dialog.
 * Startup LiveData streams drive the progress bar and status labels, and they set or clear an
 * AtomicBoolean that blocks the picker while a download or unzip is running. Game launches go
 * through one TSLaunch helper, and its end-of-launch callback routes errors to
 * MgsRoomErrorHandler.
 */
package com.talrotix.gpark.ui.developer

import androidx.lifecycle.lifecycleScope
import app.fragment.BaseFragment
import callback.SelectCallback
import com.talrotix.gpark.BuildConfig
import com.talrotix.gpark.R
import com.talrotix.gpark.databinding.FragmentDeveloperMwBinding
import com.talrotix.gpark.function.analytics.resid.ResIdBean
import app.cache.local.AppDataStore
import app.mgs.error.MgsRoomErrorHandler
import app.lifecycle2.UrlSelector
import app.lifecycle2.showToast
import app.lifecycle2.showToastResId
import item.ConfigPair
import item.SelectItem
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.launch
import app.logging.Logger2 as Logger
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.GlobalContext
import launch.LaunchParams
import app.api.GparkApi
import app.data.base.getOrNull
import startup.StartupChecker
import com.meta.verse.lib.MetaVerseCore
import startup.StartupLoader
import startup.StartupLiveData
import app.launch2.LaunchCallback
import app.launch2.TSLaunch
import app.storage3.viewBinding
import ui.developer.viewmodel.DeveloperMWViewModel

class DeveloperMWFragment : BaseFragment() {

    val viewModel by viewModel<DeveloperMWViewModel>()

    /**
     * Resolved from the global Koin context on first access; every stored setting on this screen
     * goes through its userHelper.
     */
    private val metaRepository by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        GlobalContext.get().get<AppDataStore>()
    }

    override val binding by viewBinding {
        FragmentDeveloperMwBinding.inflate(it)
    }
    /**
     * Set to true by download and unzip progress, and set back to false by a core status or core
     * load result; while true, the version picker refuses to open.
     */
    private val isLoading = AtomicBoolean(false)

    private val gameRepository by inject<GparkApi>()

    /**
     * The same TSLaunch instance launches games and carries the error listener, so launch failures
     * reach the handler attached in observeErrors.
     */
    private val helper by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        TSLaunch()
    }

    override fun getPageName(): String = "dev_mw"

    /**
     * Observers and labels come first, then the edit texts are filled, then the click listeners
     * are installed; observeErrors needs viewLifecycleOwner, which exists by this point.
     */
    override fun initView() {
        observeState()
        refreshRoomFields()
        setupButtons()
        observeErrors()
    }

    override fun loadData() {
        viewModel.getEngineVersionList()
    }

    override fun onDestroyView() {
        // Detaches the listener so a checked-state change during teardown no longer writes
        // verseDebugEnabled or shows a toast.
        binding.metaSwitch.setOnCheckedChangeListener(null)

        super.onDestroyView()
    }

    fun refreshRoomFields() {
        val selectedVersion = metaRepository.userHelper.verseRoomUrl
        binding.editText4.setText(selectedVersion)
        val coreUrl = metaRepository.userHelper.coreHotfixUrl
        binding.editText5.setText(coreUrl)
    }

    fun setupButtons() {
        binding.textView10.setOnClickListener {
            if (isLoading.get()) {
                showToastResId(R.string.loadingWait)
                return@setOnClickListener
            }
            // The sentinel entry goes in front of the loaded versions, so versions [a, b] become
            // [USE DEFAULT VERSION, a, b]; if nothing has loaded yet, only the sentinel is
            // offered.
            val versions = viewModel.engineVersions.value?.mapTo(ArrayList()) { SelectItem(it) } ?: ArrayList()
            versions.add(0, SelectItem("USE DEFAULT VERSION"))
            DeveloperSelectDialog.show(this,
                getString(R.string.selectVersion),
                null,
                versions,
                true,
                object : SelectCallback<SelectItem> {
                    override fun convert(data: String): SelectItem? {
                        return SelectItem.create(data)
                    }

                    override fun onConfirm(data: SelectItem?) {
                        // The choice is stored before the branch, so the sentinel text itself is
                        // saved; observeState later shows the default label for it or for an empty
                        // value.
                        if (data != null && data.text.isNotEmpty()) {
                            val version = data.text
                            metaRepository.userHelper.selectVersion = version
                            if (version == "USE DEFAULT VERSION") {
                                showToastResId(R.string.useDefaultVersion)
                            } else {
                                // The callback is empty; results come back through the
                                // StartupLiveData observers registered in observeState.
                                StartupChecker.checkVersion(version) {}
                            }
                        } else {
                            showToastResId(R.string.invalidVersion)
                        }
                    }

                })
        }
        binding.textView9.setOnClickListener {
            // The package name is taken from textView3 at click time.
            val packageName = binding.textView3.text.toString()

            showToastResId(R.string.openingGame)
            // 先判断是udg游戏还是ugc
            viewLifecycleOwner.lifecycleScope.launch {
                // A failed lookup turns into null, which makes isUgc false and passes empty
                // package and display names, so the game is then launched as a non-UGC game.
                val tsResult = gameRepository.fetchTsTypeInfo(packageName)
                val typeInfo = tsResult.getOrNull()
                val isUgc = typeInfo?.isUgcGame() == true
                val resIdBean = ResIdBean().setScreenName(packageName)
                    .setSourceType(2002)
                val tsInfo = helper.buildGameDetailInfo(
                    packageName,
                    typeInfo?.packageName ?: "",
                    typeInfo?.displayName ?: ""
                )
                // UGC games get the expose duration type and launchUgcGame; all others get the
                // click type and launchGame. Both start automatically.
                if (isUgc) {
                    resIdBean.setDuration(ResIdBean.getTypeExpose())
                    val params = LaunchParams(tsInfo, resIdBean).apply {
                        this.isUgc = isUgc
                        autoStart = true
                    }
                    helper.launchUgcGame(requireContext(), params)
                } else {
                    resIdBean.setDuration(ResIdBean.getTypeClick())
                    val params = LaunchParams(tsInfo, resIdBean).apply {
                        this.isUgc = isUgc
                        autoStart = true
                    }
                    helper.launchGame(requireContext(), params)
                }
            }
        }
        setupDebugButtons()
        setupVersionButtons()
        // Clears both URL overrides in storage but leaves editText4 and editText5 showing their
        // old text.
        binding.textView1.setOnClickListener {
            metaRepository.userHelper.coreHotfixUrl = ""
            metaRepository.userHelper.verseRoomUrl = ""
            showToastResId(R.string.verseCleared)
        }
        // Saving ignores empty input, so the stored hotfix version cannot be cleared from here.
        binding.editText1.setText(metaRepository.userHelper.hotfixVersion)
        binding.textView8.setOnClickListener {
            val version = binding.editText1.text.toString()
            if (version.isNotEmpty()) {
                metaRepository.userHelper.hotfixVersion = version
                showToast("保存成功")
            }
        }
    }

    fun setupDebugButtons() {
        // Saves the core hotfix URL only when editText5 holds text.
        binding.textView7.setOnClickListener {
            val text = binding.editText5.text
            if (text == null || text.isEmpty()) {
                showToastResId(R.string.urlEmpty)
                return@setOnClickListener
            }
            val coreUrl = binding.editText5.text.toString()
            metaRepository.userHelper.coreHotfixUrl = coreUrl
            showToastResId(R.string.coreUrlSaved)
        }
        // Clears the stored core URL and its field without a toast.
        binding.textView4.setOnClickListener {
            metaRepository.userHelper.coreHotfixUrl = ""
            binding.editText5.setText("")
        }
        // Checks editText4, the room URL field, and stores its text as verseRoomUrl.
        binding.textView6.setOnClickListener {
            val coreUrl = binding.editText4.text;
            if (coreUrl == null || coreUrl.isEmpty()) {
                showToastResId(R.string.urlEmpty)
                return@setOnClickListener
            }
            val roomUrl = binding.editText4.text.toString()
            metaRepository.userHelper.verseRoomUrl = roomUrl
            showToastResId(R.string.coreUrlSaved)
        }
        binding.textView5.setOnClickListener {
            metaRepository.userHelper.verseRoomUrl = ""
            binding.editText4.setText("")
            showToastResId(R.string.coreUrlSaved)
        }
        // The stored state is applied before the listener is attached, so this initial assignment
        // does not write back or show a toast.
        binding.metaSwitch.isChecked = metaRepository.userHelper.verseDebugEnabled
        binding.metaSwitch.setOnCheckedChangeListener { _, isChecked ->
            metaRepository.userHelper.verseDebugEnabled = isChecked
            // The format argument is "hide" when the switch is on and "show" when it is off.
            showToast(getString(R.string.debugToggle, if (isChecked) "hide" else "show"))
        }
    }

    fun observeErrors() {
        // The block's receiver is handed on as the LaunchCallback, so registration is tied to the
        // view's lifecycle owner.
        helper.attachListener(viewLifecycleOwner) {
            registerErrorHandler(this)
        }
    }

    fun observeState() {
        // Refreshes the SDK version label each time the startup loader reports a load.
        StartupLoader.addLoadCallback { _, _ ->
            showVersionInfo()
        }
        StartupLiveData.coreStatus.observe(this, true) {
            onCoreStatusReceived(it)
        }
        StartupLiveData.errorMessage.observe(this) {
            onErrorMessage(it)
        }
        StartupLiveData.downloadProgress.observe(this) {
            onDownloadProgress(it)
        }
        StartupLiveData.unzipProgress.observe(this) {
            onUnzipProgress(it)
        }
        StartupLiveData.coreLoadResult.observe(this) {
            onCoreLoadResult(it)
        }
        // An empty value or the sentinel both show the default-version label.
        val ver = metaRepository.userHelper.selectVersion
        if (ver.isEmpty() || ver.equals("USE DEFAULT VERSION")) {
            binding.textView10.setText(getString(R.string.useDefaultVersion))

        } else {
            binding.textView10.setText(ver)
        }
        // Each URL shown is either the stored override or, when that is empty, UrlSelector's pick
        // from the BuildConfig default; both are then displayed together through ConfigPair.
        var url = metaRepository.userHelper.coreHotfixUrl
        Logger.log("META#VERSE:: coreHotfixUrl $url")
        if (url.isEmpty()) {
            url = UrlSelector.select(BuildConfig.MW_CORE_URL)
        }
        var verseUrl = metaRepository.userHelper.verseRoomUrl
        Logger.log("META#VERSE:: verseRoomUrl $verseUrl")
        if (verseUrl.isEmpty()) {
            verseUrl = UrlSelector.select(BuildConfig.MW_ROOM_URL)
        }
        val showUrl = ConfigPair(url to verseUrl)
        binding.textView15.setText(showUrl.show())
    }

    private fun showVersionInfo() {
        binding.textView16.setText(getString(R.string.sdkVersion, MetaVerseCore.get().version()))
    }

    private fun onCoreStatusReceived(result: Pair<Boolean, String>) {
        // Clears the loading flag whether the status is a success or a failure.
        isLoading.set(false)
        if (!result.first) {
            binding.textView14.setText(getString(R.string.coreStatusFailed))
            showToastResId(R.string.coreStatusFailedTip)
        } else {
            binding.textView17.setText(
                getString(
                    R.string.coreStatusOk,
                    MetaVerseCore.get().engineVersion()
                )
            )
            binding.textView14.setText(getString(R.string.coreStatusDone))
            // On success the bar is set full at 10000 of 10000 and the label to 100%, whatever the
            // last progress value was.
            binding.progressBar.max = 10000
            binding.progressBar.progress = 10000
            binding.textView13.setText("100%")
        }
    }

    private fun onErrorMessage(result: Pair<String, String>) {
        // Only a non-empty first element is shown; the second element is not used.
        if (result.first.length > 0) {
            showToast(result.first)
        }
    }

    private fun onDownloadProgress(percent: Float) {
        isLoading.set(true)
        binding.textView14.setText(getString(R.string.downloading))
        binding.progressBar.max = 10000
        // The bar uses a 0..10000 scale for a fraction input, and both values truncate: 0.4567
        // gives progress 4567 and the label "45%".
        binding.progressBar.progress = (percent * 10000).toInt()
        binding.textView13.setText("${(percent * 100).toInt()}%")
    }

    /**
     * Only the bar moves during unzip; textView13 keeps the last download percentage.
     */
    private fun onUnzipProgress(percent: Float) {
        isLoading.set(true)
        binding.textView14.setText(getString(R.string.unzipping))
        binding.progressBar.max = 10000
        binding.progressBar.progress = (percent * 10000).toInt()
    }

    private fun onCoreLoadResult(
        result: Pair<Boolean, String>,
    ) {
        // On failure the status text goes back to the select-version prompt and the message in the
        // second element is shown.
        isLoading.set(false)
        if (!result.first) {
            binding.textView14.setText(getString(R.string.selectVersion))
            showToast(result.second)
        } else {
            binding.textView14.setText(getString(R.string.coreLoadOk))
        }
    }

    private fun registerErrorHandler(launch: LaunchCallback) {
        // Passes each finished launch's params, along with its error or null, to handleError.
        launch.onLaunchGameEnd { params, error ->
            handleError(params, error)
        }
    }

    private fun handleError(params: LaunchParams, error: Throwable?) {
        // The fragment is passed along so the handler can act on this screen.
        MgsRoomErrorHandler.handleLaunchError(this, params, error)
    }

    fun setupVersionButtons() {
        // The DS version is saved only when the field is non-empty; textView2 clears both the
        // stored value and the field.
        binding.editText3.setText(metaRepository.userHelper.dsVersionEnv)
        binding.textView11.setOnClickListener {
            val verString = binding.editText3.text.toString()
            if (verString.isNotEmpty()) {
                metaRepository.userHelper.dsVersionEnv = verString
                showToast("DSVersion:${getString(R.string.dsVersionSaved)}")
            }
        }
        binding.textView2.setOnClickListener {
            metaRepository.userHelper.dsVersionEnv = ""
            binding.editText3.setText("")
            showToast("DSVersion:${getString(R.string.dsVersionReset)}")
        }
    }

}
