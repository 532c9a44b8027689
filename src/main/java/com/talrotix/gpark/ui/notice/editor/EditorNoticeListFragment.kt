/*
 * Shows a paged list of editor notices. loadData launches, on the view's lifecycle scope, a
 * collector that feeds each PagingData emitted by the injected MetaApi into the base fragment's
 * adapter, then calls refresh on it. A jump click records an analytics event carrying the notice's
 * archive id, opens a route through UgcRouter and then pops this screen off the navigation stack.
 */
package com.talrotix.gpark.ui.notice.editor

import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import editornotice.MetaApi
import com.talrotix.gpark.data.model.editor.EditorNotice
import app.notice.BaseNoticeFragment
import kotlinx.coroutines.flow.collectLatest
import org.koin.android.ext.android.inject
import app.analytics3.AnalyticsEvents
import app.analytics3.EventTracker
import app.navigation.UgcRouter

class EditorNoticeListFragment : BaseNoticeFragment() {

    private val viewModel by inject<MetaApi>()

    override fun getPageName() = "notice_list"

    override fun loadData() {
        super.loadData()
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            // collectLatest drops work on an older paging snapshot as soon as a newer one is
            // emitted, so the adapter only receives the current one.
            viewModel.pagingFlow().collectLatest {
                adapter.submitData(it)
            }
        }
        viewModel.refresh()
    }

    override fun onJumpClick(notice: EditorNotice.Notice) {
        EventTracker.dispatch(AnalyticsEvents.AVATAR_TAB_EVENT_SHOW) {
            this["ugcid"] = notice.archiveId.toString()
        }
        UgcRouter.openDuplicateImage(requireActivity(), 0, 0, null, 0L, getPageName(), 0)
        findNavController().navigateUp()
    }
}
