/*
 * Looks up a game for developer review and lets the developer launch one of its versions. A key
 * typed into the edit text, or a non-empty token from the navigation arguments, goes to the review
 * view model through searchKey. The view model's search result flow then drives the loading, error
 * and game-info states. On success the game is recorded, its config is cached and its version list
 * is bound to the adapter. Tapping a version of type 4 starts the game through the same TSLaunch
 * instance whose end-of-launch listener is attached in initView.
 */
package com.talrotix.gpark.ui.developer

import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import args.TokenViewModel
import app.fragment.BaseFragment
import com.bumptech.glide.Glide
import com.talrotix.gpark.data.model.ReviewGameInfo
import com.talrotix.gpark.data.model.VersionInfo
import com.talrotix.gpark.data.model.mgs.MgsGameConfigData
import com.talrotix.gpark.databinding.FragmentDeveloperReviewGameBinding
import com.talrotix.gpark.function.analytics.resid.ResIdBean
import com.talrotix.gpark.function.mw.bean.MWStartDeveloper
import app.lifecycle2.gone
import app.lifecycle2.setOnClick
import app.lifecycle2.showToastResId
import app.lifecycle2.showToastText
import app.lifecycle2.visible
import failure.LaunchErrorHandler
import app.launch2.LaunchCallback
import app.launch2.TSLaunch
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.logging.Logger2 as Logger
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import launch.LaunchParams
import res.R
import app.data.base.Resource
import app.cache.local.AppDataStore as ServiceProvider
import tracker.ReviewGameRecorder
import app.util2.KeyboardUtils
import app.viewutil.ToastUtil
import versions.VersionAdapter
import app.storage3.LifecycleViewBindingProperty
import ui.developer.viewmodel.DeveloperReviewGameViewModel

class DeveloperReviewGameFragment : BaseFragment() {

    override val binding: FragmentDeveloperReviewGameBinding by LifecycleViewBindingProperty {
        FragmentDeveloperReviewGameBinding.inflate(layoutInflater)
    }
    /**
     * Despite its name this is the injected ServiceProvider; here it is used only for its
     * cacheHelper when a search succeeds.
     */
    private val gameViewModel: ServiceProvider by inject()

    val reviewViewModel by viewModel<DeveloperReviewGameViewModel>()

    /**
     * One lazy TSLaunch serves both the launch in onVersionClicked and the listener attached in
     * initView, so launch results arrive on the instance that started them.
     */
    private val repository by lazy {
        createRepository()
    }

    val adapter by lazy {
        createVersionAdapter()
    }

    val tokenViewModel: TokenViewModel by navArgs()

    override fun getPageName(): String = "ReviewGame"

