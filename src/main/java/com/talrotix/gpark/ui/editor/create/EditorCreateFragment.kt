/*
 * Shows the editor create page: a header with up to three template banners, a title header with a
 * draft count, and a paged list of the user's drafts. EditorCreateViewModel publishes templates,
 * load states, counts, toasts and file results as LiveData. bindObservers routes each of these
 * into the headers or the adapter. Resume, pull-to-refresh and a successful file result all go
 * through updateStatusBar, which asks the view model to reload drafts. The resulting load state
 * comes back through showLoadStatus. The firstLoad flag picks which loading overlay the first of
 * those refreshes shows.
 */
package com.talrotix.gpark.ui.editor.create

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.analytics3.AnalyticsEvents
import app.analytics3.EventTracker
import app.editor.create.EditorCreateMineAdapter as EditorCreateAdapter
import app.editor.create.EditorCreateFragmentArgs
import app.editor.create.EditorCreateViewModel
import mgs.interactor.EditorInteractor
import app.lifecycle2.dp
import app.lifecycle2.getColorCompat
import app.lifecycle2.onItemChildClick
import app.lifecycle2.onItemChildLongClick
import app.lifecycle2.setHeight
import app.lifecycle2.setOnClick
import app.lifecycle2.setTextWithArgs
import app.lifecycle2.showToastResId
import app.lifecycle2.showToastText
import app.resources.R
import com.meta.lib.api.resolve.data.model.DataResult
import com.meta.lib.api.resolve.data.model.data
import com.meta.lib.api.resolve.data.model.isEmpty
import app.storage3.viewBinding
import app.util2.DensityUtil
import app.widget.EmptyStateProvider
import com.bumptech.glide.Glide
import com.meta.biz.ugc.model.EditorTemplate
import com.meta.biz.ugc.model.UgcDraftInfo
import com.talrotix.gpark.data.model.LoadStatus
import com.talrotix.gpark.data.model.LoadType
import com.talrotix.gpark.data.model.editor.EditorCreationShowInfo
import com.talrotix.gpark.databinding.FragmentEditorCreateBinding
import com.talrotix.gpark.databinding.HeaderCreationTitleBinding
import com.talrotix.gpark.databinding.HeaderTemplateFirstEditionBinding
import com.talrotix.gpark.function.analytics.resid.ResIdBean
import com.talrotix.gpark.function.pandora.PandoraToggle
import editor2.BaseEditorFragment
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class EditorCreateFragment : BaseEditorFragment() {

    override val binding by viewBinding(FragmentEditorCreateBinding::inflate)

    private val viewModel: EditorCreateViewModel by viewModel()
    /**
     * Both header bindings are lazy fields of the fragment, so they are inflated once per fragment
     * instance and can outlive a single view; initList has to detach them before attaching them
     * again.
     */
    private val templateHeader: HeaderTemplateFirstEditionBinding by lazy { HeaderTemplateFirstEditionBinding.inflate(LayoutInflater.from(context)) }
    private val creationHeader: HeaderCreationTitleBinding by lazy { HeaderCreationTitleBinding.inflate(LayoutInflater.from(context)) }
    /**
     * Glide is bound to this fragment, so image requests made by the adapter follow the fragment's
     * lifecycle.
     */
    private val adapter by lazy { EditorCreateAdapter(Glide.with(this)) }

    /**
     * Navigation arguments: isFromTab decides back-button handling and the event source, and
     * source overrides that source when non-empty.
     */
    private val sourceViewModel by navArgs<EditorCreateFragmentArgs>()

    private val editorInteractor: EditorInteractor by inject()

    override fun getPageName() = "create_tab"

    override fun initView() {
        super.initView()
        setupViews()
        bindObservers()
    }

    override fun loadData() {
    }

    private fun setupViews() {
        // Opened as a tab there is nothing to go back to, so the back icon is hidden; otherwise
        // back pops the navigation stack.
        if (sourceViewModel.isFromTab) {
            binding.titleBar.setBackIconVisible(false)
        } else {
            binding.titleBar.setOnBackClickedListener {
                findNavController().navigateUp()
            }

        }

        // Banner height follows a 335:195 width-to-height ratio
        templateHeader.shapeImage1.setHeight(((DensityUtil.screenWidth() - 40.dp) * 195 / 335.0F).toInt())
        // The white loading overlay covers the page until the first template result arrives, when
        // the templates observer hides it.
        binding.loadingView.showLoading(true, null, ContextCompat.getColor(requireContext(), R.color.white))
        binding.refreshLayout.setOnRefreshListener {
            // The templates observer clears the refreshing flag, and the load-more listener skips
            // requests while this flag is set.
            binding.refreshLayout.isRefreshing = true
            updateStatusBar(loadApi = false)
        }
        initList()
        bindTemplateClicks()

        // Source is the argument value when non-empty; otherwise "tab" when opened from a tab and
        // "home" when not.
        EventTracker.dispatch(AnalyticsEvents.SEARCH_BACK_CLICK) {
            val src: CharSequence? = sourceViewModel.source
            this["source"] =
                if (src.isNullOrEmpty()) {
                    if (sourceViewModel.isFromTab) "tab" else "home"
                } else {
                    src
                }
        }
    }

    private fun bindObservers() {
        viewModel.templates.observe(viewLifecycleOwner) { result ->
            binding.refreshLayout.isRefreshing = false
            binding.loadingView.hide()
            bindTemplateHeader(result)
        }
        // A null message falls back to the generic network error string.
        viewModel.toastLiveData.observe(viewLifecycleOwner) { errorMsg ->
            showToastText(errorMsg ?: getString(R.string.network_error))
        }
        viewModel.loadStateLiveData.observe(viewLifecycleOwner) { result ->
            binding.loadingView.hide()
            showLoadStatus(result)
        }
        viewModel.fileResultLiveData.observe(viewLifecycleOwner) {
            // A non-null file result reloads drafts behind the mask overlay (loadApi = true) and
            // reports success; null reports failure only.
            if (it != null) {
                updateStatusBar(true)
                showToastResId(R.string.saved_success)
            } else {
                showToastResId(R.string.saved_failed)
            }
        }
        // The pair carries the draft count first and the total second, as used by
        // updateDraftCount.
        viewModel.countLiveData.observe(viewLifecycleOwner) {
            updateDraftCount(it.first, it.second)
        }
    }

    /**
     * A View that already has a parent cannot be added to another, so each header root is removed
     * from any previous parent first.
     */
    private fun initList() {
        (templateHeader.root.parent as? ViewGroup)?.removeView(templateHeader.root)
        (creationHeader.root.parent as? ViewGroup)?.removeView(creationHeader.root)
        adapter.addHeaderView(templateHeader.root)
        adapter.addHeaderView(creationHeader.root)
        adapter.loadMoreModule.isEnableLoadMore = true

        adapter.loadMoreModule.run {
            // The load-more footer and listener are installed only when this toggle is off.
            if (!PandoraToggle.isUgcBackupNotDeletePublish) {
                isEnableLoadMore = true
                loadMoreView = EmptyStateProvider()
                setOnLoadMoreListener {
                    // Skipping load-more during a pull-to-refresh keeps a page request from
                    // overlapping a full reload.
                    if (!binding.refreshLayout.isRefreshing) {
                        viewModel.loadMore()
                    }
                }
            }
        }

        adapter.onItemChildClick { baseAdapter, _, position ->
            val item =
                baseAdapter.getItemOrNull(position) as EditorCreationShowInfo? ?: return@onItemChildClick
            showMoreOptionsDialog(item)
        }
        adapter.addChildClickViewIds(R.id.viewMore)
        adapter.onItemChildLongClick { _, view, position ->
            val item = adapter.getItem(position)
            when (view.id) {
                R.id.viewMore -> {
                    // Only items carrying draft info can be launched; others ignore the long
                    // press.
                    val draftInfo = item.draftInfo ?: return@onItemChildLongClick
                    EventTracker.dispatch(AnalyticsEvents.mgsFailEvent) {
                        putAll(buildEventParams(item))
                    }

                    // With no launcher available nothing is launched.
                    launcher?.let { editorLauncher ->
                        val target = draftInfo.jsonConfig
                        editorLauncher.launchGameById(
                            this@EditorCreateFragment,
                            target.gid,
                            draftInfo.path,
                            target.parentPackageName.orEmpty(),
                            target.fileId.orEmpty(),
                            ResIdBean().setTimestamp(System.currentTimeMillis())
                                .setActionName(target.gid).setScreenName(target.gid)
                                .setSourceType(5002).setDuration(ResIdBean.getTypeNone())
                        )
                    }
                }
            }
        }
        binding.recyclerView.setAdapter(adapter)
    }


    /**
     * Shows the mask overlay while the view model opens the draft at the given path; a null path
     * is passed as an empty string.
     */
    override fun onDraftOpened(info: UgcDraftInfo) {
        binding.loadingView.showLoading(true, null, requireContext().getColorCompat(R.color.loading_mask))
        viewModel.openDraft(info.path.orEmpty())
    }

    override fun onDraftDeleted(info: EditorCreationShowInfo, context: Context) {
        binding.loadingView.showLoading(true, null, ContextCompat.getColor(requireContext(), R.color.white))
        viewModel.deleteDraft(info, context)
    }

    override fun onDestroyView() {
        // The adapter is a fragment-level lazy value, so detaching it lets the destroyed
        // RecyclerView be released while the adapter lives on.
        binding.recyclerView.adapter = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Drafts are reloaded on every resume, so changes made elsewhere show up when the page
        // returns.
        updateStatusBar(loadApi = false)
    }

    /**
     * Only the first call shows the white overlay; later calls show the mask overlay only when
     * loadApi is true. Every call reloads drafts.
     */
    private fun updateStatusBar(loadApi: Boolean = false) {
        if (firstLoad) {
            firstLoad = false
            binding.loadingView.showLoading(true, null, ContextCompat.getColor(requireContext(), R.color.white))
        } else if (loadApi) {
            binding.loadingView.showLoading(true, null, ContextCompat.getColor(requireContext(), R.color.loading_mask))
        }
        viewModel.refreshDrafts()
    }

    private fun bindTemplateClicks() {
        val shapeImages = listOf(
            templateHeader.shapeImage1,
            templateHeader.shapeImage2,
            templateHeader.shapeImage3
        )
        // Each banner maps by index to the current template list. With two templates, tapping the
        // third (index 2) fails the size check and shows the failure toast.
        shapeImages.forEachIndexed { index, shapeableImageView ->
            shapeableImageView.setOnClick {
                val list = viewModel.templates.value?.data
                if (list.isNullOrEmpty() || list.size <= index) {
                    showToastResId(R.string.failed_toast)
                } else {
                    val item = list[index]

                    EventTracker.dispatch(AnalyticsEvents.GAME_FIVE_PICTURE_MORE_CLICK) {
                        // The position is reported one-based, so the first banner sends "1".
                        this["parent_type"] = (index + 1).toString()
                        this["gameidentity"] = item.gameIdentity ?: ""
                        this["gameid"] = item.gid ?: ""
                    }

                    val bean = ResIdBean().setTimestamp(System.currentTimeMillis())
                        .setActionName(item.gid)
                        .setScreenName(item.gid).setSourceType(5001)
                        .setDuration(ResIdBean.getTypeNone())
                    launcher?.startTemplateGame(this, item, bean)
                }
            }
        }
    }

    private fun bindTemplateHeader(result: DataResult<List<EditorTemplate>?>) {
        val shapeImages = listOf(
            templateHeader.shapeImage1,
            templateHeader.shapeImage2,
            templateHeader.shapeImage3
        )
        val nameViews = listOf(
            templateHeader.textView1,
            templateHeader.textView2,
            templateHeader.textView3
        )
        // Each slot shows the template at the same index. Missing slots hide their name, and their
        // image falls back to the no-data icon when result.isEmpty() holds; otherwise only the
        // placeholder shows.
        val templates = result.data

        nameViews.forEachIndexed { index, textView ->
            val check = templates?.getOrNull(index)
            textView.text = check?.name
            textView.isGone = check == null
            Glide.with(this)
                .load(check?.icon ?: if (result.isEmpty()) R.drawable.icon_not_data else null)
                .placeholder(R.drawable.sp_color_3e4247_8)
                .into(shapeImages[index])
        }

    }

    /**
     * Example: count 3 and size 10 give " (3/10)" with backup enabled and " (3)" without. A count
     * of 0 gives an empty suffix and hides the group.
     */
    private fun updateDraftCount(count: Int, size: Long) {
        creationHeader.titleText.setTextWithArgs(
            R.string.draft_count,
            if (count > 0) {
                if (PandoraToggle.isUgcBackup) " ($count/$size)" else " ($count)"
            } else {
                ""
            }
        )
        creationHeader.group.isGone = count <= 0
    }

    private fun showLoadStatus(status: Pair<LoadStatus, List<EditorCreationShowInfo>?>) {
        val loadStatus = status.first
        val drafts = status.second
        when (loadStatus.status) {
            // A refresh replaces the list. An empty result with a message shows the header error.
            // A non-empty result ends paging on RefreshEnd or marks the first page as loaded.
            // avatarView is shown only when a refresh yields no drafts and no message.
            LoadType.Refresh, LoadType.RefreshEnd -> {
                adapter.submitList(viewLifecycleOwner.lifecycle, drafts, refresh = true)
                if (drafts.isNullOrEmpty() && !loadStatus.message.isNullOrEmpty()) {
                    creationHeader.loadingView.showError()

                    creationHeader.avatarView.isGone = true
                    return
                }
                if (!drafts.isNullOrEmpty()) {
                    creationHeader.loadingView.hide()

                    if (loadStatus.status == LoadType.RefreshEnd) {
                        adapter.loadMoreModule.loadMoreEnd()
                    } else {
                        adapter.notifyFirstPageLoaded()
                    }

                    creationHeader.avatarView.isGone = true
                    return
                }

                creationHeader.avatarView.isGone = false
                creationHeader.loadingView.hide()
            }

            // Appended pages are added without the refresh flag, and the load-more footer is reset
            // for the next page.
            LoadType.LoadMore -> {
                adapter.submitList(viewLifecycleOwner.lifecycle, drafts)
                adapter.loadMoreModule.loadMoreComplete()

                creationHeader.loadingView.hide()
                creationHeader.avatarView.isGone = true
            }

            // Same as LoadMore, except the footer is told no further pages exist.
            LoadType.End -> {
                adapter.submitList(viewLifecycleOwner.lifecycle, drafts)
                adapter.loadMoreModule.loadMoreEnd()

                creationHeader.loadingView.hide()
                creationHeader.avatarView.isGone = true
            }

            LoadType.Fail -> {
                adapter.loadMoreModule.loadMoreFail()
                creationHeader.loadingView.hide()
                creationHeader.avatarView.isGone = true
            }

            // The list is replaced (refresh = true) only when the updated list is empty;
            // avatarView is visible only in that case.
            LoadType.Update -> {
                loadStatus.message
                adapter.submitList(viewLifecycleOwner.lifecycle, drafts, drafts.isNullOrEmpty())
                creationHeader.avatarView.isGone = !drafts.isNullOrEmpty()
            }

            else -> {
                creationHeader.loadingView.hide()
                creationHeader.avatarView.isGone = true
            }
        }
    }

    /**
     * Set during construction, so updateStatusBar sees true on its first call even though the
     * declaration comes last.
     */
    private var firstLoad = true
}
