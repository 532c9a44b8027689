/*
 * Shows a player card dialog in a multiplayer room, with the player's avatar, name, number and a
 * paged horizontal list of that player's UGC games. Construction runs initDialog, which inflates
 * one of two ViewStubs: the full card if the player already has UGC games, otherwise the empty
 * card. The full card then fetches games page by page through MgsServiceImpl, and updateUgcGames
 * feeds the adapter. The action button's look depends on whether the player is the viewer and on
 * friendRelation, and its clicks go to the RoomEventListener. Dismissing cancels pending fetches.
 */
package app.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewStub
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.meta.biz.mgs.data.model.MgsPlayerInfo
import com.meta.biz.mgs.data.model.UgcGame
import com.meta.lib.api.resolve.data.model.data
import com.talrotix.gpark.R
import com.talrotix.gpark.data.model.GameDetailInfo
import com.talrotix.gpark.databinding.DialogMgsUgcCardBinding
import com.talrotix.gpark.databinding.ViewMgsUgcCardBinding
import com.talrotix.gpark.databinding.ViewMgsUgcEmptyCardBinding
import com.talrotix.gpark.function.analytics.resid.ResIdBean
import com.talrotix.gpark.function.pandora.PandoraToggle
import app.dialogmanager.DialogWindowHelper
import ext.colorOf
import ext.drawableOf
import app.lifecycle2.setInvisible
import ext.setOnItemChildClickThrottled
import app.lifecycle2.setOnThrottledClickListener
import app.lifecycle2.visible
import mgs.interactor.AccountStore
import app.cache.local.AppDataStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.mgs.launch.RoomActionLauncher
import mgs.callback.RoomEventListener
import app.widget.EmptyStateProvider
import app.mgs.impl.MgsServiceImpl
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.context.GlobalContext
import app.viewutil.ToastUtil
import app.analytics3.AnalyticsEvents
import app.analytics3.EventTracker
import transform.AvatarTransformation
import ugc.UgcGameAdapter

