/*
 * Shows a paged list of system messages for one message group. The group content type argument
 * picks one of two adapters, and a row of header tabs parsed from a JSON argument may appear above
 * the list. initView first runs setupToolbar, which sets up the title bar, the list adapter with
 * its status view and load-more footer, and the tabs. It then runs loadInitialData, which streams
 * paging data from the view model into the same adapter. Item and tab clicks open links through
 * deep links or a web view and report the outcome to analytics. A back press may show a
 * notification dialog before leaving.
 */
package com.talrotix.gpark.ui.im.activities

import app.analytics3.AnalyticsEvents
import app.analytics3.EventTracker
import android.graphics.Color
import android.net.Uri
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.paging.CombinedLoadStates
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import app.fragment.BaseFragment
import com.google.gson.reflect.TypeToken
import com.talrotix.gpark.R
import com.talrotix.gpark.data.model.SysActivitiesInfo
import com.talrotix.gpark.data.model.SysHeaderInfo
import com.talrotix.gpark.databinding.FragmentSysActivitiesBinding
import com.talrotix.gpark.function.deeplink.DeepLinkRouter
import com.talrotix.gpark.function.pandora.PandoraToggle
import extension.clearDecorations
import app.lifecycle2.navigateUp
import kotlinx.coroutines.flow.collectLatest
import app.played.LoadMoreAdapter
import app.logging.Logger2
import app.navigation.WebViewNavActions
import app.notice.NotificationReminder
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.paging2.bindStatusWithText
import sysmessage.ActivityAdapter
import sysmessage.HeaderTabAdapter
import sysmessage.SysDetailListFragmentArgs
import sysmessage.SysMessageAdapter
import sysmessage.SysViewModel
import app.util2.AppInstallUtils
import app.util2.GsonUtil
import app.storage3.LifecycleViewBindingProperty

class SysDetailListFragment : BaseFragment() {
    private val sysViewModel by viewModel<SysViewModel>()
    private val navArgs by navArgs<SysDetailListFragmentArgs>()

    private val activityAdapter by lazy {
        ActivityAdapter()
    }

    /**
     * Computed once, on first read. It is true only when the toggle is on and the message type is
     * 1, and it drives both the tab adapter's layout and whether header tabs appear.
     */
    private val useNewLayout by lazy { PandoraToggle.isNewMessage && navArgs.type == 1L }

    /**
     * The flag passed here must agree with the click wiring in initRecyclerView, where the new
     * layout listens only on the action button.
     */
    private val tabAdapter: SysMessageAdapter by lazy {
        SysMessageAdapter(useNewLayout)
    }
    /**
     * Holds the footer's load-state listener so onDestroyView can detach it. It stays null until
     * initRecyclerView runs and is reset after the view is destroyed.
     */
    private var footerListener: ((CombinedLoadStates) -> Unit)? = null

    override val binding: FragmentSysActivitiesBinding by LifecycleViewBindingProperty { FragmentSysActivitiesBinding.inflate(layoutInflater) }

    override fun getPageName(): String = "SysActivitiesFragment"

    override fun initView() {
        setupToolbar()
        loadInitialData()
    }

    /**
     * Left empty because loading starts from initView through loadInitialData.
     */
    override fun loadData() {
    }

    override fun onDestroyView() {
        // Uses the same groupContentType test as initRecyclerView, so the listener is removed from
        // the adapter it was added to. The adapters are lazy fields that outlive the view, so each
        // view recreation would otherwise leave an older listener attached.
        footerListener?.let { (if (navArgs.groupContentType == 1) activityAdapter else tabAdapter).removeLoadStateListener(it) }
        footerListener = null
        super.onDestroyView()
    }

    private fun setupToolbar() {
        binding.run {
            titleBar.setTitle(navArgs.title)
            titleBar.setOnBackClickedListener { checkNotificationPermission() }
            initRecyclerView()

            // Returns at once unless useNewLayout is set, so the tab list stays unused for other
            // groups.
            setupHeaderTabs()
        }
    }

