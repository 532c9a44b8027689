/*
 * Shows the room page as two pager tabs, room members and friends, and keeps the member tab in
 * step with the room. onInit fills the tab from the controller's snapshots and then attaches the
 * controller. The controller's main-thread callbacks update, replace or remove rows, and close the
 * page when the room closes or its info is null. Actions from the tab views go back through
 * callbacks to the controller, with analytics events tagged by game id and package. hide tears all
 * of this down and reports the time spent.
 */
package app.mgs.room2

import android.app.Activity
import android.app.Application
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.viewpager.widget.ViewPager
import com.meta.biz.mgs.data.model.MGSMessage
import com.meta.biz.mgs.data.model.Member
import com.meta.biz.mgs.data.model.MgsRoomInfo
import com.talrotix.gpark.data.model.GameDetailInfo
import com.talrotix.gpark.data.model.im.MgsGameInviteEventInfo
import com.talrotix.gpark.data.model.mgs.MgsTabEnum
import com.talrotix.gpark.ui.mgs.expand.MgsExpandFriendTabView
import com.talrotix.gpark.ui.mgs.expand.MgsExpandRoomTabView
import com.talrotix.gpark.ui.mgs.view.MgsTabLayout
import com.talrotix.gpark.ui.view.CommonViewPager
import app.resources.MainResourceIds
import com.talrotix.gpark.R
import mgs.callback.ActionListener
import mgs.callback.ChatListener
import mgs.callback.GameInviteHost
import mgs.callback.MgsTabListener
import pay.popup.BasePage
import app.analytics3.AnalyticsEvents
import app.analytics3.EventTracker
import app.logging.Logger2
import adapter.TabPagerAdapter

/**
 * 房间展开页，包含房间成员和好友两个tab
 * @property tab 当前房间显示的tab
 */