class MgsUgcCardDialog(
    private val context: Context,
    private val activity: Activity,
    private val gameInfo: GameDetailInfo?,
    private val playerInfo: MgsPlayerInfo,
    private val actions: RoomEventListener,
) : Dialog(activity, android.R.style.Theme_Dialog), KoinComponent {

    /**
     * Assigned in setupDialog before either bind method runs, because both read
     * dialogBinding.root.
     */
    private lateinit var dialogBinding: DialogMgsUgcCardBinding
    /**
     * At most one of cardBinding and emptyCardBinding is set, since setupDialog binds only one
     * card; the show*State methods update whichever is non-null.
     */
    private var cardBinding: ViewMgsUgcCardBinding? = null
    private var emptyCardBinding: ViewMgsUgcEmptyCardBinding? = null
    private val viewModel by inject<AccountStore>()
    val pageSize = 10
    val adapter: UgcGameAdapter by lazy { UgcGameAdapter() }
    /**
     * Computed once, on first use, by comparing the logged-in user's uuid with the player's. A
     * later login change is not seen. With no user info loaded, this holds only if the player's
     * uuid is also null.
     */
    private val isSelf by lazy { viewModel.userInfo.value?.uuid == playerInfo.uuid }
    /**
     * For a null gameInfo, toString turns the missing values into the text "null", not an empty
     * string.
     */
    private val eventParams = hashMapOf("gameId" to gameInfo?.id.toString(),
        "gamepkg" to gameInfo?.getPackageName().toString()
    )
    /**
     * Coroutines run on the main thread. dismiss cancels only the children, so the scope can still
     * launch new fetches afterwards.
     */
    private val scope = MainScope()

    /**
     * Runs after the property initializers above it, so scope, eventParams and the lazy members
     * are ready when the view is built.
     */
    init {
        initDialog()
    }

    override fun dismiss() {
        // Tracked on every dismiss, including the close that follows an item click and the close
        // for a missing window.
        EventTracker.track(
            AnalyticsEvents.C_EVENT_CLICK_MGS_GAME_SURE, mapOf(
                "gameId" to gameInfo?.id.toString(),
                "gamepkg" to gameInfo?.getPackageName().toString(),
            )
        )
        // Stops in-flight game fetches so no result reaches the adapter after the dialog is gone.
        scope.coroutineContext.cancelChildren()
        super.dismiss()
    }

    private fun initDialog() {
        // With no window, no view is built and the dialog closes at once.
        val win = window
        if (win != null) {
            setupDialog()
            EventTracker.track(AnalyticsEvents.ENGINE_VERSION_NO_MATCH_DIALOG_SHOW_UPGRADE_CLICK, buildEventParams())
        } else {
            dismiss()
        }
    }

    /**
     * Returns the Job. lastId is passed on to updateUgcGames: null means the first page and
     * replaces the list, and any other value appends a page.
     */
    fun requestUgcGames(openId: String?, lastId: String?) = scope.launch {
        // The game id is only sent along with an open id
        MgsServiceImpl.getUgcGameList(
            openId?.let { gameInfo?.id ?: "" }.orEmpty(), openId.orEmpty(), lastId.orEmpty(), pageSize, playerInfo.uuid.orEmpty(), "2"
        ).collect { result ->
            withContext(Dispatchers.Main) {
                updateUgcGames(result.data?.dataList, lastId)
            }
        }
    }

    fun setupDialog() {
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        // Must run before bindUgcCard or bindEmptyCard.
        dialogBinding = DialogMgsUgcCardBinding.inflate(LayoutInflater.from(context))
        // The player's preloaded ugcGameList only chooses which card to show. The full card's list
        // content comes from requestUgcGames.
        if (!playerInfo.ugcGameList.isNullOrEmpty()) {
            bindUgcCard()
        } else {
            bindEmptyCard()
        }
        DialogWindowHelper.configureDialog(
            activity, context, this, dialogBinding.root, 0.75f, 17, -1, -1
        )
    }

    fun bindUgcCard() {
        // After a stub is inflated it leaves the view tree. If the id no longer resolves to a
        // ViewStub, the else branch hides that view, or does nothing when the id is gone.
        dialogBinding.root.findViewById<View>(R.id.stubTop).let { target ->
            if (target is ViewStub) {
                val ugcBinding = ViewMgsUgcCardBinding.bind(target.inflate())
                Glide.with(context).load(playerInfo.avatar)
                    .transform(AvatarTransformation())
                    .into(ugcBinding.avatarImage)

                ugcBinding.timeText.text = playerInfo.nickname
                ugcBinding.labelGroup.labelIcon.isVisible = playerInfo.isOfficial
                ugcBinding.likeCountText.text =
                    getContext().getString(R.string.mgs_dialog_ugc_number, playerInfo.metaNumber)

                ugcBinding.tagList.apply {
                    layoutManager = LinearLayoutManager(this@MgsUgcCardDialog.getContext())
                        .apply { orientation = LinearLayoutManager.HORIZONTAL }
                    adapter = this@MgsUgcCardDialog.adapter
                }

                // The next page is keyed by the orderId of the last loaded item. Because this
                // lastId is non-null, updateUgcGames appends instead of replacing.
                adapter.loadMoreModule.isAutoLoadMore = true
                adapter.loadMoreModule.setOnLoadMoreListener {
                    requestUgcGames(playerInfo.openId, adapter.data.last().orderId)
                }

                adapter.loadMoreModule.loadMoreView = EmptyStateProvider()
                adapter.addChildClickViewIds(R.id.ugc_game_item)
                // Only clicks on ugc_game_item with a non-empty id are tracked and forwarded. The
                // dialog closes after any child click.
                adapter.setOnItemChildClickThrottled { adapter, view, position ->
                    val ugcId = (adapter.getItem(position) as UgcGame).id
                    if (view.id == R.id.ugc_game_item && ugcId.isNotEmpty()) {
                        EventTracker.track(
                            AnalyticsEvents.C_GAME_INVITE_TOAST_REFUSE_CLICK, mutableMapOf<String, Any>()
                                .apply {
                                    putAll(eventParams)
                                    this["ugcid"] = ugcId
                                }
                        )
                        // The toggle picks the callback. onNameChanged also receives the game id,
                        // or an empty string when gameInfo is null.
                        if (PandoraToggle.enableUgcDetail) {
                            actions.onNameChanged(ugcId, gameInfo?.id ?: "")
                        } else {
                            actions.onTextReceived(ugcId)
                        }
                    }
                    dismiss()
                }

                ugcBinding.badgeImage.setOnThrottledClickListener {
                    dismiss()
                }

                ugcBinding.shadowView.setOnThrottledClickListener {
                    dismiss()
                }

                ugcBinding.infoLayout.setOnThrottledClickListener {
                    onActionClick()
                }

                ugcBinding.actionLayout.setOnThrottledClickListener { view ->
                    RoomActionLauncher.showPlayerProfile(
                        context,
                        activity,
                        playerInfo.uuid,
                        playerInfo.nickname,
                        gameInfo?.id ?: ""
                    )
                }

                // Viewers cannot open their own profile from the card.
                if (isSelf) {
                    ugcBinding.actionLayout.setInvisible()
                }

                // Must be assigned before the state calls below, which change only non-null
                // bindings.
                cardBinding = ugcBinding
                if (isSelf) {
                    showInviteState()
                } else {
                    // Relation 1 shows the friend state and 2 the pending state. Any other value,
                    // including 0, shows the load-error text with the button enabled, and
                    // onActionClick handles relation 0.
                    when (playerInfo.friendRelation) {
                        1 -> showFriendState()
                        2 -> showPendingState()
                        else -> showLoadErrorState()
                    }
                }

                // Only the full card fetches games. The empty card never calls requestUgcGames.
                requestUgcGames(playerInfo.openId, null)
            } else {
                target?.visible(false)
            }
        }
    }

    /**
     * Mirrors bindUgcCard on the empty stub, with the same click and state rules but no game list
     * or adapter.
     */
    fun bindEmptyCard() {
        dialogBinding.root.findViewById<View>(R.id.stubBottom).let { target ->
            if (target is ViewStub) {
                val ugcEmptyBinding = ViewMgsUgcEmptyCardBinding.bind(target.inflate())
                Glide.with(context).load(playerInfo.avatar)
                    .transform(AvatarTransformation())
                    .into(ugcEmptyBinding.avatarImage)

                ugcEmptyBinding.subtitleText.text = playerInfo.nickname
                ugcEmptyBinding.badgeImage.isVisible = playerInfo.isOfficial
                ugcEmptyBinding.likeCountText.text =
                    getContext().getString(R.string.mgs_dialog_ugc_number, playerInfo.metaNumber)

                ugcEmptyBinding.iconImage.setOnThrottledClickListener {
                    dismiss()
                }

                ugcEmptyBinding.shadowView.setOnThrottledClickListener {
                    dismiss()
                }

                ugcEmptyBinding.infoLayout.setOnThrottledClickListener {
                    onActionClick()
                }

                ugcEmptyBinding.actionLayout.setOnThrottledClickListener { view ->
                    RoomActionLauncher.showPlayerProfile(
                        context,
                        activity,
                        playerInfo.uuid,
                        playerInfo.nickname,
                        gameInfo?.id ?: ""
                    )
                }

                if (isSelf) {
                    ugcEmptyBinding.actionLayout.setInvisible()
                }

                emptyCardBinding = ugcEmptyBinding
                if (isSelf) {
                    showInviteState()
                } else {
                    when (playerInfo.friendRelation) {
                        1 -> showFriendState()
                        2 -> showPendingState()
                        else -> showLoadErrorState()
                    }
                }
            } else {
                target?.visible(false)
            }
        }
    }

    /**
     * Handles three cases in order: the viewer's own card, a guest viewer, and a logged-in viewer
     * with relation 0. A logged-in viewer with any other relation gets no action or event.
     */
    fun onActionClick() {
        val params = buildEventParams()
        if (isSelf) {
            actions.onRoomSwitched()
            EventTracker.track(AnalyticsEvents.EVENT_MGS_CARD_SELF_CLICK, params)
        } else if (!viewModel.isLoggedIn()) {
            ToastUtil.show(context.getString(R.string.mgs_room_guest_limit))
            // The guest event merges the game ids from eventParams with the full status params.
            EventTracker.dispatch(AnalyticsEvents.EVENT_MGS_CARD_GUEST_CLICK) {
                putAll(eventParams)
                putAll(params)
            }
        } else if (playerInfo.friendRelation == 0) {
            actions.onPlayerInfo(playerInfo)
            EventTracker.track(AnalyticsEvents.EVENT_MGS_CARD_ADD_FRIEND_CLICK, params)
        }
    }

    /**
     * Checks run in order, and the first match wins. Example: a logged-in viewer, isFriend false
     * and friendRelation 2, falls through to status 4; with isFriend true the status is 3 whatever
     * the relation.
     */
    fun buildEventParams(): HashMap<String, Any> {
        val status = if (isSelf) {
            5
        } else if (!viewModel.isLoggedIn()) {
            2
        } else if (playerInfo.isFriend) {
            3
        } else if (playerInfo.friendRelation == 1) {
            0
        } else {
            4
        }
        // Looks up the tracking bean stored for this game id and falls back to a default ResIdBean
        // when none exists.
        val resIdBean = GlobalContext.get().get<AppDataStore>().analyticsHelper.getResIdBean(gameInfo?.id ?: "") ?: ResIdBean()
        // A duration of -1 counts as unset and is replaced by the click type.
        val type =
            resIdBean.duration.takeIf { it != -1L } ?: ResIdBean.getTypeClick()
        val location = resIdBean.actionName ?: ""
        // eventParams is merged last. Its keys differ from the four above, so nothing is
        // overwritten.
        return hashMapOf<String, Any>(
            "location" to "user_info_card",
            "status" to status,
            "ugc_type" to type,
            "ugc_parent_id" to location
        ).apply { putAll(eventParams) }
    }

    /**
     * Shown for the viewer's own card: the invite text, an enabled button background and a visible
     * cover icon.
     */
    fun showInviteState() {
        cardBinding?.apply {
            titleText.text = context.getString(R.string.mgs_dialog_ugc_invite)
            infoLayout.background =
                getContext().getDrawable(R.drawable.bg_mgs_card_action_enabled)
            infoLayout.isEnabled = true
            coverImage.setImageDrawable(drawableOf(R.drawable.ic_mgs_card_invite))
            coverImage.visible()
        }
        emptyCardBinding?.apply {
            titleText.text = context.getString(R.string.mgs_dialog_ugc_invite)
            infoLayout.background =
                getContext().getDrawable(R.drawable.bg_mgs_card_action_enabled)
            infoLayout.isEnabled = true
            coverImage.setImageDrawable(drawableOf(R.drawable.ic_mgs_card_invite))
            coverImage.visible()
        }
    }

    /**
     * Keeps the button enabled, like the invite state, but with the loading-error text and the
     * friend icon.
     */
    fun showLoadErrorState() {
        cardBinding?.apply {
            titleText.text = context.getString(R.string.mgs_dialog_ugc_loading_error)
            infoLayout.background =
                getContext().getDrawable(R.drawable.bg_mgs_card_action_enabled)
            infoLayout.isEnabled = true
            coverImage.setImageDrawable(drawableOf(R.drawable.ic_mgs_card_friend))
            coverImage.visible()
        }
        emptyCardBinding?.apply {
            titleText.text = context.getString(R.string.mgs_dialog_ugc_loading_error)
            infoLayout.background =
                getContext().getDrawable(R.drawable.bg_mgs_card_action_enabled)
            infoLayout.isEnabled = true
            coverImage.setImageDrawable(drawableOf(R.drawable.ic_mgs_card_friend))
            coverImage.visible()
        }
    }

    /**
     * Disables the button, greys the title and hides the cover image, so clicks on infoLayout no
     * longer reach onActionClick.
     */
    fun showPendingState() {
        cardBinding?.apply {
            titleText.text = context.getString(R.string.mgs_dialog_ugc_pending)
            infoLayout.background =
                getContext().getDrawable(R.drawable.bg_mgs_card_action_disabled)
            titleText.setTextColor(colorOf(R.color.mgs_card_text_disabled))
            infoLayout.isEnabled = false
            coverImage.setImageDrawable(drawableOf(R.drawable.ic_mgs_card_friend))
            coverImage.setInvisible()
        }
        emptyCardBinding?.apply {
            titleText.text = context.getString(R.string.mgs_dialog_ugc_pending)
            infoLayout.background =
                getContext().getDrawable(R.drawable.bg_mgs_card_action_disabled)
            titleText.setTextColor(colorOf(R.color.mgs_card_text_disabled))
            infoLayout.isEnabled = false
            coverImage.setImageDrawable(drawableOf(R.drawable.ic_mgs_card_friend))
            coverImage.setInvisible()
        }
    }

    /**
     * Same disabled look as the pending state, with the friend text.
     */
    fun showFriendState() {
        cardBinding?.apply {
            titleText.text = context.getString(R.string.mgs_dialog_ugc_friend)
            infoLayout.background =
                getContext().getDrawable(R.drawable.bg_mgs_card_action_disabled)
            titleText.setTextColor(colorOf(R.color.mgs_card_text_disabled))
            infoLayout.isEnabled = false
            coverImage.setImageDrawable(drawableOf(R.drawable.ic_mgs_card_friend))
            coverImage.setInvisible()
        }
        emptyCardBinding?.apply {
            titleText.text = context.getString(R.string.mgs_dialog_ugc_friend)
            titleText.setTextColor(colorOf(R.color.mgs_card_text_disabled))
            infoLayout.background =
                getContext().getDrawable(R.drawable.bg_mgs_card_action_disabled)
            infoLayout.isEnabled = false
            coverImage.setImageDrawable(drawableOf(R.drawable.ic_mgs_card_friend))
            coverImage.setInvisible()
        }
    }

    /**
     * Example with pageSize 10: a page of 10 items leaves more loading open, while 7 items, an
     * empty list or null ends it.
     */
    fun updateUgcGames(ugcGames: java.util.ArrayList<UgcGame>?, assistId: String?) {
        if (assistId != null) {
            // A null follow-up page adds nothing, but loading is still completed and ended below.
            if (ugcGames != null) adapter.addData(ugcGames)
            adapter.loadMoreModule.loadMoreComplete()
            if (ugcGames.isNullOrEmpty() || ugcGames.size < pageSize) {
                adapter.loadMoreModule.loadMoreEnd()
            }
        } else {
            // First page: replaces all items, and a null list clears them.
            adapter.setList(ugcGames)
            // layoutHeight is true when there are no games, and then bottomLayout on the full card
            // is hidden.
            val layoutHeight = ugcGames.isNullOrEmpty()
            cardBinding?.bottomLayout?.let {
                it.visible(!layoutHeight)
            }

            adapter.loadMoreModule.loadMoreComplete()
            if (ugcGames.isNullOrEmpty() || ugcGames.size < pageSize) {
                adapter.loadMoreModule.loadMoreEnd()
            }
        }
    }
}
