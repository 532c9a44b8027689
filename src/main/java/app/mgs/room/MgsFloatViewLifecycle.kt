/*
 * Runs the floating overlay for a multiplayer game room: a draggable ball, a message panel, a text
 * or bullet-chat input, a screen-record bar with a player-id tag, and a bullet-chat layer attached
 * to each activity's content view. The base controller asks ballAdapter for views by type and
 * reads their positions from the mutable ballY, messageY, inputX, inputY and recordY fields. The
 * touch listeners change those fields and then refresh. Room events arrive through the
 * MgsFloatCallback and MgsRoomCallback overrides and are turned into view changes. Most user
 * actions are forwarded to MgsRoomViewModel, while activity start and stop counts pause and resume
 * the voice session.
 */
package app.mgs.room

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Process
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.LinearLayout
import com.bytedance.danmaku.render.engine.DanmakuView
import com.meta.biz.mgs.data.model.MGSMessage
import com.meta.biz.mgs.data.model.Member
import com.meta.biz.mgs.data.model.MgsPlayerInfo
import com.meta.biz.mgs.data.model.request.MgsShareScreenshot
import com.talrotix.gpark.data.model.GameDetailInfo
import com.talrotix.gpark.data.model.event.CloseRechargeDialogEvent
import com.talrotix.gpark.data.model.mgs.MgsTabEnum
import com.talrotix.gpark.function.analytics.resid.ResIdBean
import com.talrotix.gpark.function.pandora.PandoraToggle
import com.talrotix.gpark.ui.floatingball.BaseFloatingBallAdapter
import com.talrotix.gpark.ui.floatingball.FloatingBallController
import com.talrotix.gpark.ui.mgs.ball.MgsFloatBallView
import com.talrotix.gpark.ui.mgs.input.MgsDanmuInputView
import com.talrotix.gpark.ui.mgs.input.MgsInputView
import com.talrotix.gpark.ui.mgs.message.MgsFloatMessageView
import com.talrotix.gpark.ui.mgs.record.MgsRecordPlayerIdView
import com.talrotix.gpark.ui.mgs.record.MgsRecordView
import com.talrotix.gpark.ui.mgs.view.MgsExpandLinearLayout
import com.talrotix.gpark.ui.permission.GamePermissionActivity
import app.cache.local.AppDataStore
import app.analytics3.AnalyticsEvents
import app.analytics3.EventTracker
import app.danmu.DanmuOverlayLayer
import app.danmu.DanmuRenderLayer
import app.danmu.factory.DanmuDrawItemFactory
import pay.popup.PageBuilder
import app.lifecycle2.DimenUtils
import app.lifecycle2.gone
import app.lifecycle2.visible
import app.logging.Logger2
import app.mgs.danmu.DanmuBuilder
import app.mgs.launch.RoomActionLauncher
import app.mgs.impl.MgsServiceImpl
import app.profile.popup.ProfileMenuPopup
import app.navigation.DeepLinkRouter
import app.screenrecord.ScreenRecordController
import app.resources.R
import app.util2.DensityUtil
import app.util2.ProcessUtil
import app.viewutil.ToastUtil
import app.mgs.room2.MgsRoomTabFragment
import mgs.callback.StartStopListener
import mgs.callback.ConfirmCancelListener
import mgs.callback.MemberPanelView
import mgs.callback.MessageHistory
import mgs.callback.MgsFloatCallback
import mgs.callback.RoomEventListener
import mgs.callback.PanelView
import app.mw.GameHost
import app.mw.MWGameExitCaller
import mgs.room.MgsRoomCallback
import mgs.interactor.MgsInteractor2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.abs

/**
 * baseApplication and application are both used for context. baseApplication supplies the notch
 * check, the package name used in process matching and the record-permission launch, while
 * application supplies most resources and dp conversions.
 */
