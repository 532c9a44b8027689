package app.mgs.room

import android.Manifest
import android.os.Looper
import java.time.Duration
import android.content.ClipboardManager
import android.net.Uri
import android.content.ContextWrapper
import com.talrotix.gpark.ui.permission.GamePermissionActivity
import android.widget.VideoView
import app.screenrecord.GameScreenRecordEndDialog
import com.talrotix.gpark.function.record.ScreenRecordReceiver
import android.view.View
import android.graphics.Rect
import android.view.MotionEvent
import android.content.pm.FeatureInfo
import app.dialog.QuitGameConfirmDialog
import android.view.ViewGroup
import android.widget.EditText
import app.dialog.MgsInputDialog
import app.dialog.MgsReportUserDialog
import app.dialog.MgsUgcCardDialog
import android.widget.TextView
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.luck.picture.lib.entity.LocalMedia
import com.talrotix.gpark.R
import com.talrotix.gpark.data.model.event.ts.LocalChooseImageEvent
import elvotec.CpEventBus
import java.io.File
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import mgs.interactor.AccountStore
import mgs.interactor.MgsInteractor2
import app.api.GparkApi
import com.talrotix.gpark.data.model.LoginType
import app.protocol.ProtocolRegistry
import gametime.InGameLifecycle
import org.robolectric.shadows.ShadowDialog
import org.junit.Assert.assertEquals
import android.view.WindowManager
import app.launch2.TSLaunch
import app.startup2.MetaVerseBridge
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CopyOnWriteArraySet
import com.evrivel.ue4.GameActivity
import com.talrotix.gpark.data.model.GameDetailInfo
import com.talrotix.gpark.data.model.ResourceInfo
import com.talrotix.gpark.function.analytics.resid.ResIdBean
import app.launch2.EngineDownloadState
import app.mgs.initCpEventBusFor
import agora.AgoraAudio
import agora.api.AudioEngineApi
import com.talrotix.gpark.ui.view.voice.WaveVoiceView
import app.engine.AudioEngine
import app.hotfix.model.PatchCallback
import app.mgs.impl.MgsServiceImpl
import com.meta.biz.mgs.data.interactor.MgsInteractor
import com.meta.biz.mgs.ipc.MgsIPCApi
import java.lang.reflect.Proxy
import com.meta.verse.bridge.isolate.server.UEService
import com.talrotix.gpark.testing.Backend
import com.talrotix.gpark.testing.awaitStartTasks
import ipc.client.IPCClient
import java.net.URL
import org.robolectric.RuntimeEnvironment
import mgs.interactor.ProxyInteractor
import org.koin.core.context.GlobalContext
import com.talrotix.gpark.ui.mgs.ball.MgsFloatBallView
import com.talrotix.gpark.ui.mgs.input.MgsInputView
import com.talrotix.gpark.ui.mgs.message.MgsFloatMessageView
import com.meta.biz.mgs.data.model.MgsRoomNotificationEvent
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMValueCallback
import listadapter.MgsMemberAdapter
import launch.LaunchParams
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.json.JSONObject
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import com.talrotix.gpark.testing.drawView
import com.talrotix.gpark.testing.drawWindow
import com.talrotix.gpark.testing.touch
import com.talrotix.gpark.testing.find
import com.talrotix.gpark.testing.windowViews
import com.talrotix.gpark.testing.awaitUntil
import com.talrotix.gpark.testing.gameLifecycles

