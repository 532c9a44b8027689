/*
 * Shows the user's friends as a paged list with an alphabet index and, when opened as a share
 * target, passes the chosen friend to a share-option screen and reports the outcome when the
 * fragment closes. initView builds the adapter, then attaches listeners, then starts collecting
 * two view-model flows: the loading flow drives the refresh spinner, and the contacts flow fills
 * the list and switches between the empty view and the index. In share mode, picking a friend
 * records selectUuid, and the share callback sets shareSuccess and leaves through exitWithResult.
 * onDestroy reads those two fields to send a success, failure or cancel notice, or a fragment
 * result.
 */
package com.talrotix.gpark.ui.friend.contacts

import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.paging.PagingData
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics3.AnalyticsEvents
import app.analytics3.EventTracker
import app.fragment.BaseFragment
import com.bumptech.glide.Glide
import com.meta.lib.api.resolve.data.model.failed
import com.meta.lib.api.resolve.data.model.loading
import com.meta.lib.api.resolve.data.model.succeeded
import com.talrotix.gpark.data.model.share.ShareResult
import com.talrotix.gpark.databinding.FragmentContactListBinding
import contacts.ContactsAdapter
import contacts.ContactsViewModel
import contacts.ShareViewModel
import extension.pickDisplayName
import app.lifecycle2.setFragmentResult
import app.lifecycle2.setVisible
import extension.toSectionChar
import app.friend.model.FriendInfo
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.storage3.LifecycleViewBindingProperty
import app.paging2.bindStatusWithCallback
import app.resources.AvatarOptions
import app.navigation.ChatSettingNavigator
import app.navigation.DeepLinkRouter
import router.OfficialAccountNavigator
import app.util2.WebDataHelper
import app.startup2.MetaApi