class MgsFloatViewLifecycle(
    private val baseApplication: Application,
    private val application: Application,
    private val params: AppDataStore,
    private val allowOverlay: Boolean,
) : FloatingBallController(), MgsFloatCallback, MgsRoomCallback {

    /**
     * Spacing values in pixels, passed in this order to DanmuBuilder.buildDanmu to lay out each
     * bullet-chat item.
     */
    private val smallGap = DensityUtil.dp(application, 10f).toFloat()
    private val mediumGap = DensityUtil.dp(application, 24f).toFloat()
    private val largeGap = DensityUtil.dp(application, 34f).toFloat()
    private val tinyGap = DensityUtil.dp(application, 8f).toFloat()
    /**
     * Lazy, so the 38dp ball size is converted once on first use. It must be declared above
     * defaultMessageY and recordY, because Kotlin runs property initializers in order and those
     * two read it during construction.
     */
    private val ballSizeLazy = lazy { DensityUtil.dp(application, 38f) }
    /**
     * Top margin for every draggable view: 10dp on notched screens, otherwise 35dp. At density 3
     * that is 30px or 105px. updateAllViewPosition recomputes it for each activity window.
     */
    private var statusBarOffset =
        if (DensityUtil.isNotch(baseApplication)) DensityUtil.dp(application, 10f) else DensityUtil.dp(application, 35f)
    /**
     * Lowest y a dragged view's bottom may reach. For example, a 2400px screen with a 105px offset
     * gives 2295.
     */
    private var bottomOffset = screenHeightPx() - statusBarOffset
    private var defaultMessageY = statusBarOffset + ballSizeValue()
    /**
     * Centres the input horizontally, assuming it is 160dp wide in bullet-chat mode and 105dp
     * otherwise. For example, a 1080px screen at density 3 in bullet-chat mode gives (1080 - 480)
     * / 2 = 300.
     */
    private var inputX = (screenWidthPx() - DimenUtils.dp(if (PandoraToggle.enableBulletChat) 160 else 105)) / 2
    private var inputY = screenHeightPx() - DimenUtils.dp(58)
    private var recordY = statusBarOffset + ballSizeValue()

    /**
     * lateinit fields are assigned only when the adapter's getView builds the matching view.
     * Methods that touch ballView, messageView or recordPlayerIdView therefore need getView to
     * have run first.
     */
    private lateinit var ballView: MgsFloatBallView
    private var ballY = 0
    private lateinit var messageView: MgsFloatMessageView
    private var messageY = 0
    private var inputView: MgsInputView? = null
    private var recordView: MgsRecordView? = null
    private lateinit var recordPlayerIdView: MgsRecordPlayerIdView
    private var danmuInputView: MgsDanmuInputView? = null
    private var danmakuView: DanmakuView? = null
    private var danmakuController: com.bytedance.danmaku.render.engine.control.DanmakuController? = null

    private var recordController: ScreenRecordController? = null
    /**
     * inBackground and startedCount together detect when the whole app moves between foreground
     * and background, based on activity start and stop callbacks.
     */
    private var inBackground = false
    private var startedCount = 0
    private var tabWindow: MgsRoomTabFragment? = null
    private var gameHost: GameHost? = null
    private val gameRecordEnabled = PandoraToggle.openGameRecord
    /**
     * Coroutines launched here run on the main thread. Currently only bullet-chat item building
     * uses this scope.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Main)
    /**
     * Both are lazy, so the view model and the repository are created on first access rather than
     * at construction time.
     */
    private val viewModelLazy = lazy { MgsRoomViewModel(application, this) }
    private val chatRepositoryLazy = lazy { provideChatRepository() }

    private fun ballSizeValue(): Int = ballSizeLazy.value
    private fun screenWidthPx(): Int = screenSize().first
    private fun screenHeightPx(): Int = screenSize().second

    // Screen size of the current activity, falling back to the application display
    private fun screenSize(): Pair<Int, Int> {
        val size = currentActivity?.let { DensityUtil.screenSizeOf(it) }
        val width = size?.getOrNull(0) ?: DensityUtil.screenWidth(application)
        val height = size?.getOrNull(1) ?: DensityUtil.screenHeight(application)
        return width to height
    }

    private val viewModel: MgsRoomViewModel by viewModelLazy
    private val chatRepository: MgsInteractor2 by chatRepositoryLazy

    /**
     * Looks up MgsInteractor2 in the Koin root scope of the global context. Koin must already be
     * started when chatRepository is first read.
     */
    private fun provideChatRepository(): MgsInteractor2 =
        org.koin.core.context.GlobalContext.get().scopeRegistry.rootScope.get(MgsInteractor2::class, null, null) as MgsInteractor2

    /**
     * Returns an empty string while no game host is set.
     */
    private fun gameId(): String = gameHost?.getGameId().orEmpty()

    fun getGameName(): String = viewModel.getGameDetail()?.name.orEmpty()

    private fun paramsHashMap(): HashMap<String, String> {
        // Returns an empty map when no game detail is loaded. Analytics events built from it then
        // carry no gameid or gamepkg.
        val detail: GameDetailInfo = viewModel.getGameDetail() ?: return hashMapOf()
        return hashMapOf("gameid" to detail.id, "gamepkg" to detail.getPackageName())
    }

    /**
     * Prefers the game host's package and falls back to the package of the given context.
     */
    private fun resolvePackageName(context: Context): String = gameHost?.getPackageName() ?: context.packageName

    /**
     * Finds the running process entry whose pid matches and decides from that first match. With a
     * game host it asks isLocal about the process name; without one it requires the name to equal
     * the base application's package. The return inside the inline forEach leaves the whole
     * function. It returns false when the process list is null or no pid matches.
     */
    private fun isCurrentProcess(context: Context, pid: Int): Boolean {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val processes = manager.runningAppProcesses ?: return false
        processes.forEach { process ->
            if (process.pid != pid) return@forEach
            return if (gameHost != null) gameHost!!.isLocal(process.processName) else baseApplication.packageName == process.processName
        }
        return false
    }

    fun hasGameInfo(): Boolean = viewModel.getRoomInfo() != null

    /**
     * Opens or closes the record bar when recording is confirmed or cancelled. On confirm, the bar
     * is placed just below the ball when the ball is in the upper half of the screen, otherwise
     * 46dp above it. For example, with ballY 105 and a ball height of 114 on a 2400px screen,
     * recordY becomes 219.
     */
    private val recordCallback = object : ConfirmCancelListener {
        override fun onConfirm() {
            recordY = if (ballY < screenHeightPx() / 2) {
                ballY + ballView.height
            } else {
                ballY - DimenUtils.dp(46)
            }
            recordView?.let { setViewVisible(it, true) }
            setViewVisible(recordPlayerIdView, true)
            hideFloatBalls()
        }

        // Reverses onConfirm in the opposite order: the balls are shown again first, then the
        // record views are hidden.
        override fun onCancel() {
            showFloatBalls()
            recordView?.let { setViewVisible(it, false) }
            setViewVisible(recordPlayerIdView, false)
        }
    }

    private fun refreshPanels() {
        showMessageView(viewModel.isRoomOpen())
        refreshFloatBalls()
    }

    /**
     * Adapts the MemberPanelView interface used by both input views onto view-model calls. Failed
     * text sends show a toast through showToastIfFailed.
     */
    private val inputCallback = object : MemberPanelView {
        override fun isShowing(): Boolean = viewModel.isSpeakerOn()
        override fun setVisible(visible: Boolean) {
            viewModel.setMicEnabled(visible)
        }

        override fun setLoading(loading: Boolean) {
            viewModel.setRtcEnabled(loading)
        }

        override fun setTitle(title: String) {
            viewModel.sendTextMessage(title) { showToastIfFailed(it) }
        }

        override fun isMuted(): Boolean = viewModel.isVoiceEnabled()

        override fun getExtras(): Map<String, String> = paramsHashMap()

        override fun getMember(): Member? = viewModel.getSelfMember()

        override fun getActivity(): Activity? = currentActivity

        override fun dismiss() {
            viewModel.leaveRoomState()
        }
    }

    /**
     * Handles callbacks from the ball view's panel.
     */
    private val danmuCallback = object : PanelView {
        override fun isShowing(): Boolean = viewModel.isSpeakerOn()

        // When bullet chat is enabled and the panel is being shown, the send button is hidden and
        // RTC is turned off before the mic state is set.
        override fun setVisible(visible: Boolean) {
            if (PandoraToggle.enableBulletChat && visible) {
                danmuInputView?.setSendButtonVisible(false)
                viewModel.setRtcEnabled(false)
            }
            viewModel.setMicEnabled(visible)
        }

        override fun setLoading(loading: Boolean) {
            viewModel.setRtcEnabled(loading)
        }

        override fun setTitle(title: String) {
            viewModel.sendRoomCommand(title)
        }

        override fun dismiss() {
            viewModel.leaveRoomState()
        }

        override fun setCancelable(enabled: Boolean) {
            // Only the legacy input view follows this flag; in bullet-chat mode the call has no
            // effect.
            if (!PandoraToggle.enableBulletChat) {
                inputView?.visible(enabled)
            }
        }

        override fun getExtras(): Map<String, String> = paramsHashMap()

        override fun clearContent() {
            showFloatBalls()
        }

        // Opens the pop-up for the current game id, then reports a room entry with both flags set
        // to true.
        override fun refresh() {
            DeepLinkRouter.openPopUpDrabeRo(application, viewModel.getGameDetail()?.id)
            viewModel.reportRoomEntry(true, true)
        }
    }

    private val messageCallback = object : MessageHistory {
        override fun getMessages(): List<MGSMessage> = viewModel.getMessages().orEmpty()
        // Records the y reported by the message view so getViewY returns it. The panel is reopened
        // there only while the room is open.
        override fun loadPage(y: Int) {
            messageY = y
            if (viewModel.isRoomOpen()) {
                showMessageView(true)
            }
            refreshFloatBalls()
        }
    }

    /**
     * Drags the record bar vertically, and treats a touch that never moved past the touch slop as
     * a click. The slop is subtracted from the first counted movement so the bar does not jump;
     * for example, with a slop of 24 and a first move of 30px, it moves 6px. Returning true
     * consumes every event.
     */
    private val recordTouchListener = object : View.OnTouchListener {
        private var lastY = 0f
        private var moving = false
        private val touchSlop = ViewConfiguration.get(application).scaledTouchSlop

        override fun onTouch(v: View, event: MotionEvent): Boolean {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> lastY = event.rawY
                MotionEvent.ACTION_MOVE -> {
                    var deltaY = event.rawY - lastY
                    if (!moving && abs(deltaY) > touchSlop) {
                        moving = true
                        deltaY = if (deltaY > 0) deltaY - touchSlop else deltaY + touchSlop
                    }
                    if (moving) {
                        recordY += deltaY.toInt()
                        // Keeps the bar between the top margin and bottomOffset minus its own
                        // height. The lower bound is only applied once recordView exists.
                        recordY = recordY.coerceAtLeast(statusBarOffset)
                        recordView?.let {
                            recordY = recordY.coerceAtMost(bottomOffset - it.height)
                        }
                        refreshFloatBalls()
                        lastY = event.rawY
                    }
                }

                MotionEvent.ACTION_UP -> {
                    if (moving) {
                        moving = false
                    } else {
                        // A tap without a drag is dispatched by the touched view's id.
                        handleRecordClick(v)
                    }
                }

                MotionEvent.ACTION_CANCEL -> {
                    if (moving) {
                        moving = false
                    }
                }
            }
            return true
        }
    }

    /**
     * Supplies the controller with one view per MgsViewType value, plus their coordinates and
     * sizes. Coordinates come from the mutable position fields, so a refresh after any change
     * moves the views. Unknown types fall back to a ball view.
     */
    private val ballAdapter = object : BaseFloatingBallAdapter() {
        override fun prepare() {
            // Pushes the current messages into the message view, then shows the panel if room info
            // already exists.
            onMessagesUpdated(viewModel.getMessages())
            setPanelVisible(viewModel.getRoomInfo() != null, true)
        }

        override fun getViewCount(): Int = MgsViewType.values().size

        override fun getView(type: Int): View = when (type) {
            MgsViewType.BALL.type -> createBallView()
            MgsViewType.MESSAGE.type -> createMessageView()
            MgsViewType.INPUT.type -> createInputView()
            MgsViewType.RECORD.type -> createRecordView()
            MgsViewType.RECORD_PLAYER_ID.type -> createRecordPlayerIdView()
            else -> createBallView()
        }

        override fun getViewX(type: Int): Int = when (type) {
            MgsViewType.INPUT.type -> inputX
            // Pins the player-id tag 20dp from the right edge and 8dp above the bottom. This reads
            // recordPlayerIdView, which must already have been created.
            MgsViewType.RECORD_PLAYER_ID.type -> screenWidthPx() - DimenUtils.dp(20) - recordPlayerIdView.widthView
            else -> super.getViewX(type)
        }

        override fun getViewY(type: Int): Int = when (type) {
            MgsViewType.BALL.type -> ballY
            MgsViewType.MESSAGE.type -> messageY
            MgsViewType.INPUT.type -> inputY
            MgsViewType.RECORD.type -> recordY
            MgsViewType.RECORD_PLAYER_ID.type -> screenHeightPx() - DimenUtils.dp(8) - recordPlayerIdView.heightView
            else -> super.getViewY(type)
        }

        override fun getViewWidth(type: Int): Int = when (type) {
            // Record views use the controller's size while a ScreenRecordController exists, and
            // the base size otherwise.
            MgsViewType.RECORD.type, MgsViewType.RECORD_PLAYER_ID.type -> recordController?.width ?: super.getViewWidth(type)
            else -> super.getViewWidth(type)
        }

        override fun getViewHeight(type: Int): Int = when (type) {
            MgsViewType.BALL.type -> super.getViewHeight(type)
            MgsViewType.RECORD.type, MgsViewType.RECORD_PLAYER_ID.type -> recordController?.height ?: super.getViewHeight(type)
            else -> super.getViewHeight(type)
        }

        // Called for each new activity window. All positions are reset there, so dragged positions
        // do not carry over between activities.
        override fun prepareWindow(activity: Activity) {
            updateAllViewPosition(activity)
            Logger2.debug("updateAllViewPosition")
        }
    }

    /**
     * Drags the ball vertically with the same slop and clamp rules as the record bar.
     * refreshPanels runs after each step so the message panel follows the ball. When a drag ends,
     * the popup position is recomputed from the final ballY. A tap is routed to handleBallClick.
     * ACTION_OUTSIDE collapses the ball.
     */
    private val ballTouchListener = object : View.OnTouchListener {
        private var lastY = 0f
        private var moving = false
        private val touchSlop = ViewConfiguration.get(application).scaledTouchSlop

        override fun onTouch(v: View, event: MotionEvent): Boolean {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> lastY = event.rawY
                MotionEvent.ACTION_MOVE -> {
                    var deltaY = event.rawY - lastY
                    if (!moving && abs(deltaY) > touchSlop) {
                        moving = true
                        deltaY = if (deltaY > 0) deltaY - touchSlop else deltaY + touchSlop
                    }
                    if (moving) {
                        ballY += deltaY.toInt()
                        ballY = ballY.coerceAtLeast(statusBarOffset)
                        ballY = ballY.coerceAtMost(bottomOffset - ballView.height)
                        refreshPanels()
                        lastY = event.rawY
                    }
                }

                MotionEvent.ACTION_UP -> {
                    if (moving) {
                        moving = false
                        adjustMessagePosition(ballY)
                    } else {
                        handleBallClick(v)
                    }
                }

                MotionEvent.ACTION_CANCEL -> {
                    if (moving) {
                        moving = false
                    }
                }

                else -> if (event.action == MotionEvent.ACTION_OUTSIDE) {
                    ballView.collapseBall()
                }
            }
            return true
        }
    }

    /**
     * Drags the bullet-chat input in two dimensions. A drag starts only when the first movement
     * beyond the slop is no more than half the view's measured height and width. If the view is
     * unmeasured (size 0), any movement beyond the slop exceeds half, so no drag starts and
     * lifting the finger counts as a click.
     */
    private val danmuTouchListener = object : View.OnTouchListener {
        private var lastY = 0f
        private var lastX = 0f
        private var moving = false
        private val touchSlop = ViewConfiguration.get(application).scaledTouchSlop

        override fun onTouch(v: View, event: MotionEvent): Boolean {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    lastY = event.rawY
                    lastX = event.rawX
                }

                MotionEvent.ACTION_MOVE -> {
                    var deltaY = event.rawY - lastY
                    var deltaX = event.rawX - lastX
                    if (!moving && (abs(deltaY) > touchSlop || abs(deltaX) > touchSlop)) {
                        if (abs(deltaY) <= (danmuInputView?.measuredHeight ?: 0) / 2 &&
                            abs(deltaX) <= (danmuInputView?.measuredWidth ?: 0) / 2
                        ) {
                            moving = true
                            deltaY = if (deltaY > 0) deltaY - touchSlop else deltaY + touchSlop
                            deltaX = if (deltaX > 0) deltaX - touchSlop else deltaX + touchSlop
                        }
                    }
                    if (moving) {
                        inputY += deltaY.toInt()
                        inputX += deltaX.toInt()
                        // statusBarOffset is used as the margin on both axes. x is limited to at
                        // most the screen width minus that margin, and y to at most bottomOffset
                        // minus the input's measured height.
                        inputY = inputY.coerceAtLeast(statusBarOffset)
                        inputX = inputX.coerceAtLeast(statusBarOffset)
                        inputY = inputY.coerceAtMost(bottomOffset - (danmuInputView?.measuredHeight ?: 0))
                        inputX = inputX.coerceAtMost(screenWidthPx() - statusBarOffset)
                        refreshFloatBalls()
                        lastY = event.rawY
                        lastX = event.rawX
                    }
                }

                MotionEvent.ACTION_UP -> {
                    if (moving) {
                        moving = false
                    } else {
                        // A tap is passed to the input view only when there is a current activity.
                        currentActivity?.let { activity ->
                            danmuInputView?.onClick(v, application, activity)
                        }
                    }
                }

                MotionEvent.ACTION_CANCEL -> {
                    if (moving) {
                        moving = false
                    }
                }

                else -> if (event.action == MotionEvent.ACTION_OUTSIDE) {
                    // A touch outside the input resets it.
                    danmuInputView?.reset()
                }
            }
            return true
        }
    }

    private fun fillSourceParams(map: MutableMap<String, Any?>) {
        map.putAll(paramsHashMap())
        map["source"] = "box"
    }

    /**
     * isclose is "1" when bullet chat is currently off and "2" when it is on. fillToggleParams
     * uses the same encoding for its enabled flag.
     */
    private fun fillBulletChatParams(map: MutableMap<String, Any?>) {
        map.putAll(paramsHashMap())
        map["isclose"] = if (!ballView.danmuStatus) "1" else "2"
        map["type"] = "bullet_chat"
    }

    private fun fillToggleParams(enabled: Boolean, map: MutableMap<String, Any?>) {
        map.putAll(paramsHashMap())
        map["isclose"] = if (!enabled) "1" else "2"
        map["type"] = "mgs"
    }

    private fun fillStateParams(map: MutableMap<String, Any?>) {
        map.putAll(paramsHashMap())
        map["state"] = "mgs"
    }

    private fun copyMap(from: Map<String, Any>, to: MutableMap<String, Any?>) {
        to.putAll(from)
    }

    /**
     * Maps popup menu item ids to actions. Unknown ids are ignored.
     */
    private fun handleMgsAction(actionId: Int) {
        when (actionId) {
            R.id.editItem -> onStartRecord()
            R.id.menuContent -> quitGame()
            R.id.deleteItem -> viewModel.openHelp()
        }
    }

    /**
     * Reports the overlay as covered whenever RoomActionLauncher says it is not in the foreground.
     */
    override fun coverdByDecor(): Boolean = !RoomActionLauncher.isForeground()

    /**
     * Matches by simple class name, so any class named MgsExpandLinearLayout or DanmakuView is
     * exempt, as well as whatever the base class exempts.
     */
    override fun isCoveredException(viewClass: Class<View>): Boolean = viewClass.simpleName == MgsExpandLinearLayout::class.simpleName ||
            viewClass.simpleName == DanmakuView::class.simpleName || super.isCoveredException(viewClass)

    override val adapter: BaseFloatingBallAdapter get() = ballAdapter

    /**
     * Always true.
     */
    override fun pollingEnabled(): Boolean = true

    override fun onActivityCreated(activity: Activity) {
        super.onActivityCreated(activity)
        // The running game's room: onCreate asked for it before any game ran (under the app's own package); the game
        // host may not know the game yet, its screen is started with the game's id (GameLauncher.EXTRA_GAME_ID).
        (gameHost?.getGameId() ?: activity.intent?.getStringExtra(app.startup2.GameLauncher.EXTRA_GAME_ID))
            ?.takeIf { it != viewModel.getGameDetail()?.id }?.let { chatRepository.queryGameInfo(it, null) }
        // A fresh bullet-chat view is built and attached for every created activity.
        // createDanmakuView first detaches and stops any previous one.
        createDanmakuView()
        attachDanmaku(activity)
    }

    /**
     * The room's own cleanup runs before the base class handles the destruction.
     */
    override fun onActivityDestroyed(activity: Activity) {
        onActivityDestroyedInternal(activity)
        super.onActivityDestroyed(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        tabWindow?.onResumeTrack()
        super.onActivityResumed(activity)
    }

    override fun onWindowActivityChanged(activity: Activity) {
        tabWindow?.onActivityStart(activity)
        recordController?.setCurrentActivity(activity)
        viewModel.setActivity(activity)
        super.onWindowActivityChanged(activity)
    }

    /**
     * The voice session restarts only when the first activity starts after the app had gone to the
     * background. Because inBackground starts as false, the very first start does not call
     * startVoiceSession.
     */
    override fun onActivityStarted(activity: Activity) {
        super.onActivityStarted(activity)
        startedCount++
        if (startedCount == 1 && inBackground) {
            Logger2.info("MGS onActivityStarted: App comes to foreground")
            inBackground = false
            chatRepository.startVoiceSession()
        }
    }

    override fun onActivityStopped(activity: Activity) {
        super.onActivityStopped(activity)
        startedCount--
        Logger2.debug("MGS onStop $startedCount")
        // The voice session stops once when the started-activity count falls to zero or below. The
        // inBackground flag stops further stops from repeating the call.
        if (startedCount <= 0 && !inBackground) {
            Logger2.info("MGS onActivityStarted: App comes to background")
            inBackground = true
            chatRepository.stopVoiceSession()
        }
    }

    override fun useGlobal(): Boolean = allowOverlay

    /**
     * The room is initialised before the recorder is set up. A recorder is only created when game
     * recording is enabled and isCurrentProcess accepts this process's pid. If recordView has not
     * been built yet, recordController stays null and onStartRecord creates it later.
     */
    override fun onCreate(app: Application) {
        super.onCreate(app)
        viewModel.initRoom(application, resolvePackageName(app), allowOverlay)
        if (gameRecordEnabled && isCurrentProcess(app, Process.myPid())) {
            recordController = recordView?.let {
                ScreenRecordController(application, app, gameId(), resolvePackageName(app), recordCallback, it, ::getGameName).apply {
                    registerListener()
                }
            }
        }
    }

    /**
     * Only switches the panel's input mode when the room is already in the requested open state.
     * Otherwise it logs the toggle, changes the speaker state, and shows the message panel, with
     * input, according to the room's new state.
     */
    fun toggleOpenGameRecord(enabled: Boolean) {
        if (viewModel.isRoomOpen() == enabled) {
            messageView.switchInputMode(true)
            return
        }
        EventTracker.dispatch(AnalyticsEvents.C_SUSPENSIONBALL_FOLD) { fillToggleParams(enabled, this) }
        viewModel.setSpeakerState(enabled, false)
        refreshMessageView(viewModel.isRoomOpen())
    }

    private fun createBallView(): LinearLayout {
        ballView = MgsFloatBallView(baseApplication, application, gameRecordEnabled, danmuCallback)
        // The same listener is set on both the ball and its container, so a drag can start from
        // either.
        ballView.setBallOnTouchListener(ballTouchListener)
        ballView.setOnTouchListener(ballTouchListener)
        // Every newly built ball starts at the top margin.
        ballY = statusBarOffset
        return ballView
    }

    /**
     * The message view starts hidden and is placed just below the ball's default position.
     */
    private fun createMessageView(): View {
        messageView = MgsFloatMessageView(baseApplication, application, messageCallback, inputCallback)
        messageY = defaultMessageY
        messageView.gone()
        return messageView
    }

    /**
     * The bullet-chat input and its ball both share danmuTouchListener. The input starts hidden.
     */
    private fun createDanmuInputView(): View {
        danmuInputView = MgsDanmuInputView(application)
        danmuInputView!!.setOnTouchListener(danmuTouchListener)
        danmuInputView?.setBallOnTouchListener(danmuTouchListener)
        danmuInputView!!.inputListener = inputCallback
        danmuInputView!!.gone()
        return danmuInputView!!
    }

    /**
     * Which input variant gets built depends on the bullet-chat toggle at the time the adapter
     * asks for the INPUT view.
     */
    private fun createInputView(): View = if (PandoraToggle.enableBulletChat) createDanmuInputView() else createLegacyInputView()

    private fun createLegacyInputView(): View {
        inputView = MgsInputView(application, "button1")
        inputView!!.setButton(
            application.getString(R.string.string_mgs_input),
            application.getColor(R.color.mgs_input),
        )
        inputView!!.setInputListener(inputCallback)
        inputView!!.gone()
        return inputView!!
    }

    private fun createRecordPlayerIdView(): View {
        recordPlayerIdView = MgsRecordPlayerIdView(application)
        recordPlayerIdView.gone()
        return recordPlayerIdView
    }

    private fun createRecordView(): View {
        recordView = MgsRecordView(baseApplication, application)
        recordView!!.setRecordOnTouchListener(recordTouchListener)
        recordView?.setOnTouchListener(recordTouchListener)
        recordView?.gone()
        return recordView!!
    }

    /**
     * Returns null and leaves any existing view alone when bullet chat is off. Otherwise it stops
     * and detaches the previous view, builds a new one with empty data, two render layers and an
     * item factory, and starts it. The caller still has to attach the view; see attachDanmaku.
     */
    fun createDanmakuView(): DanmakuView? {
        if (!PandoraToggle.enableBulletChat) {
            return null
        }
        danmakuController?.stop()
        danmakuView?.let { (it.parent as? ViewGroup)?.removeView(it) }
        danmakuView = DanmakuView(application)
        danmakuController = danmakuView!!.controller
        danmakuController?.setData(emptyList())
        danmakuController?.addRenderLayer(DanmuRenderLayer())
        danmakuController?.addRenderLayer(DanmuOverlayLayer())
        danmakuController?.registerDrawItemFactory(DanmuDrawItemFactory())
        danmakuController?.config?.scroll?.lineMargin = 10f
        danmakuController?.start()
        return danmakuView
    }

    /**
     * Replaces the reference without hiding the previous tab window; switchTab hides the old one
     * first.
     */
    fun createTabWindow(tab: MgsTabEnum) {
        tabWindow = MgsRoomTabFragment(baseApplication, application, tab).apply {
            setLoader(this@MgsFloatViewLifecycle)
        }
    }

    /**
     * Room-event callbacks handed to the player cards. onTextReceived and onRoomSwitched both lead
     * to jumpToOtherGame.
     */
    fun createPlayerCallback(gameId: String?): RoomEventListener = object : RoomEventListener {
        override fun onTextReceived(gameId: String) {
            jumpToOtherGame(gameId)
        }

        override fun onNameChanged(
            gameId: String,
            reqId: String,
        ) {
            val resIdBean =
                ResIdBean().setExtraInfo(gameId).setTimestamp(System.currentTimeMillis()).setSourceType(1212212)
                    .setActionName(reqId)
            DeepLinkRouter.openUgcGameDetail(baseApplication, gameId, null, resIdBean)
        }

        override fun onPlayerInfo(playerInfo: MgsPlayerInfo) {
            // A missing uuid is passed on as an empty string.
            viewModel.updateRoomName(playerInfo.uuid ?: "")
        }

        override fun onRoomUpdated(
            speaking: Boolean,
            gameId: String,
            roomName: String,
        ) {
            viewModel.setVoiceState(speaking, gameId, roomName)
        }

        // Jumps to the game id reported by MetaApi, then posts an EventBus event to close any
        // recharge dialog.
        override fun onRoomSwitched() {
            jumpToOtherGame(meta.MetaApi.getJumpGameId())
            org.greenrobot.eventbus.EventBus.getDefault().post(CloseRechargeDialogEvent())
        }

        override fun onRoomLeft() {}

        override fun findMember(userId: String): Member? = viewModel.getMemberById(userId)
    }

    /**
     * Only one of the two input variants is updated, chosen by the bullet-chat toggle. The ball's
     * voice icon is updated in both cases.
     */
    override fun onVoiceChanged(enabled: Boolean) {
        if (PandoraToggle.enableBulletChat) {
            danmuInputView?.setProgressVisible(!enabled)
        } else {
            inputView?.setInputEnabled(enabled)
        }
        ballView.setVoiceIcon(enabled)
    }

    /**
     * Shows a locked or unlocked toast, then passes the state to the ball and to whichever input
     * views exist.
     */
    override fun onLockStateChanged(locked: Boolean) {
        if (locked) {
            ToastUtil.show(application.getString(R.string.string_mgs_locked))
        } else {
            ToastUtil.show(application.getString(R.string.string_mgs_unlocked))
        }
        ballView.updateVoiceVisibility(locked)
        inputView?.setLocked(locked)
        danmuInputView?.setLocked(locked)
    }

    override fun onPermissionsChanged(
        canInvite: Boolean,
        canEditInfo: Boolean,
        canKick: Boolean,
    ) {
        if (PandoraToggle.enableBulletChat) {
            danmuInputView?.setProgressVisible(canInvite)
        } else {
            inputView?.setPermission(canEditInfo, canKick)
        }
        ballView.refreshControls(canInvite, canKick)
    }

    override fun onVoteChanged(
        voted: Boolean,
        agreeCount: Int,
        rejectCount: Int,
    ) {
        if (PandoraToggle.enableBulletChat) {
            danmuInputView?.animateBall(voted, agreeCount, rejectCount)
        } else {
            inputView?.setVote(voted, agreeCount, rejectCount)
        }
        ballView.showWaveVoice(voted, agreeCount, rejectCount)
    }

    override fun onScreenshotShared(
        screenshot: MgsShareScreenshot,
        gameId: String?,
        gameName: String?,
    ) {
        currentActivity?.let { RoomActionLauncher.shareScreenshot(it, application, screenshot, gameId, gameName) }
    }

    /**
     * In bullet-chat mode, messages never reach the message view. A message becomes a bullet only
     * when bullet chat is switched on in the ball, it has content, and its sender's id matches a
     * known member; otherwise it is dropped.
     */
    override fun onMessageReceived(message: MGSMessage) {
        if (PandoraToggle.enableBulletChat) {
            if (ballView.danmuStatus) {
                val content = message.content
                if (content != null) {
                    val id = message.mgsMessageExtra?.imUser?.id ?: ""
                    val member = viewModel.getMemberById(id)
                    if (member != null) {
                        addDanMuData(member, content)
                    }
                }
            }
            return
        }
        messageView.addMessage(message)
    }

    /**
     * Uses 24dp text when DanmuBuilder.measureLength returns 15 or more for the member, otherwise
     * 20dp. The built item is added through the controller's addFakeData; nothing is added if
     * there is no bullet-chat controller.
     */
    fun addDanMuData(member: Member, content: String) {
        coroutineScope.launch {
            val textSize = DimenUtils.dp(if (DanmuBuilder.measureLength(member) >= 15L) 24 else 20).toFloat()
            DanmuBuilder.buildDanmu(application, member, textSize, smallGap, mediumGap, largeGap, tinyGap, content) { data ->
                danmakuController?.addFakeData(data)
            }
        }
    }

    /**
     * With recording disabled and no room joined, the menu would have nothing to offer, so the
     * quit dialog is shown directly.
     */
    private fun onMoreClick() {
        if (!gameRecordEnabled && !viewModel.isJoined()) {
            quitGame()
        } else {
            showMorePopup()
        }
    }

    fun quitGame() {
        viewCallShowQuitGame()
    }

    /**
     * The popup is placed from the ball's y and height. The current recording and joined states
     * decide which menu items it shows.
     */
    private fun showMorePopup() {
        val activity = currentActivity ?: return
        ProfileMenuPopup(
            activity,
            ballY,
            ballView.height,
            screenHeightPx(),
            recordController?.isRecording ?: false,
            viewModel.isJoined(),
        ) { actionId -> handleMgsAction(actionId) }.showAt()
    }

    /**
     * Recomputes every position from the given activity's notch state and screen size, using the
     * same formulas as the field initializers. This puts every view back at its default place.
     */
    private fun updateAllViewPosition(activity: Activity) {
        statusBarOffset = if (DensityUtil.isNotch(activity)) {
            DensityUtil.dp(application, 10f)
        } else {
            DensityUtil.dp(application, 35f)
        }
        val offset = statusBarOffset
        bottomOffset = DensityUtil.screenHeight(activity) - offset
        ballY = offset
        defaultMessageY = offset + ballSizeValue()
        messageY = defaultMessageY
        recordY = statusBarOffset + ballSizeValue()
        inputX = (DensityUtil.screenWidth(activity) - DimenUtils.dp(if (PandoraToggle.enableBulletChat) 160 else 105)) / 2
        inputY = DensityUtil.screenHeight(activity) - DimenUtils.dp(58)
    }

    /**
     * Passes the ball's y, the ball size and the screen height to the message view so it can
     * reposition its popup.
     */
    private fun adjustMessagePosition(y: Int) {
        messageView.updatePopupPosition(y, ballSizeValue(), screenHeightPx())
    }

    /**
     * Flips the ball's bullet-chat state first, then updates the button, the input's ball, and the
     * renderer from the new value. The event is tracked after the flip, so isclose describes the
     * new state.
     */
    fun toggleDanmu() {
        ballView.toggleDanmuStatus()
        ballView.updateBulletChatButton()
        danmuInputView?.setBallVisible(ballView.danmuStatus)
        if (ballView.danmuStatus) {
            danmakuController?.start()
        } else {
            danmakuController?.stop()
        }
        EventTracker.dispatch(AnalyticsEvents.C_SUSPENSIONBALL_FOLD) { fillBulletChatParams(this) }
    }

    /**
     * Always hides the message panel and refreshes the balls. The ball is expanded when the panel
     * is hidden, and the input matching the bullet-chat toggle is shown or hidden to match the
     * panel. In bullet-chat mode, opening the panel also binds the current user's member to the
     * input.
     */
    private fun setPanelVisible(panelVisible: Boolean, ballVisible: Boolean = false) {
        refreshFloatBalls()
        ballView.setBallExpanded(!panelVisible, ballVisible)
        if (PandoraToggle.enableBulletChat) {
            danmuInputView?.setInputViewVisible(panelVisible)
            if (panelVisible) {
                danmuInputView?.visible()
                danmuInputView?.bindMember(viewModel.getSelfMember())
            }
        } else {
            inputView?.setInputViewVisible(panelVisible)
        }
        showMessageView(false)
        ballView.setUserInfoVisible(panelVisible)
    }

    /**
     * In bullet-chat mode the message view is always kept hidden. Otherwise, exposure is reported
     * only on a change from hidden to shown. The speaker state follows show, and showing the panel
     * clears the unread badge.
     */
    private fun showMessageView(show: Boolean, withInput: Boolean = false) {
        if (PandoraToggle.enableBulletChat) {
            setViewVisible(messageView, false)
            return
        }
        if (show && messageView.visibility != View.VISIBLE) {
            reportBoxExposure()
        }
        ballView.setMessageVisible(show)
        setViewVisible(messageView, show)
        messageView.switchInputMode(withInput)
        viewModel.setSpeakerState(show, false)
        if (show) {
            ballView.updateUnreadBadge(0)
        }
    }

    /**
     * Does nothing until room info exists. When it runs, the input mode follows show.
     */
    fun refreshMessageView(show: Boolean) {
        if (hasGameInfo()) {
            showMessageView(show, show)
        }
    }

    private fun showToastIfFailed(success: Boolean) {
        if (success) return
        ToastUtil.show(application.getString(R.string.string_mgs_fail))
    }

    /**
     * A null player shows a toast and opens nothing. The card toggle chooses between the new card
     * and the legacy card.
     */
    override fun onPlayerStateChanged(player: MgsPlayerInfo?, isSelf: Boolean) {
        if (player == null) {
            ToastUtil.show(application.getString(R.string.string_mgs_player_null))
            return
        }
        if (PandoraToggle.isOpenMGSCardOptimize) {
            openPlayerCard(player, isSelf)
        } else {
            openPlayerCardLegacy(player, isSelf)
        }
    }

    /**
     * While the room panel is closed, status is shown as the unread badge number.
     */
    override fun onRoomStatusChanged(status: Int) {
        if (!viewModel.isRoomOpen()) {
            ballView.updateUnreadBadge(status)
        }
    }

    override fun onMessagesUpdated(messages: List<MGSMessage>?) {
        messageView.setMessages(messages)
    }

    /**
     * Does nothing without a current activity. Unlike openPlayerCard, it still opens when no game
     * detail is loaded.
     */
    fun openPlayerCardLegacy(player: MgsPlayerInfo, fromMessage: Boolean) {
        currentActivity?.let { activity ->
            RoomActionLauncher.openPlayerCardLegacy(
                player,
                activity,
                application,
                viewModel.getGameDetail(),
                createPlayerCallback(player.roleEditingGameId),
            )
        }
    }

    /**
     * Needs both a loaded game detail and a current activity; otherwise it returns without opening
     * anything.
     */
    fun openPlayerCard(player: MgsPlayerInfo, fromMessage: Boolean) {
        val gameDetail = viewModel.getGameDetail() ?: return
        val activity = currentActivity ?: return
        RoomActionLauncher.openPlayerCard(player, activity, application, gameDetail, createPlayerCallback(player.roleEditingGameId))
    }

    /**
     * Drops the tab window along with the destroyed activity and takes the bullet-chat view off
     * that activity's content.
     */
    private fun onActivityDestroyedInternal(activity: Activity) {
        RoomActionLauncher.onActivityDestroyed(activity)
        tabWindow?.hide()
        tabWindow = null
        removeDanmaku(activity)
    }

    /**
     * Sends the jump only when the current game id, its package and the target id are all
     * non-empty. The tab window is hidden only when the jump is sent.
     */
    fun jumpToOtherGame(gameId: String) {
        val detail = viewModel.getGameDetail()
        val id = detail?.id ?: ""
        val packageName = detail?.getPackageName()
        if (id.isNotEmpty() && !packageName.isNullOrEmpty() && gameId.isNotEmpty()) {
            Logger2.debug("notify ts game jump other game : $gameId, currGameId: $id, currPackageName: $packageName")
            MgsServiceImpl.jumpGameEvent(id, packageName, gameId)
            tabWindow?.hide()
        }
    }

    /**
     * Only acts when the bullet-chat view has no parent or its parent is this activity's content
     * view. If it sits in another activity's content, the method returns and leaves it attached
     * and running. Exceptions are printed and swallowed.
     */
    fun removeDanmaku(activity: Activity) {
        try {
            val contentWrap = activity.findViewById<ViewGroup>(android.R.id.content)
            danmakuView?.parent?.let { if (it != contentWrap) return }
            danmakuController?.stop()
            danmakuView?.let {
                contentWrap?.removeView(it)
            }
            danmakuView = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sizes the scroll lanes to fill half the screen in 45dp rows. For example, a 2400px screen at
     * density 3 gives 1200 / 135 = 8 lanes after integer division. The view is then added to the
     * content view; exceptions are printed and swallowed.
     */
    fun attachDanmaku(activity: Activity) {
        val contentWrap = activity.findViewById<ViewGroup>(android.R.id.content)
        try {
            danmakuView?.let { danmaku ->
                val maxLane = screenHeightPx() / 2
                val lane = maxLane / DensityUtil.dp(application, 45f)
                danmakuController?.config?.scroll?.lineCount = lane
                danmakuController?.config?.scroll?.lineHeight = DensityUtil.dp(application, 45f).toFloat()
                contentWrap?.addView(danmaku)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun reportBoxExposure() {
        EventTracker.dispatch(AnalyticsEvents.boxExposureEvent) { fillSourceParams(this) }
    }

    /**
     * Stop icon or text finishes recording; the more button asks to record again.
     */
    private fun handleRecordClick(view: View) {
        when (view.id) {
            R.id.record_stop_icon, R.id.record_stop_text -> recordController?.finishRecording()
            R.id.record_more -> recordController?.requestRecord()
        }
    }

    private fun handleBallClick(view: View) {
        when (view.id) {
            // The ball's views (MgsOrdinaryFloatBallLayoutBinding) carry their layout's ids.
            R.id.ball_icon -> ballView.onBallClick()
            R.id.frameOne -> viewModel.openHelp()
            R.id.motionLayout -> ballView.onBallClick()
            R.id.subLayoutOne -> switchTab()
            R.id.footer_layout -> toggleOpenGameRecord(!viewModel.isRoomOpen())
            R.id.frameTwo -> toggleDanmu()
            R.id.subLayoutTwo -> onMoreClick()
        }
    }

    override fun onRoomLeft() {
        onRoomClosed()
    }

    override fun onMicStateChanged(enabled: Boolean) {
    }

    /**
     * Hides the tab window and every overlay view, but keeps them built, so onGameStarted can show
     * the ball again.
     */
    override fun onRoomClosed() {
        tabWindow?.hide()
        setViewVisible(ballView, false)
        setViewVisible(messageView, false)
        inputView?.let { setViewVisible(it, false) }
        danmuInputView?.let { setViewVisible(it, false) }
        recordView?.let { setViewVisible(it, false) }
        setViewVisible(recordPlayerIdView, false)
        danmakuView?.let { setViewVisible(it, false) }
    }

    /**
     * A request to open the panel is ignored until room info exists; closing is always allowed.
     */
    override fun onSpeakerStateChanged(enabled: Boolean) {
        if (enabled && viewModel.getRoomInfo() == null) {
            return
        }
        setPanelVisible(enabled)
    }

    override fun onHidePanel() {
        setPanelVisible(false)
    }

    /**
     * The count event is tracked even when there is no activity to show the dialog. In the dialog,
     * the first action tracks a start and opens the game only when both the game detail and its
     * package name are present.
     */
    override fun onPlayerCountChanged(count: Int) {
        EventTracker.track(AnalyticsEvents.mgsCountEvent, mapOf("gameid" to gameId()))
        val activity = currentActivity ?: return
        RoomActionLauncher.onPlayerCount(
            activity,
            application,
            count,
            object : StartStopListener {
                override fun onFirstAction() {
                    EventTracker.track(AnalyticsEvents.mgsStartEvent, mapOf("gameid" to gameId()))
                    viewModel.getGameDetail()?.let { detail ->
                        detail.getPackageName()?.let { packageName ->
                            DeepLinkRouter.openGame(application, packageName, detail.id)
                        }
                    }
                }

                override fun onSecondAction() {
                    EventTracker.track(AnalyticsEvents.mgsCancelEvent, mapOf("gameid" to gameId()))
                }
            },
        )
    }

    /**
     * On confirm, recording is released and the exit caller runs before the room entry is
     * reported. After a 500ms delay, the pop-up is opened on the IO dispatcher in a new MainScope.
     * Cancel only reports the room entry with both flags false.
     */
    override fun viewCallShowQuitGame() {
        val activity = currentActivity ?: return
        RoomActionLauncher.showQuitGame(
            activity,
            application,
            object : StartStopListener {
                override fun onSecondAction() {
                    viewModel.reportRoomEntry(false, false)
                }

                override fun onFirstAction() {
                    recordController?.release()
                    MWGameExitCaller().onFloatExitClick().invoke()
                    viewModel.reportRoomEntry(true, false)
                    MainScope().launch {
                        delay(500)
                        withContext(Dispatchers.IO) {
                            DeepLinkRouter.openPopUpDrabeRo(application, viewModel.getGameDetail()?.id)
                        }
                    }
                }
            },
        )
    }

    /**
     * Creates the recorder on demand when onCreate did not. It still stays null if recordView has
     * not been built. The permission activity is started in either case.
     */
    override fun onStartRecord() {
        if (recordController == null) {
            recordController = recordView?.let {
                ScreenRecordController(application, baseApplication, gameId(), resolvePackageName(baseApplication), recordCallback, it, ::getGameName).apply {
                    registerListener()
                }
            }
        }
        GamePermissionActivity.start(
            baseApplication,
            resolvePackageName(baseApplication),
            gameId(),
            ProcessUtil.getCurrentProcessName(baseApplication).orEmpty(),
            1,
        )
    }

    override fun onInviteReceived(gameId: String) {
        currentActivity?.let { RoomActionLauncher.onInvite(application, it, "block", gameId) }
    }

    override fun onKickedOut(userId: String) {
        currentActivity?.let { RoomActionLauncher.onInvite(application, it, "ban", userId) }
    }

    /**
     * A message equal to the decimal string of MY_FRIEND_TAB's position opens that tab; any other
     * message, including null, opens the default room-player tab.
     */
    override fun onErrorMessage(message: String?) {
        val tab = MgsTabEnum.MY_FRIEND_TAB
        if (message == tab.getPosition().toString()) {
            switchTab(tab)
        } else {
            switchTab()
        }
    }

    override fun onGameStarted() {
        setViewVisible(ballView, true)
        ballView.updateMgsControls(true)
    }

    /**
     * Opens the panel and tracks a reconnect. When no game detail is loaded, the gameid is sent as
     * 0L.
     */
    override fun onReconnecting() {
        setPanelVisible(true)
        val gameId: Any = viewModel.getGameDetail()?.id ?: 0L
        val map = mapOf("gameid" to gameId)
        EventTracker.dispatch(AnalyticsEvents.mgsReconnectEvent) { copyMap(map, this) }
    }

    /**
     * In the foreground it refreshes notifications; otherwise it shows the given reason, or a
     * default string when reason is null.
     */
    override fun onNotifyChanged(isForeground: Boolean, reason: String?) {
        if (isForeground) {
            RoomActionLauncher.onNotifyRefresh()
        } else {
            ToastUtil.show(reason ?: application.getString(R.string.string_mgs_notify))
        }
    }

    override fun onDismiss() {
        onDismissInternal()
    }

    override fun onRoomNameChanged(oldName: String) {
        onDismiss()
    }

    /**
     * wasMessageShowing is read before resetState runs, so the message panel returns to the state
     * it had before the dismissed window. The tab window reference is then dropped.
     */
    private fun onDismissInternal() {
        refreshMessageView(viewModel.wasMessageShowing())
        viewModel.resetState()
        tabWindow = null
    }

    /**
     * Hides and replaces any open tab window, then turns the speaker state off with the second
     * flag true before opening the new window on the current activity. The tab-show event is
     * tracked even if the window does not open.
     */
    fun switchTab(tab: MgsTabEnum = MgsTabEnum.ROOM_PLAYER_TAB) {
        tabWindow?.hide()
        createTabWindow(tab)
        viewModel.setSpeakerState(false, true)
        tabWindow?.let { PageBuilder.create(currentActivity).open(it, application) }
        EventTracker.dispatch(AnalyticsEvents.mgsTabShowEvent) { fillStateParams(this) }
    }

    fun getGameHost(): GameHost? = gameHost

    /**
     * Once set, the host supplies the game id, the package name and the process check used by
     * gameId, resolvePackageName and isCurrentProcess.
     */
    fun setGameHost(host: GameHost?) {
        gameHost = host
    }
}