/**
 * The in-game room's overlay: a game launched through TSLaunch comes up in the game's screen, and
 * the room's floating ball floats over that screen's window; the room's dialogs open over it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.evrivel.ue4"])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MgsFloatViewTest {
    @Test
    fun aLaunchedGameShowsTheRoomsFloatingBall() {
        val game = startGame()
        awaitUntil { windowViews().any { it is MgsFloatBallView } }
        val ball = windowViews().filterIsInstance<MgsFloatBallView>().singleOrNull()
        assertNotNull("${windowViews()}", ball)
        assertTrue(ball!!.isShown)
        println(drawWindow(game, "mgs-game"))
        println(drawView(ball.rootView, "mgs-ball"))
        // Its window belongs to the game's screen.
        assertSame(game.window.attributes.token, (ball.layoutParams as WindowManager.LayoutParams).token)
        // The in-game lifecycle holds the game's screen for the host's calls.
        assertSame(game, InGameLifecycle.currentActivity)

        // The game asks the player for text (its engine message): the room's input dialog opens
        // over the game's screen with the game's text in it.
        val commits = CopyOnWriteArraySet<List<Any?>>()
        MetaVerseBridge.addReceiveListener { if (it.action == "ue.action.game.mgsime.textcommit.result") commits += listOf(it.messageId, it.data["commitType"], it.data["text"]) }
        ProtocolRegistry.notifyListeners("ue.action.game.mgsime.open", 7, """{"data": {"hintText": "Say hi", "inputText": "see you at the pier"}}""")
        awaitUntil { ShadowDialog.getLatestDialog() is MgsInputDialog }
        val dialog = ShadowDialog.getLatestDialog() as MgsInputDialog
        assertTrue(dialog.isShowing)
        assertSame(game, dialog.ownerActivity ?: dialog.activity)
        assertEquals("see you at the pier", editTexts(dialog.window!!.decorView).single().text.toString())
        // The field takes at most the 150 characters the dialog was opened with.
        dialog.binding.editText.setText("a".repeat(200))
        assertEquals(150, dialog.binding.editText.text!!.length)
        dialog.binding.editText.setText("see you at the pier")
        // Its buttons say what they do: Cancel shows, and a real touch on Confirm commits the text and closes it.
        println(drawWindow(dialog, "mgs-input"))
        assertTrue(find(dialog.window!!.decorView, game.getString(R.string.cancel))!!.isShown)
        touch(find(dialog.window!!.decorView, game.getString(R.string.confirm))!!)
        assertTrue(!dialog.isShowing)
        // The game hears the text committed, under its request's id.
        awaitUntil { commits.isNotEmpty() }
        assertEquals(setOf(listOf(7, "Commit", "see you at the pier")), commits)
        // A request with an at-text alone opens with that text and no hint.
        ProtocolRegistry.notifyListeners("ue.action.game.mgsime.open", 8, """{"data": {"atText": "@pal "}}""")
        awaitUntil { ShadowDialog.getLatestDialog().let { it is MgsInputDialog && it !== dialog } }
        val atDialog = ShadowDialog.getLatestDialog() as MgsInputDialog
        assertEquals("@pal " to "", atDialog.binding.editText.text.toString() to atDialog.binding.editText.hint.toString())
    }

    @Test
    fun thePlayerReportedInTheGameIsReportedToTheBackend() {
        startGame()
        // Signed in: the report's evidence is uploaded with the user's upload token.
        runBlocking { GlobalContext.get().get<AccountStore>().register("user" + System.nanoTime(), "secret1", LoginType.CreateAccount).last() }
        // The game's report message (a player's avatar tapped in the game): the report dialog
        // opens over the game's screen, titled with the player's name.
        val userId = "u" + System.nanoTime()
        ProtocolRegistry.notifyListeners("ue.action.game.reportuser.dialog", 8, """{"data": {"userId": "$userId", "userName": "Pier Kid"}}""")
        awaitUntil { ShadowDialog.getLatestDialog() is MgsReportUserDialog }
        val dialog = ShadowDialog.getLatestDialog() as MgsReportUserDialog
        val root = dialog.window!!.decorView
        assertEquals("Pier Kid", root.findViewById<TextView>(R.id.titleText)!!.text.toString())
        println(drawWindow(dialog, "mgs-report"))
        // A reason (the first), and an image: the add tile opens the panel, "Photos" (a real touch) the picker,
        // which is not in the build yet: the event it posts with the chosen image.
        tapRow(root, R.id.reasonList, 0)
        tapRow(root, R.id.imageList, 0)
        println(drawWindow(dialog, "mgs-report-picker"))
        touch(find(root, dialog.context.getString(R.string.photos))!!)
        val image = File(RuntimeEnvironment.getApplication().cacheDir, "$userId.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        CpEventBus.post(LocalChooseImageEvent(listOf(LocalMedia().apply { path = image.path; mimeType = "image/png" })))
        awaitUntil { root.findViewById<RecyclerView>(R.id.imageList)!!.adapter!!.itemCount == 2 }
        val images = root.findViewById<RecyclerView>(R.id.imageList)!!
        // The panel closed, the dialog keeps its size: its submit button, drawn, takes a real touch.
        println(drawWindow(dialog, "mgs-report-image")) // the picked image and its delete
        images.scrollBy(images.width, 0)
        println(drawWindow(dialog, "mgs-report-add")) // the add tile
        touch(root.findViewById(R.id.footerLayout)!!)
        var stored = ""
        awaitUntil { stored = URL("${Backend.baseUrl}__stub/get?collection=reports").readText(); stored.contains(userId) }
        assertTrue(stored, stored.contains("\"reportedId\": \"$userId\"") && stored.contains("\"reportReason\": \"1\""))
        awaitUntil { !dialog.isShowing }
        assertTrue(!dialog.isShowing)
    }

    @Test
    fun tappingThePlayerOnTheBallOpensTheirCard() {
        startGame()
        val account = GlobalContext.get().get<AccountStore>()
        runBlocking { account.register("user" + System.nanoTime(), "secret1", LoginType.CreateAccount).last() }
        awaitUntil { windowViews().any { it is MgsFloatBallView } }
        // The player's part of the ball: their card opens over the game, from the backend's answer.
        windowViews().filterIsInstance<MgsFloatBallView>().single().findViewById<View>(R.id.mgsLayout)!!.performClick()
        awaitUntil { ShadowDialog.getLatestDialog() is MgsUgcCardDialog }
        val card = ShadowDialog.getLatestDialog() as MgsUgcCardDialog
        val nickname = account.getUserInfoFlow().value!!.nickname
        assertEquals(nickname, card.window!!.decorView.findViewById<TextView>(R.id.timeText)!!.text.toString())
        // Its close icon (with its word) closes it at a real touch.
        touch(card.window!!.decorView.findViewById(R.id.iconImage)!!)
        assertTrue(!card.isShowing)
    }

    @Test
    fun theRoomSharedFromTheGameIsTheBackendsLink() {
        startGame()
        runBlocking { GlobalContext.get().get<AccountStore>().register("user" + System.nanoTime(), "secret1", LoginType.CreateAccount).last() }
        // The game shares its room on the link channel: the backend builds the share, its link is copied.
        val room = "r" + System.nanoTime()
        ProtocolRegistry.notifyListeners("ue.action.game.exit", 9, """{"data": {"shareChannel": "LINK", "roomIdFromCp": "$room", "roomShowNum": "77", "gameId": "3411"}}""")
        val clipboard = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager::class.java)!!
        awaitUntil { clipboard.primaryClip?.getItemAt(0)?.text?.contains("share_id=") == true }
        val link = clipboard.primaryClip!!.getItemAt(0).text.toString()
        val shares = JSONObject(URL("${Backend.baseUrl}__stub/get?collection=shares").readText()).getJSONObject("data")
        assertEquals(room, shares.getJSONObject(link.substringAfter("share_id=")).getJSONObject("room").getString("roomIdFromCp"))
    }

    @Test
    fun anotherPlayersCardOpensTheirProfileInTheApp() {
        startGame()
        val account = GlobalContext.get().get<AccountStore>()
        runBlocking { account.register("pal" + System.nanoTime(), "secret1", LoginType.CreateAccount).last() }
        val pal = account.getUserInfoFlow().value!!
        runBlocking { account.register("user" + System.nanoTime(), "secret1", LoginType.CreateAccount).last() }
        // A member tapped in the room's tab (MgsRoomController.onRoomMessage): their card, from the backend.
        GlobalContext.get().get<MgsInteractor2>().showUserCardByUid(pal.uuid!!)
        val name = { (ShadowDialog.getLatestDialog() as? MgsUgcCardDialog)?.window?.decorView?.findViewById<TextView>(R.id.timeText)?.text?.toString() }
        awaitUntil { name() == pal.nickname }
        assertEquals(pal.nickname, name())
        // Its profile button (drawn) brings the app to front on the player's profile (the userHome link) at a real touch.
        println(drawWindow(ShadowDialog.getLatestDialog(), "mgs-card"))
        touch(ShadowDialog.getLatestDialog().window!!.decorView.findViewById(R.id.actionLayout)!!)
        val app = RuntimeEnvironment.getApplication()
        val link = generateSequence { shadowOf(app).nextStartedActivity }.mapNotNull { it.data }.first { it.getQueryParameter("action") == "userHome" }
        assertEquals(pal.uuid, link.getQueryParameter("uuid"))
    }

    @Test
    fun aFinishedRecordingOpensItsShareDialogOverTheGame() {
        val game = startGame()
        awaitUntil { windowViews().any { it is MgsFloatBallView } }
        // The overlay's record action (its menu's "record"): the permission screen comes over the
        // game, and the game comes back to front.
        val app = RuntimeEnvironment.getApplication()
        overlay().onStartRecord()
        Robolectric.buildActivity(GamePermissionActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        (RuntimeEnvironment.getActivityThread() as android.app.ActivityThread).instrumentation.run { callActivityOnPause(game); callActivityOnResume(game) }
        // The recorder saved the game's recording and says so (its broadcast, action 5 with the file).
        val video = Uri.fromFile(File(app.cacheDir, "rec" + System.nanoTime() + ".mp4").apply { writeBytes(byteArrayOf(0, 0, 0, 24)) })
        ScreenRecordReceiver.sendRecordBroadcast(app, 5, "com.game.lantern", video)
        awaitUntil { ShadowDialog.getLatestDialog() is GameScreenRecordEndDialog }
        val dialog = ShadowDialog.getLatestDialog() as GameScreenRecordEndDialog
        assertTrue(dialog.isShowing)
        assertSame(game, (dialog.context as ContextWrapper).baseContext)
        val root = dialog.window!!.decorView
        assertEquals(video.toString(), shadowOf(root.findViewById<VideoView>(R.id.videoView)!!).videoURIString)
        // Its share rows show beside each other (a strip that scrolls on to the rest of the six) above the preview.
        println(drawWindow(dialog, "record-share"))
        val rows = root.findViewById<RecyclerView>(R.id.recyclerViewId)!!
        assertTrue("${rows.width}x${rows.height}, ${rows.childCount} rows", rows.isShown && rows.height > 0 && rows.childCount >= 2)
        // Tapping the community link copies it.
        val link = root.findViewById<TextView>(R.id.textView1Id)!!
        touch(link)
        val clipboard = app.getSystemService(ClipboardManager::class.java)!!
        awaitUntil { clipboard.primaryClip?.getItemAt(0)?.text == link.text.toString() }
        assertEquals(link.text.toString(), clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    @Test
    fun theMoreMenusRecordAndQuitItemsDoTheirJobs() {
        startGame()
        val received = CopyOnWriteArrayList<String>()
        MetaVerseBridge.addReceiveListener { received += it.action }
        awaitUntil { windowViews().any { it is MgsFloatBallView } }
        // The ball's more button opens its menu over the game.
        val ball = windowViews().filterIsInstance<MgsFloatBallView>().single()
        val menu = {
            tap(ball.findViewById(R.id.subLayoutTwo)!!)
            windowViews().last { it.findViewById<View>(R.id.editItem) != null }
        }
        // Drawn, it shows its items (out of a room: record and quit) as rows a finger can hit, with their words, on top of
        // the game's windows; a real touch on Record brings the recording's permission screen over the game.
        val items = menu()
        println(drawView(items, "mgs-more-menu"))
        val shown = listOf(R.id.deleteItem, R.id.editItem, R.id.menuContent).map { items.findViewById<TextView>(it)!! }.filter { it.isShown }
        assertEquals(listOf("Record", "Quit game"), shown.map { it.text.toString() })
        assertTrue(shown.all { it.height >= 40 * it.resources.displayMetrics.density && it.width > it.paint.measureText(it.text.toString()) } && windowViews().last() === items)
        touch(items.findViewById(R.id.editItem)!!)
        val app = RuntimeEnvironment.getApplication()
        assertEquals(GamePermissionActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        // Quit, confirmed: the game is told to exit, and quits (the engine reads the device's Vulkan feature as it starts).
        shadowOf(app.packageManager).addSystemAvailableFeature(FeatureInfo().apply { name = "android.hardware.vulkan.level"; version = 1 })
        touch(menu().findViewById(R.id.menuContent)!!)
        awaitUntil { ShadowDialog.getLatestDialog() is QuitGameConfirmDialog }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.CONFIRM)!!.performClick()
        awaitUntil { "ue.action.quit" in received }
        assertTrue("$received", "ue.action.quit" in received)
    }

    @Test
    fun theBallsFriendButtonOpensTheRoomsTabsOverTheGame() {
        val game = startGame()
        awaitUntil { windowViews().any { it is MgsFloatBallView } }
        tap(windowViews().filterIsInstance<MgsFloatBallView>().single().findViewById(R.id.subLayoutOne)!!)
        awaitUntil { windowViews().any { it.findViewById<View>(R.id.viewPager) != null } }
        val tabs = windowViews().last { it.findViewById<View>(R.id.viewPager) != null }
        assertSame(game.window.attributes.token, (tabs.layoutParams as WindowManager.LayoutParams).token)
        println(drawView(tabs, "mgs-room-panel"))
        touch(tabs.findViewById(R.id.tabRight)!!)
        println(drawView(tabs, "mgs-room-panel-friends"))
        assertTrue(tabs.findViewById<View>(R.id.tabRight)!!.isSelected)
    }

    @Test
    fun theRoleGamesFullBodyImageIsUploadedAndBecomesTheUsersImage() {
        startGame()
        runBlocking { GlobalContext.get().get<AccountStore>().register("user" + System.nanoTime(), "secret1", LoginType.CreateAccount).last() }
        // The role game asks to upload its full-body picture (a local file; its engine message): the game hears the
        // result under its request's id (the stand-in engine echoes it as ".result"; each of this JVM's engine connections hands it on).
        val codes = CopyOnWriteArraySet<Pair<Int, Int>>()
        MetaVerseBridge.addReceiveListener { if (it.action == "ue.action.game.upload.fullbodyimg.result.result") codes += it.messageId to (it.data["code"] as Number).toInt() }
        val bytes = "body${System.nanoTime()}".toByteArray()
        val image = File(RuntimeEnvironment.getApplication().cacheDir, "fullbody${System.nanoTime()}.png").apply { writeBytes(bytes) }
        ProtocolRegistry.notifyListeners("ue.action.game.upload.fullbodyimg", 31, """{"data": {"filePath": "${image.path}"}}""")
        awaitUntil { codes.isNotEmpty() }
        assertEquals(setOf(31 to 0), codes)
        // The user's profile now shows the uploaded picture.
        val url = runBlocking { GlobalContext.get().get<GparkApi>().fetchCurrentUser() }.data?.wholeBodyImage
        assertEquals(String(bytes), URL(url).readText())
        // A picture that is not there fails its upload: code -1.
        ProtocolRegistry.notifyListeners("ue.action.game.upload.fullbodyimg", 32, """{"data": {"filePath": "${image.path}.gone"}}""")
        awaitUntil { codes.size == 2 }
        assertEquals(setOf(31 to 0, 32 to -1), codes)
    }

    @Test
    fun theRunningGamesRoomHoldsItsPlayersTakesAnInviteJoinsItsVoiceAndChats() {
        // The room's voice engine, as the game's process has it (the start's mgsBiz task gives it there only).
        awaitStartTasks()
        // The engine's calls to mute the player's own mic, and the channels it leaves, are kept.
        val agora = AgoraAudio()
        val engineCalls = CopyOnWriteArrayList<String>()
        AudioEngine.engine = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AudioEngineApi::class.java)) { _, method, args ->
            if (method.name in setOf("muteLocalAudio", "leaveChannel")) engineCalls += "${method.name} ${args[0]}"
            method.invoke(agora, *args.orEmpty()) } as AudioEngineApi
        AudioEngine.init(RuntimeEnvironment.getApplication(), "", null)
        MgsInteractor.mgsConfig = MgsInteractor.mgsConfig!!.copy(audioEngineCreator = AudioEngine.engine)
        startGame()
        // The game's screen is up: the overlay's room is the running game's (asked for before any game ran, it had none).
        val room = GlobalContext.get().get<MgsInteractor2>()
        awaitUntil { room.getGameDetail()?.name == "Lantern" }
        assertEquals("Lantern", room.getGameDetail()?.name)
        // Another player is in the game's room r7 already (from their own device).
        val pal = post("authorize/v2/dtoken/visitor/sign", "{}")
        val palUuid = pal.getJSONObject("userInfo").getString("uuid")
        post("room/gsom/into", """{"gameId": "3411", "roomIdFromCp": "r7"}""", pal.getString("accessToken"))
        val me = GlobalContext.get().get<AccountStore>().getUserInfoFlow().value!!.uuid!!
        // The game's MGS SDK: its settings, the player's sign-in, then into room r7; the voice engine tells of its joins. The
        // room's events to the game go through the event service the manifest declares (the system binds it).
        System.setProperty("robolectric.bindRealServices", "true")
        val joined = CopyOnWriteArrayList<String>()
        AudioEngine.engine!!.addListener("room-test", Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PatchCallback::class.java)) { _, method, args ->
            if (method.name == "onJoinChannelSuccess") joined += "${args[0]} ${args[1]}"; null } as PatchCallback)
        MgsIPCApi.handleFeature("initConfig", """{"initGameId": "3411", "initPackageName": "com.game.lantern", "initApiKey": "k"}""") {}
        MgsIPCApi.handleFeature("login", """{"packageName": "com.game.lantern"}""") {}
        awaitUntil { MgsServiceImpl.getCpOpenId("3411") == me }
        MgsIPCApi.handleFeature("joinRoom", """{"packageName": "com.game.lantern", "roomIdFromCp": "r7"}""") {}
        awaitUntil { room.getMembers()?.size == 2 }
        assertEquals(setOf(palUuid, me), room.getMembers()?.map { it.uuid }?.toSet())
        // The game shows the room's ball (its float-view message; an earlier test's room, left on joining r7, took it off).
        ProtocolRegistry.notifyListeners("ue.action.game.circle", 10, """{"data": {"type": "add"}}""")
        awaitUntil { overlay().adapter.attachedViews.filterIsInstance<MgsFloatBallView>().single().isShown }
        // Its voice channel is joined as the player; the chat bar's voice button (the mic allowed) opens the player's mic.
        val voice = room.getRoomInfo()!!.audioChannelId
        awaitUntil { "$voice $me" in joined }
        assertTrue("$joined", "$voice $me" in joined)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // The game's scene config has box chat on; the game shows the room's ball: its panel loads the config, and the
        // ball's chat button opens the room's messages over the game, their input bar shown.
        Backend.put("""{"collection": "sceneconfigs", "values": {"3411": {"boxChatSwitch": true}}}""")
        MgsIPCApi.handleFeature("setFloatBallVisible", """{"packageName": "com.game.lantern", "isVisible": true}""") {}
        awaitUntil { room.isBoxChatEnabled() }
        val views = overlay().adapter.attachedViews
        val ball = views.filterIsInstance<MgsFloatBallView>().single()
        tap(ball.findViewById(R.id.footer_layout)!!)
        val messages = views.filterIsInstance<MgsFloatMessageView>().single()
        val bar = messages.binding.messageInput
        // The room's own chat bar (free chat's) stays hidden.
        val freeBar = views.filterIsInstance<MgsInputView>().single()
        assertTrue(messages.visibility == View.VISIBLE && bar.isInputVisible() && freeBar.visibility != View.VISIBLE)
        println(drawView(ball.rootView, "mgs-ball-in-room"))
        touch(bar.findViewById(R.id.voiceButton)!!)
        assertTrue(room.findMemberByUuid(me)!!.isOpenAudio)
        // A message typed through the bar (its input over the game) and sent: the room's chat has it, from the player.
        bar.findViewById<View>(R.id.hintText)!!.performClick()
        awaitUntil { ShadowDialog.getLatestDialog() is MgsInputDialog }
        val input = ShadowDialog.getLatestDialog() as MgsInputDialog
        input.binding.editText.setText("meet at the pier")
        touch(find(input.window!!.decorView, input.context.getString(R.string.confirm))!!)
        val self = GlobalContext.get().get<AccountStore>().getUserInfoFlow().value!!
        val chat = room.getRoomInfo()!!.roomChatId
        val sent = CopyOnWriteArrayList<String>()
        val isSent = { text: String ->
            V2TIMManager.getMessageManager().getGroupHistoryMessageList(chat, 20, null, object : V2TIMValueCallback<List<V2TIMMessage>> {
                override fun onSuccess(t: List<V2TIMMessage>) { sent += t.mapNotNull { it.customElem?.data?.let { d -> String(d) } } }
                override fun onError(code: Int, desc: String?) {}
            })
            sent.any { text in it }
        }
        awaitUntil { isSent("meet at the pier") }
        println(drawView(messages.rootView, "mgs-room-chat"))
        // The ball's open panel lies in one row at the ball's place: none of its words lies over a chat line of the box below it.
        val lines = messages.binding.messageList
        val words = { textViews(ball).filter { it.isShown && it.width > 0 && it.text.isNotEmpty() } }
        awaitUntil { lines.childCount > 0 && words().isNotEmpty() }
        println(drawView(ball.rootView, "mgs-ball-over-chat"))
        val chatLines = (0 until lines.childCount).map { onScreen(lines.getChildAt(it)) }
        assertTrue("${words().map { "${it.text} ${onScreen(it)}" }} $chatLines", messages.isShown && "More" in words().map { it.text.toString() } &&
            words().none { word -> chatLines.any { Rect.intersects(it, onScreen(word)) } })
        val user = JSONObject(JSONObject(sent.first { "meet at the pier" in it }).getString("INFO_NTF")).getJSONObject("mgsMessageExtra").getJSONObject("imUser")
        assertEquals(listOf(self.nickname, self.portrait ?: "", me), listOf("name", "portrait", "id").map { user.optString(it) })
        // The members tab, open from the ball the game shows (its float-view message): a third player who joins the room is listed, the
        // friend who leaves goes (the IM's notices to the room's chat).
        ProtocolRegistry.notifyListeners("ue.action.game.circle", 10, """{"data": {"type": "add"}}""")
        awaitUntil { ball.isShown }
        tap(ball.findViewById(R.id.subLayoutOne)!!)
        awaitUntil { windowViews().any { it.findViewById<View>(R.id.roomList) != null } }
        val members = { (windowViews().last { it.findViewById<View>(R.id.roomList) != null }.findViewById<RecyclerView>(R.id.roomList)!!.adapter as MgsMemberAdapter).data.map { it.uuid }.toSet() }
        awaitUntil { members() == setOf(palUuid, me) }
        assertEquals(setOf(palUuid, me), members())
        val newcomer = post("authorize/v2/dtoken/visitor/sign", "{}")
        val newUuid = newcomer.getJSONObject("userInfo").getString("uuid")
        post("room/gsom/into", """{"gameId": "3411", "roomIdFromCp": "r7"}""", newcomer.getString("accessToken"))
        val notice = { type: String, uuid: String -> CpEventBus.post(MgsRoomNotificationEvent(chat, "unit_member_update", """{"type": "unit_member_update", "content": {"msgType": "$type",
            "unitIdFromCp": "r7", "timestamp": ${System.currentTimeMillis()}, "openUserInfoVO": {"uuid": "$uuid", "openId": "$uuid", "nickname": "N$uuid"}}}""")) }
        notice("join_room", newUuid)
        awaitUntil { members() == setOf(palUuid, me, newUuid) }
        assertEquals(setOf(palUuid, me, newUuid), members())
        post("room/gsom/go/away", """{"gameId": "3411", "roomIdFromCp": "r7"}""", pal.getString("accessToken"))
        notice("leave_room", palUuid)
        awaitUntil { members() == setOf(me, newUuid) }
        assertEquals(setOf(me, newUuid), members())
        // The player's mic closed again from the bar (a voice change, told on the main thread): their row stays.
        touch(bar.findViewById(R.id.voiceButton)!!)
        assertTrue(!room.findMemberByUuid(me)!!.isOpenAudio)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(setOf(me, newUuid), members())
        // Both laid out in a list of real size; each tap the tab registers on a player's row reaches its handler (a
        // listener takes the click): voice on, add friend, the player's card.
        val list = windowViews().last { it.findViewById<View>(R.id.roomList) != null }.findViewById<RecyclerView>(R.id.roomList)!!
        awaitUntil { list.childCount == 2 }
        assertTrue("${list.width}x${list.height}", list.width > 200 && list.height > 200)
        println(drawView(list.rootView, "mgs-room-members"))
        val newRow = list.findViewHolderForAdapterPosition((list.adapter as MgsMemberAdapter).data.indexOfFirst { it.uuid == newUuid })!!.itemView
        // Each tap the tab registers on the newcomer's row reaches its handler; the add-friend request goes out from a player
        // with an account (a visitor is asked to sign in first), here the player's own with a name bound to it.
        runBlocking { GlobalContext.get().get<AccountStore>().bindPassword("p${System.nanoTime()}", "secret1").first() }
        // Their voice, heard as they joined, goes off and on again for the player from the row's voice icon, whose image shows it.
        val heard = { listOf(room.findMemberByUuid(newUuid)!!.isOpenAudio, shadowOf(newRow.findViewById<ImageView>(R.id.thirdImage)!!.drawable).createdFromResId == R.drawable.icon_mgs_on_tab_voice) }
        assertEquals(listOf(true, true), heard())
        for (id in listOf(R.id.voice_icon, R.id.voice_layout)) touch(newRow.findViewById(id)!!)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(false, false), heard())
        touch(newRow.findViewById(R.id.voice_icon)!!)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(true, true), heard())
        awaitUntil { URL("${Backend.baseUrl}__stub/get?collection=asks").readText().contains("\"$me|$newUuid\"") }
        assertTrue(URL("${Backend.baseUrl}__stub/get?collection=asks").readText().contains("\"$me|$newUuid\""))
        // The panel stays above the overlay's windows (the ball's is not added again over it), and a touch on the newcomer's
        // avatar opens their card.
        val panel = list.rootView
        val stack = windowViews()
        assertTrue("$stack", ball in overlay().adapter.detachedViews && overlay().adapter.detachedViews.all { stack.indexOf(it) in 0 until stack.indexOf(panel) })
        touch(newRow.findViewById(R.id.chat_button)!!)
        val cardName = { (ShadowDialog.getLatestDialog() as? MgsUgcCardDialog)?.window?.decorView?.findViewById<TextView>(R.id.timeText)?.text?.toString() }
        awaitUntil { cardName() == newcomer.getJSONObject("userInfo").getString("nickname") }
        assertEquals(newcomer.getJSONObject("userInfo").getString("nickname"), cardName())
        // The friend invited to the room (the room tab's invite, handed on to the room): the backend keeps it.
        Backend.put("""{"collection": "friends", "values": {"${listOf(me, palUuid).sorted().joinToString("|")}": 1}}""")
        room.inviteFriend("3411", "r7", palUuid)
        awaitUntil { URL("${Backend.baseUrl}__stub/get?collection=mgsrooms").readText().contains("\"to\": \"$palUuid\"") }
        assertTrue(URL("${Backend.baseUrl}__stub/get?collection=mgsrooms").readText().contains("\"to\": \"$palUuid\""))
        // Box chat off for the game (free chat): the game shows the ball again, its panel loads the config, and the room's own
        // chat bar comes up over the game; a message typed through it and sent reaches the room's chat.
        Backend.put("""{"collection": "sceneconfigs", "values": {"3411": {"boxChatSwitch": false}}}""")
        MgsIPCApi.handleFeature("setFloatBallVisible", """{"packageName": "com.game.lantern", "isVisible": true}""") {}
        awaitUntil { freeBar.visibility == View.VISIBLE }
        assertTrue(!room.isBoxChatEnabled() && freeBar.visibility == View.VISIBLE && freeBar.isInputVisible())
        println(drawView(freeBar.rootView, "mgs-chat-bar"))
        freeBar.findViewById<View>(R.id.hintText)!!.performClick()
        awaitUntil { ShadowDialog.getLatestDialog().let { it is MgsInputDialog && it !== input && it.isShowing } }
        val freeInput = ShadowDialog.getLatestDialog() as MgsInputDialog
        freeInput.binding.editText.setText("lanterns up at dusk")
        touch(find(freeInput.window!!.decorView, freeInput.context.getString(R.string.confirm))!!)
        awaitUntil { isSent("lanterns up at dusk") }
        assertTrue(isSent("lanterns up at dusk"))
        // In free chat the bar's voice button stays off and the ball's wave carries the voice. The game shows its floating view
        // (its float-view message), the ball with its wave over the game: a tap on the wave opens the player's mic, a second closes it.
        ProtocolRegistry.notifyListeners("ue.action.game.circle", 10, """{"data": {"type": "add"}}""")
        shadowOf(Looper.getMainLooper()).idle()
        val wave = ball.findViewById<WaveVoiceView>(R.id.waveView)!!
        assertTrue(!freeBar.findViewById<View>(R.id.voiceButton)!!.isEnabled && wave.isShown)
        // The bar fits the screen: each of its controls, the wave too, lies whole on it and apart from the others.
        val controls = listOf(R.id.subLayoutOne, R.id.footer_layout, R.id.subLayoutTwo, R.id.panel_icon, R.id.frameOne, R.id.frameTwo, R.id.waveView, R.id.mgsLayout)
            .map { onScreen(ball.findViewById(it)!!) }
        assertTrue("$controls", controls.all { it.left >= 0 && it.right <= ball.resources.displayMetrics.widthPixels } &&
            controls.indices.all { i -> (i + 1 until controls.size).none { Rect.intersects(controls[i], controls[it]) } })
        engineCalls.clear()
        touch(wave)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue("$engineCalls", room.findMemberByUuid(me)!!.isOpenAudio && engineCalls.lastOrNull() == "muteLocalAudio false")
        touch(wave)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue("$engineCalls", !room.findMemberByUuid(me)!!.isOpenAudio && engineCalls.lastOrNull() == "muteLocalAudio true")
        // Without the mic permission a tap leaves the room's voice channel instead, the mic kept closed.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.RECORD_AUDIO)
        engineCalls.clear()
        touch(wave)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue("$engineCalls", "leaveChannel $voice" in engineCalls && "muteLocalAudio false" !in engineCalls)
    }

    /** Real service binding is this file's own (a test that asked for it may have failed on the way). */
    @After
    fun bindServicesAsRobolectricDoes() {
        System.clearProperty("robolectric.bindRealServices")
    }

    /** The data of the backend's answer to a POST of [body] to [path] (as the user of [token]); empty when it is no object. */
    private fun post(path: String, body: String, token: String = ""): JSONObject {
        val c = URL(Backend.baseUrl + path).openConnection() as java.net.HttpURLConnection
        c.requestMethod = "POST"; c.doOutput = true; c.setRequestProperty("Content-Type", "application/json"); c.setRequestProperty("token", token)
        c.outputStream.use { it.write(body.toByteArray()) }
        return JSONObject(c.inputStream.bufferedReader().readText()).optJSONObject("data") ?: JSONObject()
    }

    /** A game launched through TSLaunch from the program's start; its screen, up. */
    private fun startGame(): GameActivity {
        putGames("""[{"id": "3411", "code": "3411", "name": "Lantern",
            "packageName": "com.game.lantern", "expand": "{\"version\": \"1.0\", \"gameId\": \"3411\"}"}]""")
        // The program's start: its tasks load the engine core, and then the host's proxy to the
        // engine's service starts (ProxyInteractor), which registers the game's lifecycles.
        val app = RuntimeEnvironment.getApplication()
        awaitStartTasks()
        initCpEventBusFor(app)
        // The engine's service, which the system brings up in its process for the start's proxy
        // (the stand-in engine, once a JVM, reads the device's Vulkan feature as it starts); the proxy connects.
        shadowOf(app.packageManager).addSystemAvailableFeature(FeatureInfo().apply { name = "android.hardware.vulkan.level"; version = 1 })
        if (!IPCClient.getInstance().isProviderAvailable("MWCore.Proxy.Service")) Robolectric.buildService(UEService::class.java).create()
        val proxy = GlobalContext.get().get<ProxyInteractor>()
        awaitUntil { proxy.connectedFlow.value }
        assertTrue(proxy.connectedFlow.value)
        // The game's lifecycles (the room's overlay, then the in-game lifecycle) hear its screen come up.
        awaitUntil { InGameLifecycle in gameLifecycles() }
        EngineDownloadState.setDownloading(true)
        // The launch asks for the player's MGS account: the app has signed in.
        runBlocking { GlobalContext.get().get<AccountStore>().loginAccount(LoginType.Unknown).last() }
        val params = LaunchParams(GameDetailInfo("3411", "Lantern", resource = ResourceInfo(null, 0, 0L, "", "com.game.lantern", 0, 0, null)), ResIdBean().setSourceType(7201))
        TSLaunch().launchGame(app, params)
        awaitUntil { shadowOf(app).peekNextStartedActivity() != null }
        assertNotNull(shadowOf(app).peekNextStartedActivity())

        // The game's screen comes up; the overlay floats its views over it.
        return Robolectric.buildActivity(GameActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
    }

    /** The room's overlay over the game (registered as one of the app's activity callbacks). */
    private fun overlay(): MgsFloatViewLifecycle {
        return gameLifecycles().filterIsInstance<MgsFloatViewLifecycle>().last()
    }

    /** Taps the row at [position] of the list [listId] under [root], once laid out. */
    private fun tapRow(root: View, listId: Int, position: Int) {
        val row = { root.findViewById<RecyclerView>(listId)!!.findViewHolderForAdapterPosition(position)?.itemView }
        awaitUntil { row() != null }
        row()!!.performClick()
    }

    private fun putGames(json: String) = Backend.put("""{"collection": "games", "items": $json}""")

    private fun editTexts(view: View): List<EditText> = when (view) {
        is EditText -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { editTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun textViews(view: View): List<TextView> = when (view) {
        is TextView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { textViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Where [view] lies on the screen (its window's place plus its place in the window). */
    private fun onScreen(view: View): Rect {
        val at = IntArray(2).also { view.getLocationOnScreen(it) }
        return Rect(at[0], at[1], at[0] + view.width, at[1] + view.height)
    }

    private fun tap(view: View) {
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0f, 0f, 0))
    }
}