    private fun initRecyclerView() {
        // Group content type 1 uses ActivityAdapter on the default background. Any other value
        // uses SysMessageAdapter on a grey background.
        if (navArgs.groupContentType == 1) {
            with(activityAdapter) {
                bindStatusWithText(
                    viewLifecycleOwner,
                    binding.loadingView,
                    binding.refreshLayout,
                    text = getString(R.string.no_data_at_the_moment),
                    icon = R.drawable.img_empty,
                    callback = { refresh() }
                )
                // The footer's retry re-runs the adapter's failed load. The listener passes only
                // the append state on, so the footer reflects loading of further pages and not the
                // first load.
                val footerAdapter = LoadMoreAdapter { retry() }
                val listener: (CombinedLoadStates) -> Unit = { states ->
                    footerAdapter.loadState = states.append
                }
                footerListener = listener
                addLoadStateListener(listener)

                // The footer adapter comes second, so it renders after the last message.
                binding.recyclerView.adapter = ConcatAdapter(this, footerAdapter)
                // A null from peek means there is no item to open, and the click is ignored.
                setOnItemClickListener { _, position ->
                    peek(position)?.let { openActivityLink(it) }
                }
                // Logs an exposure event each time a row view attaches, so a row scrolled away and
                // back is logged again.
                setOnViewAttachedListener { _, position ->
                    peek(position)?.let {
                        EventTracker.trackPairs(
                            AnalyticsEvents.C_INFORMATION_CHOOSE_SKIP_SHOW,
                            "group_id" to navArgs.groupId,
                            "assignment_id" to it.source,
                            "message_id" to it.msgId,
                            "mould_id" to it.tempId,
                            "taskid" to it.sourceTaskId
                        )
                    }
                }
            }
        } else {
            binding.contentLayout.setBackgroundColor(Color.parseColor("#f6f6f6"))
            with(tabAdapter) {
                bindStatusWithText(
                    viewLifecycleOwner,
                    binding.loadingView,
                    binding.refreshLayout,
                    text = getString(R.string.no_data_at_the_moment),
                    icon = R.drawable.img_empty,
                    callback = { refresh() }
                )
                val footerAdapter = LoadMoreAdapter { retry() }
                val listener: (CombinedLoadStates) -> Unit = { states ->
                    footerAdapter.loadState = states.append
                }
                footerListener = listener
                addLoadStateListener(listener)
                binding.recyclerView.adapter = ConcatAdapter(this, footerAdapter)
                // With the new layout only the action button opens the link. Otherwise a tap
                // anywhere on the row does.
                if (useNewLayout) {
                    addChildClickViewIds(R.id.vActionButton)
                    setOnChildClickListener { _, position ->
                        peek(position)?.let { openActivityLink(it) }
                    }
                } else {
                    setOnItemClickListener { _, position ->
                        peek(position)?.let { openActivityLink(it) }
                    }
                }
                setOnViewAttachedListener { _, position ->
                    runCatching { peek(position) }.getOrNull()?.let {
                        EventTracker.trackPairs(
                            AnalyticsEvents.C_INFORMATION_CHOOSE_SKIP_SHOW,
                            "group_id" to navArgs.groupId,
                            "assignment_id" to it.source,
                            "message_id" to it.msgId,
                            "mould_id" to it.tempId,
                            "taskid" to it.sourceTaskId
                        )
                    }
                }
            }
        }
    }