class ContactListFragment : BaseFragment() {
    override val binding: FragmentContactListBinding by LifecycleViewBindingProperty {
        FragmentContactListBinding.inflate(layoutInflater)
    }
    val contactsViewModel: ContactsViewModel by viewModel()
    val shareViewModel: ShareViewModel by navArgs()
    /**
     * The callback is enabled from the start, so while it is registered every back press goes
     * through exitWithResult instead of the default pop.
     */
    val onBackPressedCallback by lazy {
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                exitWithResult()
            }

        }
    }
    /**
     * setupRecyclerView assigns this. bindListeners, observeData and getSectionLetter all read it,
     * so initView must keep setupRecyclerView first or the first access throws.
     */
    lateinit var adapter: ContactsAdapter
    /**
     * Only onShareOptionChanged sets this, and onDestroy reads it to choose which result to
     * report.
     */
    var shareSuccess = false
    /**
     * Set only in share mode. onDestroy treats non-null as a failed share with a chosen friend and
     * null as a cancel.
     */
    var selectUuid: String? = null

    override fun getPageName(): String = "friend_list"

    /**
     * Leaves the screen first, then may launch follow-up work. Editor mode wins over a message,
     * and a message is used only when it is not empty. If the activity is already finishing,
     * nothing happens.
     */
    private fun exitWithResult() {
        if (requireActivity().isFinishing) return
        findNavController().navigateUp()

        if (shareViewModel.isEditorMode) {
            DeepLinkRouter.openEditor(requireActivity())
        } else if (shareViewModel.hasMessage) {
            val message = shareViewModel.message
            if (!message.isNullOrEmpty()) {
                MetaApi.launchGame(shareViewModel.message ?: "")
            }
        }
    }

    private fun bindListeners() {
        // The item at the clicked position is cast to FriendInfo before it is routed.
        adapter.setOnItemClickListener { _, position ->
            onContactSelected(adapter.peek(position) as FriendInfo)
        }
        binding.titleBar.setOnBackClickedListener {
            exitWithResult()
        }
        // Tapping the empty-state layout and pulling to refresh both reload the list.
        binding.contentLayout.setOnClickListener {
            reloadContacts()
        }
        binding.refreshLayout.setOnRefreshListener {
            reloadContacts()
        }
    }

    private fun observeData() {
        // Each collector runs in the view lifecycle scope, so it stops when the view is destroyed
        // and never touches a released binding.
        viewLifecycleOwner.lifecycleScope.launch {
            contactsViewModel.loadingFlow.collect { data ->
                when {
                    data.loading -> {
                        // The spinner is set only when its state would change. Any state that is
                        // neither loading nor finished leaves it as it is.
                        if (!binding.refreshLayout.isRefreshing) {
                            binding.refreshLayout.isRefreshing = true
                        }
                    }

                    data.failed || data.succeeded -> {
                        if (binding.refreshLayout.isRefreshing) {
                            binding.refreshLayout.isRefreshing = false
                        }
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            contactsViewModel.contactsFlow.collect { pagingData ->
                adapter.submitData(
                        viewLifecycleOwner.lifecycle,
                        PagingData.from(pagingData)
                )

                // An empty list shows a placeholder image, chosen by WebDataHelper.isOverseas, and
                // hides the index. A non-empty list hides the placeholder and shows the index.
                if (pagingData.isEmpty()) {
                    val res = if (!WebDataHelper.isOverseas())
                        AvatarOptions.emptyListImage
                    else AvatarOptions.emptyListImageAlt
                    binding.emptyImage.setImageResource(res)
                    binding.contentLayout.setVisible(true)
                } else {
                    binding.contentLayout.setVisible(false)
                }
                binding.alphabetIndex.setVisible(pagingData.isNotEmpty())
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Removing before adding keeps a single registration even though onResume runs many times.
        // Tying it to viewLifecycleOwner also drops the callback when the view goes away.
        onBackPressedCallback.remove()
        requireActivity().onBackPressedDispatcher.addCallback(
                viewLifecycleOwner,
                onBackPressedCallback
        )

        EventTracker.track(AnalyticsEvents.C_IM_CONTACTS_TAB_SHOW)
    }

    override fun initView() {
        setupRecyclerView()
        bindListeners()
        observeData()
    }

    /**
     * There is no explicit load here, because the flow collectors started in initView supply the
     * data.
     */
    override fun loadData() {}

    private fun setupRecyclerView() {
        adapter = ContactsAdapter(Glide.with(requireContext()))
        val concatAdapter = ConcatAdapter(adapter)
        val layoutManager = LinearLayoutManager(
                requireContext(),
                RecyclerView.VERTICAL,
                false
        )

        // This also writes contentLayout visibility, through setEmptyViewVisible, so the empty
        // view has two paths that can change it.
        adapter.bindStatusWithCallback(
                lifecycleOwner = viewLifecycleOwner,
                loadingView = null,
                refreshLayout = binding.refreshLayout,
                callback = { empty ->
                    setEmptyViewVisible(empty)
                }
        )

        binding.apply {
            recyclerView.layoutManager = layoutManager
            recyclerView.adapter = concatAdapter
            // The index receives the inner adapter, not the concat adapter, and turns a position
            // into a letter through getSectionLetter.
            alphabetIndex.bindList(recyclerView, adapter) { pos ->
                getSectionLetter(pos)
            }
        }
    }

    private fun setEmptyViewVisible(empty: Boolean) {
        binding.contentLayout.setVisible(empty)
    }

    /**
     * Example: the display name "bob" gives 'b', which becomes 'B' and is then passed to
     * toSectionChar. A missing item or an empty name gives '#', and '#' is also passed as the
     * fallback.
     */
    private fun getSectionLetter(pos: Int): Char {
        val name = (adapter.peek(pos) as FriendInfo?)?.pickDisplayName() ?: ""
        val first = name.firstOrNull() ?: '#'
        return first.uppercaseChar().toSectionChar('#')
    }

    /**
     * Clears the view model's cache and then calls refresh, in that order.
     */
    private fun reloadContacts() {
        contactsViewModel.clearCache()
        contactsViewModel.refresh()
    }

    fun onContactSelected(data: FriendInfo) {
        // Both events fire on every selection, before any routing, official accounts included.
        EventTracker.track(AnalyticsEvents.C_EVENT_FRIEND_CLICK_SEND_MESSAGE)

        EventTracker.dispatch(
                AnalyticsEvents.C_IM_CHAT_CLICK
        ) { put("from", 2) }

        val chatTag = data.tags?.firstOrNull()
        // a first tag with this id routes to the official account page
        if (chatTag != null && chatTag.id == -2333333) {
            OfficialAccountNavigator.openOfficialAccount(
                    this,
                    data.metaNumber ?: "",
                    data.uuid,
                    "2"
            )
            return
        }

        // A non-empty share title means share mode: selectUuid is recorded and a callback is
        // passed. Otherwise no callback is passed, so shareSuccess stays false and selectUuid
        // stays null.
        if (!shareViewModel.title.isNullOrEmpty()) {
            selectUuid = data.uuid
            ChatSettingNavigator.openShareOption(
                    fragment = this,
                    targetUuid = data.uuid,
                    name = data.name,
                    isOfficial = data.isOfficial(),
                    share = null,
                    isRTC = null,
                    lastGame = shareViewModel.title,
                    shareOptionCallback = ::onShareOptionChanged
            )
        } else {
            ChatSettingNavigator.openShareOption(
                    fragment = this,
                    targetUuid = data.uuid,
                    name = data.name,
                    isOfficial = data.isOfficial(),
                    share = null,
                    isRTC = null,
                    lastGame = null
            )
        }
    }

    /**
     * Called by the share-option screen. It stores the outcome before leaving, so onDestroy sees
     * it.
     */
    private fun onShareOptionChanged(shareSuccess: Boolean) {
        this.shareSuccess = shareSuccess
        exitWithResult()
    }

    override fun onDestroy() {
        super.onDestroy()

        // Nothing is reported unless both title and url are non-empty. The url then serves as the
        // share id and as the fragment-result key.
        if (shareViewModel.title.isNullOrEmpty() || shareViewModel.url.isNullOrEmpty()) {
            return
        }
        val url = shareViewModel.url ?: return
        // For editor mode or a non-empty message, results go through ShareResult: success with
        // selectUuid, failure code 1100 when a friend was chosen, otherwise cancel. Other cases
        // return a fragment result.
        if (shareViewModel.isEditorMode
                || (shareViewModel.hasMessage && !shareViewModel.message.isNullOrEmpty())
        ) {
            if (shareSuccess) {
                ShareResult.notifySuccess(
                        url, "friend",
                        selectUuid
                )
            } else {
                val uuid = selectUuid
                if (uuid != null) {
                    ShareResult.notifyFail(
                            url, "friend",
                            1100, null,
                            extra = uuid
                    )
                } else {
                    ShareResult.notifyCancel(
                            url, "friend"
                    )
                }
            }
        } else {
            setFragmentResult(
                    requestKey = url, bundleOf(
                    "SHARE_CALLBACK" to shareSuccess,
                    "select_uuid" to selectUuid
            )
            )
        }
    }

    override fun onDestroyView() {
        // Clearing the adapter before super stops the RecyclerView from keeping the fragment-held
        // adapter past the view's end.
        binding.recyclerView.adapter = null
        super.onDestroyView()
    }

    companion object {
    }
}