    override fun initView() {
        // Collection is tied to the view lifecycle and suspends while the view is below STARTED,
        // so binding is only touched while the view exists.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            reviewViewModel.searchResultFlow.collect { result ->
                when (result) {
                    is Resource.Success -> {
                        val data = result.data
                        ReviewGameRecorder.record(data.code, data.packageName)
                        // The game config is built from the game code and stored under the package
                        // name.
                        gameViewModel.cacheHelper.putGameConfig(MgsGameConfigData(data.code), data.packageName)
                        binding.group.visible()
                        showGameInfo(data)
                        binding.loadingView.gone()
                    }

                    is Resource.Failure -> {
                        showToastText(result.message)
                        // The error state has a retry action only in the token case; typed
                        // searches are retried by submitting again.
                        binding.loadingView.showError()

                    }

                    Resource.Loading -> {
                        val name = binding.editText.text.toString()
                        // With text in the field the loader always shows; with an empty field it
                        // shows only if a token was passed, so an empty field and no token leave
                        // the loader hidden.
                        if (name.length <= 0) {
                            if (!tokenViewModel.token.isNullOrEmpty()) {
                                binding.loadingView.visible()
                                binding.loadingView.showLoading()
                            }
                        } else {
                            binding.loadingView.visible()
                            binding.loadingView.showLoading()
                        }
                    }

                    else -> {}
                }
            }
        }

        binding.titleBar.setOnBackClickedListener {
            onBackClicked()
        }
        binding.textView1.setOnClick {
            onSubmitClicked()
        }
        binding.recyclerView.adapter = adapter
        // The keyboard is requested after 500 ms even when the token branch below hides the edit
        // text.
        viewLifecycleOwner.lifecycleScope.launch {
            delay(500)
            KeyboardUtils.showKeyboard(binding.editText)
        }

        tokenViewModel.token?.let {
            if (it.isNotEmpty()) {
                // 直接隐藏输入框和按钮
                binding.editText.visible(false)
                binding.textView1.visible(false)
                Logger.log("checkcheck_game_review token length:" + it.length)
                // Retry repeats the search with the same token.
                binding.loadingView.setRetry {
                    onTokenRequested(it)
                }
            }
        }
        // The lambda's receiver is the LaunchCallback, so every finished launch reports its params
        // and throwable to onLoadError.
        repository.attachListener(viewLifecycleOwner) {
            observeResult(this)
        }
    }

    override fun loadData() {
        tokenViewModel.token?.let {
            if (it.isNotEmpty()) {
                reviewViewModel.searchKey(it)
            }
        }
    }

    private fun createVersionAdapter(): VersionAdapter {
        return VersionAdapter { versionInfo ->
            onVersionClicked(versionInfo)
        }
    }

    private fun onVersionClicked(info: VersionInfo) {
        // A missing gameInfo or a null or empty code both land here, so the fallbacks to empty
        // strings below can only affect the package name and game name.
        if (info.gameInfo?.code.isNullOrEmpty()) {
            showToastText("code empty")
        } else {
            // Only type 4 versions launch; any other type just shows the hidden-game toast.
            if (info.type == 4) {
                ToastUtil.show(requireContext(), R.string.apply_success_to_check_private_game)

                val gameDetailInfo = repository.buildGameDetailInfo(
                    info.gameInfo?.code ?: "",
                    info.gameInfo?.packageName ?: "",
                    info.gameInfo?.name ?: ""
                )


                // The screen name is the game code, with source type 2001.
                val resIdBean =
                    ResIdBean().setScreenName(info.gameInfo?.code ?: "")
                        .setSourceType(2001)
                val gamePlayLaunchParams = LaunchParams(
                    gameDetailInfo,
                    resIdBean,
                )
                // A launch with a viewer counts as a developer launch (LaunchParams.isDeveloper).
                gamePlayLaunchParams.viewer =
                    MWStartDeveloper(
                        info.viewerId
                    )

                repository.launchGame(requireContext(), gamePlayLaunchParams)
            } else {
                showToastResId(R.string.private_game_hidden)
            }

        }
    }

    private fun onBackClicked() {
        findNavController().navigateUp()
    }

    private fun onSubmitClicked() {
        // The raw field text is sent even when it is empty; the keyboard is closed after the
        // search starts.
        reviewViewModel.searchKey(binding.editText.text.toString())
        KeyboardUtils.hideKeyboard(binding.editText)
    }

    private fun onTokenRequested(token: String) {
        reviewViewModel.searchKey(token)
    }

    private fun observeResult(launchListener: LaunchCallback) {
        launchListener.onLaunchGameEnd { launchParam, e ->
            onLoadError(launchParam, e)
        }
    }
    private fun onLoadError(launchParams: LaunchParams, e: Throwable?) {
        // The throwable may be null and is passed on unchanged.
        LaunchErrorHandler.handle(this, launchParams, e)
    }

    private fun createRepository(): TSLaunch {
        return TSLaunch()
    }

    fun showGameInfo(info: ReviewGameInfo) {
        binding.textView2.text = info.name
        binding.textView3.text = "PackageName: ${info.packageName}"
        Logger.log("checkcheck_game_review gameid:${info.code} pkgName:${info.packageName}")
        Glide.with(this).load(info.icon).placeholder(R.drawable.placeholder).into(binding.imageView)
        // Each version gets a back-reference to this game before the adapter receives the list, so
        // onVersionClicked can read the code, package name and name from the version alone.
        info.versionList.let {
            it.forEach { versionInfo ->
                versionInfo.gameInfo = info
            }
            adapter.replaceData(it)
        }
    }
}
