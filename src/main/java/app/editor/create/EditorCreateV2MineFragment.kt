/*
 * Shows the user's own editor creations in a list with pull-to-refresh, load-more, an empty view
 * and a loading overlay. loadData sets apiPending, calls apiStart and asks EditorViewModel to
 * refresh. The view model sends back load states that handleLoadState applies to the adapter and
 * the loading view, and the first state after a load closes the apiStart call. The first onResume
 * triggers that load, while later resumes refresh the existing items unless the view model is
 * restoring. Item clicks either open the cloud backup or launch the local draft, and rename
 * results arrive through a result listener keyed by REQUEST_KEY_EDITOR_CREATION.
 */
package app.editor.create

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.meta.biz.ugc.model.UgcDraftInfo
import com.talrotix.gpark.data.model.LoadStatus
import com.talrotix.gpark.data.model.LoadType
import com.talrotix.gpark.data.model.editor.EditorCreationShowInfo
import com.talrotix.gpark.databinding.AdapterEditorCreateV2MineEmptyBinding
import com.talrotix.gpark.databinding.FragmentEditorCreateV2MineBinding
import com.talrotix.gpark.function.analytics.resid.ResIdBean
import com.talrotix.gpark.function.pandora.PandoraToggle
import app.analytics3.AnalyticsEvents
import app.analytics3.EventTracker
import app.storage3.viewBinding
import app.lifecycle2.DimenUtils
import app.lifecycle2.popBackStackAndClear
import app.lifecycle2.setActivityResultListener
import app.lifecycle2.setTextWithArgs as setTextValue
import app.lifecycle2.setViewsVisible
import app.lifecycle2.setVisible
import app.lifecycle2.setOnLayoutChangeListener
import app.lifecycle2.showToastResId
import app.lifecycle2.showToastText
import org.koin.androidx.viewmodel.ext.android.viewModel
import util.NetworkUtil
import app.resources.ResourceIds
import com.talrotix.gpark.R
import app.widget.EmptyStateProvider
import editor2.BaseEditorFragment
import briverix.apiEnd
import briverix.apiError
import briverix.apiStart
import java.io.File
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class EditorCreateV2MineFragment : BaseEditorFragment() {
    override fun getPageName(): String = "create_tab_center"

    override val binding: FragmentEditorCreateV2MineBinding by viewBinding(FragmentEditorCreateV2MineBinding::inflate)
    private val editorViewModel by viewModel<EditorViewModel>()
    /**
     * Created lazily once per fragment instance, so it outlives each view. onDestroyView detaches
     * it and clears its load-more listener.
     */
    val mineAdapter by lazy { createMineAdapter() }
    /**
     * Only the first loadData call uses backgroundColor -1 for the overlay. Later calls use 0, or
     * skip the overlay.
     */
    private var isFirstLoad = true
    /**
     * False until the first onResume. That first resume runs a full load, and later resumes only
     * refresh the current items.
     */
    private var hasResumed = false
    /**
     * Set by loadData and cleared by the next load state, so each apiStart gets exactly one apiEnd
     * or apiError.
     */
    private var apiPending = false
    /**
     * Holds the pending auto-hide for the banner and title. Pausing or tapping the avatar again
     * cancels it.
     */
    var hideTimerJob: Job? = null

    override fun initView() {
        super.initView()
        binding.initView()
        observeViewModel()
    }

    /**
     * Left empty because loading is driven by onResume and the refresh and retry hooks through
     * loadData(resetDuration).
     */
    override fun loadData() {
    }

    override fun onDraftOpened(info: UgcDraftInfo) {
        // Shows the overlay with backgroundColor 0 while the view model opens the draft. A null
        // path is passed as an empty string.
        binding.loadingView.showLoading(true, backgroundColor = 0)
        editorViewModel.openDraft(info.path ?: "")
    }

    override fun onDraftDeleted(info: EditorCreationShowInfo, context: Context) {
        binding.loadingView.showLoading(true, backgroundColor = 0)
        editorViewModel.deleteDraft(info, context)
    }

    private fun FragmentEditorCreateV2MineBinding.initView() {
        loadingView.showLoading(true, backgroundColor = -1)
        loadingView.setOnRetry { onEmptyRetry() }
        refreshLayout.setOnRefreshListener { onRefresh() }

        initAdapter()

        // The avatar button exists only when the UGC backup toggle is on. Its tap toggles the
        // banner and title.
        avatarImage.setVisible(PandoraToggle.isUgcBackup)
        avatarImage.setOnClickListener { onBackupClick(it) }

        // Starts with an empty count suffix until countLiveData sends a count.
        subtitleText.setTextValue(ResourceIds.editor_create_mine_title, "")

        // 按钮布局变化时同步标题的布局参数
        avatarImage.setOnLayoutChangeListener(viewLifecycleOwner) { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            val layoutParams = titleText.layoutParams as ConstraintLayout.LayoutParams
            // Pins the title's matchConstraintMaxWidth to the avatar's right edge minus 12dp. For example,
            // right = 300 px at density 3 gives 300 - 36 = 264.
            layoutParams.matchConstraintMaxWidth = right - DimenUtils.dp(this@EditorCreateV2MineFragment, 12)
            // The params are assigned back so the changed max width takes effect on the next
            // layout.
            titleText.layoutParams = layoutParams
        }
    }

    private fun observeViewModel() {
        editorViewModel.toastLiveData.observe(viewLifecycleOwner, ::showToast)
        editorViewModel.loadStateLiveData.observe(viewLifecycleOwner) {
            // The pull-to-refresh spinner stops on every state, including Fail, before the state
            // is applied.
            binding.refreshLayout.isRefreshing = false
            handleLoadState(it)
        }

        editorViewModel.fileResultLiveData.observe(viewLifecycleOwner, ::onFileResult)
        editorViewModel.countLiveData.observe(viewLifecycleOwner) { updateCountText(it.first, it.second) }

        setActivityResultListener(REQUEST_KEY_EDITOR_CREATION, viewLifecycleOwner, ::onRenameResult)
    }

    /**
     * Maps a load status and its item list onto the adapter, the load-more helper and the loading
     * view.
     */
    private fun handleLoadState(state: Pair<LoadStatus, List<EditorCreationShowInfo>?>) {
        val (status, data) = state
        // The first load state after loadData closes its apiStart call, as an error for Fail and as
        // an end for everything else.
        if (apiPending) {
            apiPending = false
            if (status.status == LoadType.Fail)
                apiError()
            else
                apiEnd()
        }

        when (status.status) {
            LoadType.Refresh,
            LoadType.RefreshEnd -> {
                // Refresh and RefreshEnd pass true as the third argument. Update passes it only
                // when the list is null or empty.
                mineAdapter.submitList(viewLifecycleOwner.lifecycle, data, true)
                if (data.isNullOrEmpty() && !status.message.isNullOrEmpty()) {
                    // Empty data with a message only hides the overlay. Empty data without a
                    // message goes through showContent, so the adapter's empty view shows.
                    binding.loadingView.hideLoading()
                } else if (data.isNullOrEmpty()) {
                    // 显示默认的内容布局
                    binding.loadingView.showContent()
                } else {
                    binding.loadingView.showContent()
                    // RefreshEnd means the first page is also the last, so load-more is closed at
                    // once. Plain Refresh reports that the first page has loaded.
                    if (status.status == LoadType.RefreshEnd) {
                        mineAdapter.loadMoreHelper.loadMoreEnd()
                    } else {
                        mineAdapter.notifyFirstPageLoaded()
                    }
                }
            }
            LoadType.LoadMore -> {
                mineAdapter.submitList(viewLifecycleOwner.lifecycle, data)
                mineAdapter.loadMoreHelper.loadMoreComplete()
                binding.loadingView.showContent()
            }
            LoadType.End -> {
                mineAdapter.submitList(viewLifecycleOwner.lifecycle, data)
                mineAdapter.loadMoreHelper.loadMoreEnd()
                binding.loadingView.showContent()
            }
            LoadType.Fail -> {
                mineAdapter.loadMoreHelper.loadMoreFail()
                // The full empty state appears only when the overlay is still visible, there is no
                // data and there is no network. Otherwise the current content stays and only
                // load-more is marked failed.
                if (binding.loadingView.isVisible && data.isNullOrEmpty() && !NetworkUtil.isNetworkAvailable()) {
                    binding.loadingView.showEmpty(true)
                } else {
                    binding.loadingView.showContent()
                }
            }

            LoadType.Update -> {
                mineAdapter.submitList(viewLifecycleOwner.lifecycle, data, data.isNullOrEmpty())
                binding.loadingView.showContent()
            }
            else -> {
                binding.loadingView.showContent()
            }
        }
    }

    private fun initAdapter() {
        // The guard stops a second empty view from being added when the view is recreated, because
        // the adapter survives that.
        if (!mineAdapter.hasEmptyView()) {
            val emptyStateBinding = AdapterEditorCreateV2MineEmptyBinding.inflate(layoutInflater)
            emptyStateBinding.root.layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            mineAdapter.setEmptyView(emptyStateBinding.root)
        }

        val loadMoreHelper = mineAdapter.loadMoreHelper
        // Load-more paging is wired only when the isUgcBackupNotDeletePublish toggle is off. With
        // the toggle on, a refresh is the only way to load.
        if (!PandoraToggle.isUgcBackupNotDeletePublish) {
            loadMoreHelper.setEnableLoadMore(true)
            loadMoreHelper.setEmptyView(EmptyStateProvider())
            loadMoreHelper.setOnLoadMoreListener { loadMoreIfIdle() }
        }
        // A long press on the publish child opens the options dialog. It returns false, leaving
        // the event unconsumed, when the position has no item.
        mineAdapter.setOnItemChildLongClickListener { adapter, _, position ->
            val item =
                adapter.getItemOrNull(position) as EditorCreationShowInfo? ?: return@setOnItemChildLongClickListener false
            showMoreOptionsDialog(item)
            true
        }

        mineAdapter.addChildClickViewIds(R.id.item_editor_create_publish)
        mineAdapter.addChildLongClickViewIds(R.id.item_editor_create_publish)
        mineAdapter.setOnItemChildClickListener { _, view, position ->
            val item =
                mineAdapter.getItem(position) as? EditorCreationShowInfo ?: return@setOnItemChildClickListener
            when (view.id) {
                R.id.item_editor_create_publish -> {
                    // Cloud-only items go to the backup flow. A local item without draftInfo makes
                    // the click do nothing.
                    if (item.isOnlyCloud) {
                        goUgcBackup(item)
                    } else {
                        val draftInfo = item.draftInfo ?: return@setOnItemChildClickListener
                        EventTracker.track(AnalyticsEvents.mgsFailEvent, buildEventParams(item))

                        // The flag is set before the launch. onResume resets it only on the path
                        // that runs a full load.
                        editorViewModel.isLaunchInProgress = true

                        launcher?.launchGameById(
                            this,
                            draftInfo.jsonConfig.gid,
                            draftInfo.path,
                            draftInfo.jsonConfig.parentPackageName ?: "",
                            draftInfo.jsonConfig.fileId ?: "",
                            ResIdBean().setTimestamp(System.currentTimeMillis())
                                .setActionName(draftInfo.jsonConfig.gid)
                                .setScreenName(draftInfo.jsonConfig.gid)
                                .setSourceType(5002)
                                .setDuration(ResIdBean.getTypeNone())
                        )
                    }
                }
            }
        }
        // Every item the adapter reports as shown records its own exposure.
        mineAdapter.setOnItemShowListener { item, pos ->
            item.trackShow()
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = mineAdapter
    }

    /**
     * 刷新中则忽略 loadMore
     */
    private fun loadMoreIfIdle() {
        // Load-more requests are dropped while a pull-to-refresh is still running, so only the
        // refresh loads data.
        if (binding.refreshLayout.isRefreshingState()) return
        editorViewModel.loadMore()
    }

    /**
     * 更新数量文本
     */
    private fun updateCountText(count: Int, maxCount: Long) {
        // For example, count 3 with backup on and maxCount 50 gives " (3/50)", and with backup off
        // it gives " (3)". A count of 0 leaves the suffix empty.
        binding.subtitleText.setTextValue(
            ResourceIds.editor_create_mine_title,
            if (count > 0) {
                " (${count}${if (PandoraToggle.isUgcBackup) "/${maxCount}" else ""})"
            } else {
                ""
            }
        )
    }

    private fun onFileResult(file: File?) {
        if (file != null) {
            // A non-null file reloads the list with the transparent overlay and then shows the
            // success toast. A null file shows only the failure toast.
            loadData(true)
            showToastResId(ResourceIds.file_result_success)
        } else {
            showToastResId(ResourceIds.file_result_failed)
        }
    }

    private fun showToast(msg: String?) {
        // A null message falls back to the generic failure string.
        showToastText(msg ?: getString(ResourceIds.common_failed))
    }

    private fun onRenameResult(requestKey: String, data: Bundle) {
        if (requestKey != REQUEST_KEY_EDITOR_CREATION) return
        // A rename is applied only for the local-refresh result, and only when both the path and
        // the new name are present.
        if (data.getString(RENAME_DIALOG_RESULT) == RESULT_REFRESH_LOCAL) {
            val path = data.getString(KEY_PATH) ?: return
            val newName = data.getString(KEY_NEW_NAME) ?: return
            editorViewModel.renameDraft(newName, path)
        }
    }

    private fun createMineAdapter(): EditorCreateMineAdapter {
        return EditorCreateMineAdapter(Glide.with(this))
    }

    override fun onDestroyView() {
        // The adapter lives longer than the view, so it is detached and its load-more listener
        // cleared before the view is destroyed.
        binding.recyclerView.adapter = null
        mineAdapter.loadMoreHelper.setOnLoadMoreListener(null)
        mineAdapter.loadMoreHelper.loadMoreComplete()
        popBackStackAndClear(REQUEST_KEY_EDITOR_CREATION)
        super.onDestroyView()
    }

    override fun onPause() {
        // Pausing hides the banner and title and drops the pending auto-hide, so they come back
        // hidden.
        setViewsVisible(binding.bannerImage, binding.titleText, visible = false)
        hideTimerJob?.cancel()
        hideTimerJob = null
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // A later resume only refreshes the current items, unless the view model is restoring. The
        // first resume, or one during a restore, sets hasResumed, clears isLaunchInProgress and
        // runs a full load with the overlay.
        if (hasResumed && !editorViewModel.isRestoring()) {
            mineAdapter.refreshItems()
        } else {
            hasResumed = true
            editorViewModel.isLaunchInProgress = false
            loadData(true)
        }
    }

    private fun onBackupClick(view: View) {
        // The avatar tap toggles the banner: a visible banner is hidden at once, and a hidden one
        // is shown and scheduled to hide.
        if (binding.bannerImage.isVisible) {
            setViewsVisible(binding.bannerImage, binding.titleText, visible = false)
            hideTimerJob?.cancel()
            hideTimerJob = null
        } else {
            setViewsVisible(binding.bannerImage, binding.titleText, visible = true)
            hideTimerJob?.cancel()
            // Launched in the view lifecycle scope, so the job is cancelled when the view is
            // destroyed. It hides both views after 3000 ms.
            hideTimerJob = viewLifecycleOwner.lifecycleScope.launch {
                delay(3000)
                setViewsVisible(binding.bannerImage, binding.titleText, visible = false)
                hideTimerJob = null
            }
        }
    }

    /**
     * stateEmpty 재시도
     */
    private fun onEmptyRetry() {
        // A retry passes false, so the overlay is shown only if this is the very first load.
        loadData(false)
    }

    /**
     * 아래로 당겨서 새로 고침
     */
    private fun onRefresh() {
        loadData(false)
    }

    /**
     * 读取数据
     */
    fun loadData(resetDuration: Boolean = false) {
        // The first call always shows the overlay with backgroundColor -1. Later calls show it
        // with 0 only when resetDuration is true; for example, pull-to-refresh passes false and
        // shows none.
        if (isFirstLoad) {
            isFirstLoad = false
            binding.loadingView.showLoading(true, backgroundColor = -1)
        } else if (resetDuration) {
            binding.loadingView.showLoading(true, backgroundColor = 0)
        }
        // 加载数据
        apiPending = true
        // apiPending is set before apiStart so that handleLoadState can close this call on the
        // next state.
        apiStart()
        editorViewModel.refreshData()
    }

    companion object {
        private const val REQUEST_KEY_EDITOR_CREATION = "request_key_editor_creation"
        private const val RENAME_DIALOG_RESULT = "rename_local_dialog_result"
        private const val RESULT_REFRESH_LOCAL = "result_refresh_local"
        private const val KEY_PATH = "key_path"
        private const val KEY_NEW_NAME = "key_new_name"
    }
}