    private fun loadInitialData() {
        // The block is tied to the view's lifecycle and only runs while the view is at least
        // started. collectLatest cancels a pending submitData when newer paging data arrives.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            sysViewModel.loadActivities(navArgs.groupId).collectLatest { pagingData ->
                if (navArgs.groupContentType == 1) {
                    activityAdapter.submitData(pagingData)
                } else {
                    tabAdapter.submitData(pagingData)
                }
            }
        }
        // The unread count is handed to the view model only for activity groups.
        if (navArgs.groupContentType == 1)
            sysViewModel.updateUnReadCount(navArgs.unReadCount)
    }

    private fun setupHeaderTabs() {
        if (!useNewLayout) return

        val jsonList = navArgs.TabList
        // A blank string and a parse error both yield null; the error is logged first. A null or
        // empty list leaves the tab list untouched.
        val list: ArrayList<SysHeaderInfo.TabItemEntity>? = try {
            if (!jsonList.isNullOrBlank()) {
                val typeToken =
                    object : TypeToken<ArrayList<SysHeaderInfo.TabItemEntity>>() {}.type
                GsonUtil.gson.fromJson(jsonList, typeToken)
            } else {
                null
            }
        } catch (e: Exception) {
            Logger2.logException(e)
            null
        }

        if (list.isNullOrEmpty()) {
            return
        }
        binding.secondRecyclerView.clearDecorations()
        // The span count equals the tab count, so every tab sits in one row; for example, 3 tabs
        // give 3 equal columns.
        binding.secondRecyclerView.layoutManager =
            GridLayoutManager(context, list.size, GridLayoutManager.VERTICAL, false)
        binding.secondRecyclerView.adapter =
            HeaderTabAdapter(list).apply {
                setOnItemClickListener { _, position ->
                    val item = list[position]
                    val linkType = item.linkType
                    // The link opens only when type and value are both present and the type is
                    // supported. The click event is logged either way, and a null linkValue is
                    // sent as the text "null".
                    if (!linkType.isNullOrEmpty() && !item.linkValue.isNullOrEmpty() && item.isSupportLinkType())
                        handleLinkType(linkType, item.linkValue!!)
                    EventTracker.trackPairs(
                        AnalyticsEvents.C_INFORMATION_AGE_SHOW,
                        "group_id" to navArgs.groupId,
                        "jumpid" to item.id.toString(),
                        "jumpurl" to item.linkValue.toString(),
                        "source" to navArgs.source
                    )
                }
            }
    }

    /**
     * Returns whether the link was handled. A link type matching none of the three cases returns
     * false without acting.
     */
    private fun handleLinkType(linkType: String, linkValue: String): Boolean {
        var ret = false

        when (linkType) {
            "native" -> {
                // If the value does not parse as a URI, it returns false before routing.
                val uri = kotlin.runCatching { Uri.parse(linkValue) }.getOrNull() ?: return false
                ret = DeepLinkRouter.route(
                    requireActivity(),
                    this,
                    null,
                    uri,
                    "sys_message"
                ).isSuccess()
            }

            "webview_inner" -> {
                WebViewNavActions.openUrl(this, url = linkValue, openInBrowser = false)
                // Opening the in-app web view counts as handled without checking the page.
                ret = true
            }

            "webview_out" -> {
                ret = AppInstallUtils.openUrl(requireActivity(), linkValue)
            }
        }

        return ret
    }

    private fun openActivityLink(info: SysActivitiesInfo) {
        val linkUrl = info.linkValue
        val linkUri = Uri.parse(linkUrl ?: "")
        // Native routing also needs a non-empty linkType. A null linkValue becomes an empty URI.
        // Inner and outer web links share one call and differ only in openInBrowser.
        val ret = if (info.isNative() && info.linkType.isNullOrEmpty().not()) {
            DeepLinkRouter.route(
                requireActivity(),
                this,
                null,
                linkUri,
                "sys_message"
            ).isSuccess()
        } else if (info.isWebInner() || info.isWebOut()) {
            WebViewNavActions.openUrl(
                this,
                null,
                url = linkUri.toString(),
                openInBrowser = info.isWebOut()
            )
            true
        } else false

        // The checks run in order: a missing type or value gives "no_link", then an unsupported
        // type gives "no_support_type", then a successful open gives "ok". For example, a
        // supported native link the router rejects ends as "no_support_value".
        val result = if (info.linkType.isNullOrEmpty() || info.linkValue.isNullOrEmpty()) {
            "no_link"
        } else if (!info.isSupportLinkType()) {
            "no_support_type"
        } else if (ret) {
            "ok"
        } else {
            "no_support_value"
        }
        EventTracker.trackPairs(
            AnalyticsEvents.C_INFORMATION_PAGE_SHOW,
            "group_id" to navArgs.groupId,
            "assignment_id" to info.source,
            "message_id" to info.msgId,
            "mould_id" to info.tempId,
            "jump_result" to result,
            "taskid" to info.sourceTaskId
        )
    }

    // On back, shows the notification dialog when the view model flags it, otherwise leaves
    private fun checkNotificationPermission() {
        // The enabled flag is cleared before the dialog shows, so the plain dialog appears once.
        // The alert flag is not cleared and can show its dialog on each back press.
        if (sysViewModel.notificationEnabledFlow.value == true) {
            sysViewModel.clearNotificationEnabled()
            showNotificationDialog(false)
            Logger2.log("showAppNotificationDialog")
        } else if (sysViewModel.notificationAlertFlow.value == true) {
            showNotificationDialog(true)
            Logger2.log("showAppNotificationDialog_num")
        } else {
            navigateUp()
        }
    }

    /**
     * Dismissing the dialog leaves the page. The positive callback only logs: result "0" when its
     * argument is true and "1" otherwise, with "num" added for the review variant.
     */
    fun showNotificationDialog(isReview: Boolean) {
        EventTracker.track(AnalyticsEvents.C_REVIEW_REPORT_CANCEL_CLICK)
        val map = HashMap<String, String>()
        if (isReview) {
            map["num"] = PandoraToggle.postInteractPushNotificationFrequency.toString()
        }
        NotificationReminder.showConfirmDialog(
            this,
            getString(R.string.Notification_title),
            getString(R.string.Notification_message),
            getString(R.string.Notification_confirm),
            getString(R.string.Notification_cancel_button),
            onDismissCallBack = {
                navigateUp()
            },
            onPositive = {
                if (it) {
                    map["result"] = "0"
                    EventTracker.track(AnalyticsEvents.C_REVIEW_REPORT_REPORT_CLICK, map)
                } else {
                    map["result"] = "1"
                    EventTracker.track(AnalyticsEvents.C_REVIEW_REPORT_REPORT_CLICK, map)
                }
            }
        )
    }
}