internal class MgsRoomTabFragment(
    private val application: Application,
    private val hostApplication: Application,
    private val tab: MgsTabEnum,
) : BasePage(), MgsRoomListener{
    var tabLayout: MgsTabLayout? = null
    var viewPager: CommonViewPager? = null
    /**
     * Set by setLoader; hide dismisses it once and clears it.
     */
    private var loadingJob: ActionListener? = null

    /**
     * Built with this page as listener; it only receives events after onInit attaches it.
     */
    private val roomController = MgsRoomController(this)

    /**
     * Lazy because the callback objects it takes are declared further down and would still be
     * unset while this constructor runs.
     */
    private val roomTab: MgsExpandRoomTabView by lazy {
        MgsExpandRoomTabView(application, hostApplication, friendTabCallback)
    }
    private val friendTab: MgsExpandFriendTabView by lazy {
        MgsExpandFriendTabView(application, hostApplication, roomTabCallback)
    }

    /**
     * Set only at construction and in onActivityStart; reportStayDuration never resets it.
     */
    private var pageStartTime = System.currentTimeMillis()

    /**
     * Read once, so later changes in the interactor are not picked up.
     */
    private val gameDetail: GameDetailInfo? by lazy {
        roomController.gameDetail
    }

    /**
     * Built once, on first use. With no game detail, gameid becomes the text "null" and gamepkg an
     * empty string.
     */
    private val commonParams: Map<String, String> by lazy {
        mapOf(
            "gameid" to gameDetail?.id.toString(),
            "gamepkg" to (gameDetail?.getPackageName() ?: "")
        )
    }

    override fun getDefaultLayoutId(): Int = MainResourceIds.layoutMgsRoomTab

    override fun getLandscapeLayoutId(): Int = MainResourceIds.layoutMgsRoomTabLand

    /**
     * Snapshots go in before attaching, so the tab has rows before any event arrives. A null room
     * info already hides the page here, and attachAndRefresh then checks it once more.
     */
    override fun onInit() {
        onMembersLoaded(roomController.memberList)
        onRoomInfoChanged(roomController.roomInfo)
        onMessagesLoaded(roomController.messageList)
        roomController.attachAndRefresh()
    }

    override fun onViewReady(contentView: View) {
        initViews(contentView)
        bindClicks(contentView)
        initFooter(contentView)
    }

    private fun initFooter(contentView: View) {

    }

    private fun bindClicks(contentView: View) {
        var linearLayout = contentView.findViewById<LinearLayout>(R.id.dismissArea)
        linearLayout?.setOnClickListener {
            hide()
        }
        // 内容区域的点击不关闭页面
        contentView.findViewById<RelativeLayout>(R.id.contentArea)?.setOnClickListener {}
    }

    private fun initViews(contentView: View) {
        // The adapter shows pages in list order, so the room tab is page 0 and the friend tab is
        // page 1.
        var tabs = arrayListOf<View>(roomTab, friendTab)

        viewPager = contentView.findViewById(R.id.viewPager)
        viewPager?.run {
            // With swiping off, pages change only through the tab layout's listener.
            setCanScroll(false)
            setSmoothScroll(false)
            adapter = TabPagerAdapter(tabs)
            addOnPageChangeListener(pageChangeListener)
            setCurrentItem(MgsTabEnum.ROOM_PLAYER_TAB.getPosition())
        }

        tabLayout = contentView.findViewById(R.id.tabLayout)
        tabLayout?.run {
            var fragment = this@MgsRoomTabFragment
            setTabListener(object : MgsTabListener{
                    override fun onTabSelected(mte: MgsTabEnum) {
                        with(fragment) {
                            // Does nothing while viewPager is null.
                            currentPager?.currentItem = mte.getPosition()
                        }
                    }

            })
            selectTab(MgsTabEnum.ROOM_PLAYER_TAB)
        }
        // Selected after the default room tab, so the tab given to the constructor is the one left
        // shown.
        tabLayout?.selectTab(tab)
    }

    val currentPager
        get() = viewPager

    private val pageChangeListener by lazy {
        object : ViewPager.OnPageChangeListener {

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                // Each page change reports the time since pageStartTime before tracking the new
                // tab.
                reportStayDuration()
                trackTabSelected(position)
            }


            override fun onPageScrollStateChanged(state: Int) {

            }
        }
    }
    
    private val roomTabCallback by lazy {
        object : GameInviteHost {
            override fun getActivity(): Activity = this@MgsRoomTabFragment.getActivity()

            override fun onInviteEvent(eventInfo: MgsGameInviteEventInfo) {
                roomController.sendGameInvite(eventInfo)
            }

            /**
             * Read live, so the invite host sees the current room info or null.
             */
            override fun getRoomInfo() = roomController.roomInfo

            override fun onInviteAccepted(openId: String) {
                roomController.onRoomMessage(openId)
                EventTracker.dispatch(AnalyticsEvents.C_INVITE_FRIEND_QR_PHOTO_CLICK) {
                    putAll(commonParams)
                }
            }

            override fun getGameDetail() = this@MgsRoomTabFragment.gameDetail
        }
    }

    private val noOpLock = object {}

    // room callback
    val friendTabCallback = object : ChatListener {
        override fun onChatSent(keyword: String) {
            roomController.updateKeyword(keyword)
            EventTracker.dispatch(AnalyticsEvents.C_AF_PLAYTIME7) {
                putAll(commonParams)
                put("location", "chatroom_user_picture")
            }
        }

        override fun onVoiceCommand(openMic: Boolean, keyword: String, eventJson: String) {
            roomController.updateRoomState(openMic, keyword, eventJson)
        }

        override fun onTextMessage(openId: String) {
            roomController.onRoomAction(openId)
            EventTracker.dispatch(AnalyticsEvents.C_INVITE_FRIEND_QR_PHOTO_CLICK) {
                putAll(commonParams)
            }
        }
    }


    /**
     * Measured from pageStartTime, which is not reset here: if the page started at 1000 ms,
     * reports at 4000 and 9000 ms send 3000 and then 8000.
     */
    private fun reportStayDuration() {
        val duration = System.currentTimeMillis() - pageStartTime
        EventTracker.dispatch(AnalyticsEvents.HOME_BANNER_CLICK) {
            putAll(commonParams)
            put("time", duration)
        }
    }

    /**
     * Positions other than the two tabs' return before any event is sent.
     */
    private fun trackTabSelected(position: Int) {
        val event = when (position) {
            MgsTabEnum.ROOM_PLAYER_TAB.getPosition() -> AnalyticsEvents.C_UGC_CREATE_PRODUCTION_SHOW
            MgsTabEnum.MY_FRIEND_TAB.getPosition() -> AnalyticsEvents.C_UGC_CREATE_DETAIL_CLICK
            else -> return
        }
        EventTracker.dispatch(event) {
            putAll(commonParams)
            put("source", "ball")
        }
    }

    fun setLoader(delayedLoadingSpan: ActionListener?) {
        loadingJob = delayedLoadingSpan
    }

    /**
     * The adapter and page listener are dropped and the controller is detached before super.hide,
     * so no later room event reaches the tabs. The stay duration is reported just before the page
     * hides.
     */
    override fun hide() {
        loadingJob?.onDismiss()
        loadingJob = null
        viewPager?.adapter = null
        viewPager?.removeOnPageChangeListener(pageChangeListener)
        roomController.detach()
        reportStayDuration()
        super.hide()
    }

    fun onActivityStart(activity: Activity) {
        pageStartTime = System.currentTimeMillis()
    }

    fun onResumeTrack() {
        reportStayDuration()
    }

    override fun onMemberAdded(member: Member) {
        // Removes the member's row; onMemberPositionChanged sends every cause except 1 here.
        roomTab.removeMember(member)
    }

    override fun onRoomInfoChanged(roomInfo: MgsRoomInfo?) {
        // A missing room info is treated like a closed room.
        if(roomInfo == null) hide()
    }

    override fun onRoomClosed() {
        hide()
    }

    override fun onMessagesLoaded(messages: List<MGSMessage>?) {
        val messageList = messages ?: ArrayList()
    }

    override fun onMemberUpdated(member: Member) {
        roomTab.updateMember(member)
    }

    override fun onMembersLoaded(members: List<Member>?) {
        // A null list is passed on as empty, so setMembers always gets a list.
        val members = members ?: ArrayList()
        roomTab.setMembers(members)
    }

    override fun onMemberRemoved(member: Member) {
        roomTab.removeMember(member)
    }

    override fun onMessageAdded(message: MGSMessage) {
        Logger2.log("mgs_message_addMessageList");
    }

    override fun onMemberChanged(member: Member) {
        roomTab.replaceMember(member)
    }
}
