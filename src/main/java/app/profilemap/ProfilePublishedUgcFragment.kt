/*
 * Shows a user's published maps in a profile tab. The main Epoxy list is built from the view
 * model's gameList and loadEnd, and a second controller in wrapRecyclerView draws the tab strip
 * from tabs and page. Tapping a map opens a drop-down popup whose two actions pin or unpin it and
 * delete it; tapping more routes to UGC or game details, and exposure events come from an
 * EpoxyVisibilityTracker. The view model's keyword is the profile owner's uuid, taken from the
 * parent BaseProfilePage and, on one's own profile, updated from cached user info. mapsPopup and
 * listHelper are created in onViewCreated and must exist before onDestroyView dismisses and
 * detaches them.
 */
package app.profilemap

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.args
import com.airbnb.mvrx.asMavericksArgs
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.talrotix.gpark.data.model.SimpleListData
import com.talrotix.gpark.data.model.editor.ProfileMapTab
import com.talrotix.gpark.data.model.editor.UgcGameInfo.Games
import com.talrotix.gpark.data.model.user.MetaUserInfo
import com.talrotix.gpark.databinding.FragmentProfilePublishedUgcBinding
import com.talrotix.gpark.databinding.PopUpProfileMapsBinding
import com.talrotix.gpark.function.analytics.resid.ResIdBean
import com.talrotix.gpark.ui.core.views.MetaEpoxyController
import com.talrotix.gpark.ui.profile.BaseProfilePage
import com.talrotix.gpark.ui.profile.ugc.ProfilePublishedUgcFragmentArgs
import com.talrotix.gpark.ui.profile.ugc.ProfilePublishedUgcModelState
import com.talrotix.gpark.ui.profile.ugc.ProfilePublishedUgcViewModel
import app.analytics3.EventTracker
import app.analytics3.AnalyticsEvents
import app.navigation.GameRouter
import app.navigation.UgcRouter
import app.navigation.WebViewNavActions
import app.resources.R
import app.dialogmanager.SimpleListDialog
import app.widget.DropDownPopupWindow
import app.core.BaseBindingFragment
import app.lifecycle2.dp
import app.lifecycle2.gone
import app.lifecycle2.setOnSafeClickListener
import app.lifecycle2.setDrawables
import app.lifecycle2.visible
import app.model.text.loadMoreFooter
import app.model.text.simpleControllerWithTwoProps

class ProfilePublishedUgcFragment :
    BaseBindingFragment<FragmentProfilePublishedUgcBinding>(R.layout.fragment_profile_published_ugc) {

    private val args by args<ProfilePublishedUgcFragmentArgs>()
    private val viewModel: ProfilePublishedUgcViewModel by fragmentViewModel()

    /**
     * Recreated in each onViewCreated and cleared in onDestroyView. Both controllers read this
     * field while building models, so models built while no view exists get a null listener.
     */
    private var gameListener: ProfileMapListener? = null
    private lateinit var mapsPopup: DropDownPopupWindow
    private lateinit var listHelper: EpoxyVisibilityTracker

    /**
     * Inflated once per fragment instance and reused as the popup's content; every map tap
     * rewrites its texts, icons, visibility and click handlers for that map.
     */
    private val mapsBinding by lazy { PopUpProfileMapsBinding.inflate(layoutInflater) }
    /**
     * Lazy, so the call in onCreate creates it and lets it restore saved state before any view
     * exists.
     */
    private val mapsController by lazy { createMapsController() }

    /**
     * Empty until onViewCreated copies the parent page's uuid; on one's own profile
     * onUserInfoChanged may replace it later.
     */
    private var userUuid = ""

    companion object {
        fun newInstance(args: ProfilePublishedUgcFragmentArgs) =
            ProfilePublishedUgcFragment().apply {
                arguments = args.asMavericksArgs()
            }
    }

    override fun getPageName(): String {
        return "profile_tab_ugc"
    }

    override fun createController(): EpoxyController {
        return simpleControllerWithTwoProps(
            viewModel,
            ProfilePublishedUgcModelState::gameList,
            ProfilePublishedUgcModelState::loadEnd
        ) { list, loadMore ->
            this.bindGames(list, loadMore)
        }
    }

    override val recyclerView: EpoxyRecyclerView
        get() = binding.epoxyRecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mapsController.onRestoreInstanceState(savedInstanceState)
    }

    override fun invalidate() {

    }

    override fun onDestroyView() {
        gameListener = null
        // mapsPopup and listHelper are lateinit and set in onViewCreated, so this teardown relies
        // on that call having run first.
        mapsPopup.dismiss()
        listHelper.detach(recyclerView)
        super.onDestroyView()
    }

    override fun onPause() {
        // Hides the parent's friend entry while this tab is not in front; onResume recomputes it.
        updateFriendVisibility(false)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Needed because the onEach callback in initData passes false while the fragment is not
        // resumed, so the correct value has to be restored here.
        withState(viewModel) { state -> onModelStateChanged(state) }
        listHelper.run {
            // Clearing the stored states makes items that are already on screen report exposure
            // again, so each return to this page re-sends the exposure events.
            clearVisibilityStates()
            requestVisibilityCheck()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mapsController.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Requires the parent fragment to be a BaseProfilePage; the cast throws otherwise.
        userUuid = (parentFragment as BaseProfilePage).uuid
        viewModel.setKeyword(userUuid)
        if (args.isSelf) {
            viewModel.getCache().userInfoLiveData().observe(viewLifecycleOwner) { userInfo ->
                onUserInfoChanged(userInfo)
            }
        }

        gameListener = createGameListener()
        listHelper = EpoxyVisibilityTracker().apply { attach(recyclerView) }

        binding.loadingView.setOnClickEmptyBtn { onCreateClick() }
        binding.loadingView.setVerticalBias(0.08f)

        binding.wrapRecyclerView.run {
            setController(mapsController)
            skipIntercept = false
        }

        // The popup has to exist before any tap reaches onGameClick, and initData runs last so its
        // callbacks refer to views that are already bound.
        initPopupWindow()
        initData()
    }

    private fun createMapsController(): MetaEpoxyController {
        // The current page is passed to every tab, together with its index, so each tab model can
        // compare itself against the selected page.
        return simpleControllerWithTwoProps(
            viewModel,
            ProfilePublishedUgcModelState::tabs,
            ProfilePublishedUgcModelState::page
        ) { list, tabType ->
            list.forEachIndexed { index, map -> addProfileMapTab(map, tabType, index, gameListener) }
        }
    }

    private fun initData() {
        viewModel.registerAsyncErrorToast(ProfilePublishedUgcModelState::pages)
        viewModel.registerAsyncErrorToast(ProfilePublishedUgcModelState::deleteResult)
        viewModel.registerAsyncErrorToast(ProfilePublishedUgcModelState::pinResult)

        // updateTopBarState and retryLoad are handed over as callbacks; the shared helper decides
        // when the loading view calls them.
        viewModel.setupRefreshLoading(
            ProfilePublishedUgcModelState::pages,
            binding.loadingView,
            binding.refreshLayout,
            ::updateTopBarState,
            ::retryLoad
        )

        // The friend entry shows only while this tab is resumed, on one's own profile, with at
        // least one map. An empty list hides it.
        viewModel.onEach(ProfilePublishedUgcModelState::gameList) { list ->
            updateFriendVisibility(isResumed && isSelfProfile && list.isNotEmpty())
        }
    }

    private fun initPopupWindow() {
        mapsBinding.root.setOnSafeClickListener(233) { dismissPopup(it) }
        val popup = DropDownPopupWindow(mapsBinding.root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT).apply {
            isTouchable = true
            isOutsideTouchable = true
            isFocusable = true
            isClippingEnabled = false
            animationStyle = 0
        }
        mapsPopup = popup
    }

    private val isSelfProfile: Boolean get() = args.isSelf

    private fun updateFriendVisibility(visible: Boolean) {
        val parent = parentFragment
        if (parent is BaseProfilePage) {
            parent.updateFriendVisibility(visible)
        }
    }

    private fun createGameListener() = object : ProfileMapListener {

        override fun onGameClick(game: Games, groupRank: Int, view: View) {
            val pinText: Int
            // Pinned maps get the unpin icon and label, others the pin ones. Tapping secondText
            // hands the map and its rank to viewModel.pin.
            if (game.topOn) {
                mapsBinding.secondText.setDrawables(R.drawable.ic_unpin)
                pinText = R.string.space_unpin
            } else {
                mapsBinding.secondText.setDrawables(R.drawable.ic_pin)
                pinText = R.string.space_pin
            }

            mapsBinding.secondText.setText(pinText)
            mapsBinding.secondText.setHint(R.string.space_pin_drop)
            mapsBinding.secondText.setOnSafeClickListener(233) { onGameClickFirst(game, groupRank, it) }

            mapsBinding.firstText.setHint(pinText)
            mapsBinding.firstText.setOnSafeClickListener(233) { onGameClickSecond(game, it) }

            // For PGC entries firstText, which opens the delete dialog, is hidden along with its
            // divider, so only the pin action remains.
            if (game.isPgc) {
                mapsBinding.firstText.gone()
                mapsBinding.divider.gone()
            } else {
                mapsBinding.firstText.visible()
                mapsBinding.divider.visible()
            }

            // Measured with unspecified specs so the card's natural width and height are known
            // before showing; both offsets below use them.
            mapsBinding.cardView.measure(
                View.MeasureSpec.makeMeasureSpec(
                    0,
                    View.MeasureSpec.UNSPECIFIED
                ), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            val rect: Rect = Rect()
            view.getGlobalVisibleRect(rect)
            // Where the card's bottom would land if shown below the anchor. Example: if the
            // anchor's bottom is 1000 px, binding.dp(2) gives 6 and the card is 300 px tall, this
            // is 1294.
            val bottom: Int = rect.bottom - binding.dp(2) + mapsBinding.cardView.measuredHeight
            val offsetY: Int
            binding.refreshLayout.getGlobalVisibleRect(rect)
            // Show the popup above the anchor when it would run past the bottom of the list
            val isTop = bottom > rect.bottom
            // Example: with a list bottom of 1200 px, 1294 overflows, so isTop is true. With dp(4)
            // giving 12 and an anchor 90 px tall, offsetY = -12 - 90 - 300 = -402, which lifts the
            // card above the anchor. Otherwise the offset is only -6.
            offsetY = if (isTop) {
                -binding.dp(4) - view.height.coerceAtMost(view.measuredHeight) - mapsBinding.cardView.measuredHeight
            } else {
                -binding.dp(2)
            }

            // Lines the card's right edge up 4dp inside the anchor's right edge. Example: card 400
            // px, anchor 60 px, 4.dp 12 px gives -352.
            val offsetX: Int = -mapsBinding.cardView.measuredWidth + view.measuredWidth - 4.dp
            mapsPopup.showAtAnchor(
                view,
                offsetX,
                offsetY
            )
        }

        override fun onTabClick(tab: ProfileMapTab, position: Int) {
            viewModel.updatePaging(position, tab.type)
        }

        override fun onGameExposed(game: Games, rank: Int) {
            // Maps the view model's page to the tracked type: page 1 is sent as 2, page 2 as 3,
            // any other page as 1.
            val tabType = when (viewModel.snapshotState().page) {
                1 -> 2
                2 -> 3
                else -> 1
            }
            EventTracker.track(AnalyticsEvents.USERMAPS_LIST_SHOW, "type" to tabType)
            // Only UGC entries send the per-item event, and the rank is sent 1-based, so index 0
            // is sent as 1.
            if (game.isUgc) {
                EventTracker.track(
                    AnalyticsEvents.PROFILE_UGC_LIST,
                    "ugcid" to game.id,
                    "ugcname" to game.ugcGameName.toString(),
                    "type" to "1",
                    "rank" to rank + 1,
                )
            }
        }

        override fun onMoreClick(game: Games, rank: Int) {
            val tabType = when (viewModel.snapshotState().page) {
                1 -> 2
                2 -> 3
                else -> 1
            }
            EventTracker.track(AnalyticsEvents.USERMAPS_LIST_CLICK, "type" to tabType)
            if (game.isUgc) {
                EventTracker.track(
                    AnalyticsEvents.PROFILE_UGC_LIST,
                    "ugcid" to game.id,
                    "ugcname" to game.ugcGameName.toString(),
                    "type" to "2",
                    "rank" to rank + 1,
                )
                // The source type depends only on whether this is one's own profile; UGC entries
                // also carry their id as extra info.
                UgcRouter.openUgcDetailHalf(
                    this@ProfilePublishedUgcFragment, game.id, game.availableGameCode,
                    ResIdBean().setSourceType(if (isSelfProfile) 7808 else 7809)
                        .setExtraInfo(game.id)
                )
            } else {
                GameRouter.openGameDetail(
                    this@ProfilePublishedUgcFragment, game.gameCode,
                    ResIdBean().setSourceType(if (isSelfProfile) 7808 else 7809),
                    game.packageName
                )
            }
        }
    }

    /**
     * Public entry point; the dialog is shown in childFragmentManager, and onDeleteConfirmed
     * receives whichever option was picked.
     */
    fun showDeleteDialog(game: Games) {
        val dangerOption = SimpleListData(
            getString(R.string.space_delete),
            R.drawable.ic_delete_red,
            R.color.red_ff302f
        )
        val cancelOption = SimpleListData(getString(R.string.cancel))
        SimpleListDialog()
            .setItems(listOf(dangerOption, cancelOption))
            .setTitle(getString(R.string.space_delete_title))
            .setIconRes(R.drawable.ic_delete_dialog)
            .setOnItemSelected { confirmedOption ->
                onDeleteConfirmed(
                    dangerOption,
                    game,
                    confirmedOption
                )
            }
            .show(childFragmentManager, "CreationDeleteDialog")
    }

    private fun onDeleteConfirmed(
        dangerOption: SimpleListData,
        game: Games,
        confirmedOption: SimpleListData?
    ) {
        // Only the exact danger option deletes. Cancel and a null selection both take the else
        // branch and, for UGC entries, are tracked with result 2.
        if (confirmedOption == dangerOption) {
            if (game.isUgc) {
                EventTracker.track(
                    AnalyticsEvents.PROFILE_UGC_DELETE,
                    "ugcid" to game.id,
                    "ugcname" to game.ugcGameName.toString(),
                    "result" to "1",
                )
            }
            viewModel.deletePublishedUgc(game.id)
        } else {
            if (game.isUgc) {
                EventTracker.track(
                    AnalyticsEvents.PROFILE_UGC_DELETE,
                    "ugcid" to game.id,
                    "ugcname" to game.ugcGameName.toString(),
                    "result" to "2",
                )
            }
        }
    }

    private fun updateTopBarState() {
        val gameType = viewModel.snapshotState().page
        // On page 2 of one's own profile the empty state offers the creator action with its button
        // shown; in every other case the button shows only on one's own profile.
        if (gameType == 2 && isSelfProfile) {
            binding.loadingView.setText(
                getString(R.string.space_empty),
                R.drawable.ic_empty_content,
                true,
                getString(R.string.become_creator)
            )
        } else {
            binding.loadingView.setText(
                getString(R.string.space_publish_empty),
                R.drawable.ic_empty_content,
                isSelfProfile,
                getString(R.string.create_now)
            )
        }
    }

    private fun retryLoad() {
        viewModel.refresh()
    }

    private fun onCreateClick() {
        val state = viewModel.snapshotState()
        // Uses the same page-2-and-self condition as updateTopBarState, so the empty-state
        // button's text and the target it opens stay matched.
        val isCoCreate = state.page == 2 && isSelfProfile
        if (isCoCreate) {
            WebViewNavActions.openUrl(
                this,
                null,
                "https://home.example"
            )
        } else {
            EventTracker.track(AnalyticsEvents.PROFILE_UGC_CREATE)
            UgcRouter.openUgcAll(this, null, null)
        }
    }

    private fun onModelStateChanged(state: ProfilePublishedUgcModelState) {
        val showFriend = isSelfProfile && state.gameList.isNotEmpty()
        updateFriendVisibility(showFriend)
    }

    private fun onUserInfoChanged(userInfo: MetaUserInfo?) {
        // Ignores null user info and a null uuid.
        val uuid = userInfo?.uuid ?: return
        // Sets the keyword again only when the uuid has actually changed, so repeated emissions
        // for the same user don't reset the view model's keyword.
        if (!userUuid.equals(uuid)) {
            userUuid = uuid
            viewModel.setKeyword(userUuid)
        }
    }

    private fun MetaEpoxyController.bindGames(
        list: List<Games>,
        loadMore: Async<*>
    ) {
        // Each card gets its list index, which the listener callbacks receive as the rank.
        list.forEachIndexed { index, game ->
            addPublishedUgc(game, index, isSelfProfile, gameListener)
        }

        // With an empty list no footer is added, so the loading view's empty state is not followed
        // by a load-more row; the footer spans 2 columns and hides its end marker.
        if (list.isNotEmpty()) {
            loadMoreFooter(loadMore, spanSize = 2, showEnd = false) { viewModel.loadMore() }
        }
    }

    private fun dismissPopup(view: View) {
        mapsPopup.dismiss()
    }

    /**
     * Wired to secondText, so it handles pin and unpin. The popup closes once the request is
     * passed to the view model.
     */
    private fun onGameClickFirst(game: Games, rank: Int, view: View) {
        viewModel.pin(game, rank)
        mapsPopup.dismiss()
    }

    /**
     * Wired to firstText. The dialog opens before the popup closes, and deleting happens only if
     * the dialog confirms.
     */
    private fun onGameClickSecond(game: Games, view: View) {
        showDeleteDialog(game)
        mapsPopup.dismiss()
    }

}
