package com.talrotix.gpark.ui.editor.create

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.editor.create.EditorCreateV2MineFragment
import app.editor.create.FormworkGameAdapter
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import app.nav.args.VideoPlayerFullScreenFragmentArgs
import com.talrotix.gpark.R
import androidx.fragment.app.DialogFragment
import com.talrotix.gpark.StartApp
import com.talrotix.gpark.data.model.LoginType
import com.talrotix.gpark.data.model.UniJumpConfig
import com.talrotix.gpark.function.pandora.PandoraToggle
import com.talrotix.gpark.databinding.AdapterEditorCreateV2FormworkTemplateBinding
import com.talrotix.gpark.databinding.FragmentEditorCreateV2Binding
import com.talrotix.gpark.databinding.FragmentFullscreenVideoplayerBinding
import com.talrotix.gpark.ui.exoplayer.VideoPlayerFullScreenFragment
import com.talrotix.gpark.databinding.FragmentWebBinding
import com.talrotix.gpark.ui.web.WebFragment
import android.webkit.WebView
import com.talrotix.gpark.testing.Backend
import com.talrotix.gpark.ui.main.MainActivity
import com.youth.banner.Banner
import java.util.Base64
import org.json.JSONObject
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import mgs.interactor.AccountStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.GraphicsMode
import com.talrotix.gpark.testing.drawWindow
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.annotation.Config
import app.bridge4.BridgeFacade
import app.core2.ProcessUtils
import app.startup2.GameLauncher
import app.storage4.GameStorageRegistry
import com.evrivel.ue4.GameActivity
import com.talrotix.gpark.testing.awaitStartTasks
import com.talrotix.gpark.testing.awaitUntil
import com.talrotix.gpark.testing.connectEngineService
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.security.MessageDigest
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import org.koin.androidx.viewmodel.ext.android.getViewModel
import com.talrotix.gpark.testing.texts
import com.talrotix.gpark.testing.find
import com.talrotix.gpark.testing.list
import com.talrotix.gpark.testing.rowWith
import app.dialogmanager.SimpleListDialog
import com.talrotix.gpark.testing.idleUntil
import com.talrotix.gpark.testing.touch
import com.talrotix.gpark.testing.scrollOn
import app.editor.create.EditorCreateFragmentArgs
import app.navigation.NavigationHelper
import com.airbnb.mvrx.asMavericksArgs
import com.talrotix.gpark.ui.editor.detail.comment.UgcCommentArgs

/**
 * UGC-CREATE: the editorCreate link goes through UgcRouter.openUgcBuild to the create page; its
 * template tab shows the hot formworks and its mine tab my cloud projects, both from the backend
 * stand-in; a banner there (an operation position from the backend) opens what its config points at.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EditorCreateTest {

    @Test
    fun theCreatePageShowsTemplatesAndMyCreations() {
        StartApp.launch()
        val account = GlobalContext.get().get<AccountStore>()
        runBlocking { account.register("edc" + System.nanoTime(), "secret1", LoginType.CreateAccount).last() }
        val n = System.nanoTime()
        Backend.put("""{"collection": "templates", "items": [{"crGameId": "t$n", "id": "t$n", "gid": "g$n", "name": "Tpl $n"}]}""")
        Backend.put("""{"collection": "config", "values": {"formworks": [{"formworkCode": "fw$n", "title": "Obby $n", "gameCode": "t$n",
            "gameList": [{"id": 7, "ugcGameName": "Tower $n", "userName": "maker"}]}]}}""")
        Backend.put("""{"collection": "projects", "items": [{"id": $n, "key": "p$n", "projectId": "p$n", "projectName": "My castle $n",
            "uid": "${account.uuid}", "updateTime": 1000}]}""")

        val link = Uri.parse("gpark://gpark.fun/?action=editorCreate")
        val main = Robolectric.buildActivity(MainActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).setData(link)).setup().get()
        var page: EditorCreateV2Fragment? = null
        idleUntil {
            page = main.navHostFragment.childFragmentManager.primaryNavigationFragment as? EditorCreateV2Fragment
            page?.childFragmentManager?.fragments?.filterIsInstance<EditorCreateV2FormworkFragment>()?.firstOrNull()
                ?.view?.let { "Obby $n" in texts(it) } == true
        }
        val shown = page ?: throw AssertionError("the create page did not open")
        val template = shown.childFragmentManager.fragments.filterIsInstance<EditorCreateV2FormworkFragment>().single()
        assertTrue(texts(template.requireView()).toString(), "Obby $n" in texts(template.requireView()))

        // The row's load-more asks for the formwork's next page of games: past its one game there are none, so the row ends
        // showing it once.
        val row = generateSequence(find(template.requireView(), "Tower $n")) { it.parent as? View }.first { it is RecyclerView } as RecyclerView
        val games = row.adapter as FormworkGameAdapter
        idleUntil { games.loadMoreModule.loadMoreStatus == LoadMoreStatus.End }
        assertEquals(listOf("Tower $n"), games.data.map { it.ugcGameName })
        println("== create: ${drawWindow(main, "create")}")
        // The template's guide over it (shown once an install): its close icon with its word.
        (template.childFragmentManager.findFragmentByTag("CreatePopupView") as? DialogFragment)?.dialog?.let { println("== create guide: ${drawWindow(it, "create_guide")}") }
        // The row's card (its games' header) reads Build; closed the guide, a touch on the word builds from the formwork's
        // template, as the row's title does: the template fetched, the launch starts (the stand-in's has no project, so it stops there).
        (template.childFragmentManager.findFragmentByTag("CreatePopupView") as? DialogFragment)?.dialog?.let { touch(it.requireViewById<View>(R.id.close_image)) }
        val card = AdapterEditorCreateV2FormworkTemplateBinding.bind(games.headerLayout!!.getChildAt(0))
        assertEquals(shown.getString(R.string.editor_guide_build), card.metaText.text.toString())
        touch(card.metaText)
        idleUntil { ShadowToast.getTextOfLatestToast() == shown.getString(R.string.editor_template_invalid) }
        assertEquals(shown.getString(R.string.editor_template_invalid), ShadowToast.getTextOfLatestToast())
        assertEquals("Tpl $n", template.getViewModel<EditorViewModel>().template.value?.name)
        val binding = FragmentEditorCreateV2Binding.bind(shown.requireView())
        assertEquals(2, binding.tabLayout.tabCount)
        binding.tabLayout.getTabAt(1)!!.select()
        var mine: EditorCreateV2MineFragment? = null
        idleUntil {
            mine = shown.childFragmentManager.fragments.filterIsInstance<EditorCreateV2MineFragment>().firstOrNull()
            mine?.view?.let { "My castle $n" in texts(it) } == true
        }
        val mineView = (mine ?: throw AssertionError("the mine tab did not open")).requireView()
        assertTrue(texts(mineView).toString(), "My castle $n" in texts(mineView))
        println("== create mine: ${drawWindow(main, "create_mine")}")

        // A long press on the project lists its options; its delete asks to confirm.
        generateSequence(find(mineView, "My castle $n")) { it.parent as? View }.first { it.id == R.id.item_editor_create_publish }.performLongClick()
        fun optionRow(tag: String, text: String) = (mine!!.childFragmentManager.findFragmentByTag(tag) as? SimpleListDialog)
            ?.view?.let { list(it) }?.let { rowWith(it, text) }
        idleUntil { optionRow("CreationMoreOptionsDialog", shown.getString(R.string.option_delete)) != null }
        optionRow("CreationMoreOptionsDialog", shown.getString(R.string.option_delete))!!.performClick()
        idleUntil { optionRow("CreationDeleteDialog", shown.getString(R.string.delete_confirm)) != null }
        assertTrue(optionRow("CreationDeleteDialog", shown.getString(R.string.delete_confirm)) != null)
    }

    /**
     * Build after Build: a template whose zip fails its SHA-1 check ends in "The project could not be downloaded"; then a
     * good template's Build launches it in the engine, its new local project keeping the zip's folders, and the next
     * template's Build launches that one too.
     */
    @Test
    @Config(instrumentedPackages = ["com.evrivel.ue4"])
    fun eachBuildLaunchesItsTemplateOnceTheLastLaunchIsOver() {
        StartApp.launch()
        awaitStartTasks()
        connectEngineService()
        val account = GlobalContext.get().get<AccountStore>()
        runBlocking { account.register("edb" + System.nanoTime(), "secret1", LoginType.CreateAccount).last() }
        val n = System.nanoTime()
        // Each template's zip (its config, and a file in a folder) on the stand-in's file store; the bad one's SHA-1 is not the
        // zip's. The template's game is the one its project opens in; the cloud project limit lets the launch's cloud check pass.
        val zip = ByteArrayOutputStream().also { out -> ZipOutputStream(out).use { z ->
            mapOf("editor_config_json.txt" to "{}", "Scene/level.txt" to "level $n")
                .forEach { (name, text) -> z.putNextEntry(ZipEntry(name)); z.write(text.toByteArray()); z.closeEntry() } } }.toByteArray()
        val sha1 = MessageDigest.getInstance("SHA-1").digest(zip).joinToString("") { "%02x".format(it) }
        val names = listOf("bad", "one", "two")
        for (t in names) {
            val c = URL(Backend.baseUrl + "upload/tpl$n$t.zip").openConnection() as HttpURLConnection
            c.requestMethod = "PUT"; c.doOutput = true
            c.outputStream.use { it.write(zip) }
            c.inputStream.use { it.readBytes() }
            Backend.put("""{"collection": "templates", "items": [{"crGameId": "t$n$t", "id": "t$n$t", "gid": "g$n$t", "gameIdentity": "t$n$t",
                "name": "Tpl $t", "version": "1", "packageName": "pkg.$t", "fileUrl": {"zipUrl": "${Backend.baseUrl}files/tpl$n$t.zip",
                "zipUrlSha1": "${if (t == "bad") "0".repeat(40) else sha1}", "assetDataListUrl": ""}}]}""")
            Backend.put("""{"collection": "games", "items": [{"id": "g$n$t", "code": "g$n$t", "name": "Game $t", "packageName": "pkg.$t",
                "sceneId": "t$n$t", "expand": "{\"version\": \"1.0\", \"gameId\": \"g$n$t\"}"}]}""")
        }
        Backend.put("""{"collection": "config", "values": {"projectLimit": {"maxCloudProject": 100}, "formworks": [${names.joinToString { t -> """{"formworkCode": "fw$n$t",
            "title": "Obby $t", "gameCode": "t$n$t", "gameList": [{"id": 7, "ugcGameName": "Tower $t $n", "userName": "maker"}]}""" }}]}}""")

        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(RuntimeEnvironment.getApplication(),
            MainActivity::class.java).setData(Uri.parse("gpark://gpark.fun/?action=editorCreate"))).setup().get()
        var tab: EditorCreateV2FormworkFragment? = null
        idleUntil {
            tab = (main.navHostFragment.childFragmentManager.primaryNavigationFragment as? EditorCreateV2Fragment)
                ?.childFragmentManager?.fragments?.filterIsInstance<EditorCreateV2FormworkFragment>()?.firstOrNull()
            tab?.view?.let { v -> names.all { "Tower $it $n" in texts(v) } } == true
        }
        val template = tab ?: throw AssertionError("the create page did not open")
        (template.childFragmentManager.findFragmentByTag("CreatePopupView") as? DialogFragment)?.dialog?.let { touch(it.requireViewById<View>(R.id.close_image)) }
        /** A real touch on the Build of the card that heads the formwork [t]'s row of games. */
        fun build(t: String) {
            val row = generateSequence(find(template.requireView(), "Tower $t $n")) { it.parent as? View }.first { it is RecyclerView } as RecyclerView
            touch(AdapterEditorCreateV2FormworkTemplateBinding.bind((row.adapter as FormworkGameAdapter).headerLayout!!.getChildAt(0)).metaText)
        }
        build("bad")
        idleUntil { ShadowToast.getTextOfLatestToast() == template.getString(R.string.editor_download_failed) }
        assertEquals(template.getString(R.string.editor_download_failed), ShadowToast.getTextOfLatestToast())
        build("one")
        assertTrue("the good template after the failed one did not launch", launched("g${n}one"))
        // Its start names the new local project's folder, which holds the zip's files under their paths.
        fun params() = GameStorageRegistry.launchJson.get(ProcessUtils.getCurrentProcess()).orEmpty()
        awaitUntil { "pkg.one" in params() }
        val params = params()
        assertTrue(params, "pkg.one" in params)
        val project = File(JSONObject(params).getJSONObject("custom").getString("slot"))
        assertEquals(BridgeFacade.getDownloadDir(), project.parentFile)
        assertTrue(project.resolve("editor_config_json.txt").isFile)
        assertEquals("level $n", project.resolve("Scene/level.txt").readText())
        // The third row lies below the screen's end: the user scrolls on to it.
        scrollOn(template.requireView())
        build("two")
        assertTrue("the second template in a row did not launch", launched("g${n}two"))
        println("== create after builds: ${drawWindow(main, "create_builds")}")
    }

    /** A Build whose cloud check fails (the backend names no project limit) says so, and its template does not launch. */
    @Test
    @Config(instrumentedPackages = ["com.evrivel.ue4"])
    fun aBuildWhoseCloudCheckFailsDoesNotLaunch() {
        StartApp.launch()
        awaitStartTasks()
        connectEngineService()
        runBlocking { GlobalContext.get().get<AccountStore>().register("edu" + System.nanoTime(), "secret1", LoginType.CreateAccount).last() }
        val n = System.nanoTime()
        val zip = ByteArrayOutputStream().also { out -> ZipOutputStream(out).use { z ->
            z.putNextEntry(ZipEntry("editor_config_json.txt")); z.write("{}".toByteArray()); z.closeEntry() } }.toByteArray()
        val c = URL(Backend.baseUrl + "upload/tpl$n.zip").openConnection() as HttpURLConnection
        c.requestMethod = "PUT"; c.doOutput = true
        c.outputStream.use { it.write(zip) }
        c.inputStream.use { it.readBytes() }
        val sha1 = MessageDigest.getInstance("SHA-1").digest(zip).joinToString("") { "%02x".format(it) }
        Backend.put("""{"collection": "templates", "items": [{"crGameId": "t$n", "id": "t$n", "gid": "g$n", "gameIdentity": "t$n", "name": "Tpl",
            "version": "1", "packageName": "pkg.u", "fileUrl": {"zipUrl": "${Backend.baseUrl}files/tpl$n.zip", "zipUrlSha1": "$sha1", "assetDataListUrl": ""}}]}""")
        Backend.put("""{"collection": "games", "items": [{"id": "g$n", "code": "g$n", "name": "Game", "packageName": "pkg.u", "sceneId": "t$n",
            "expand": "{\"version\": \"1.0\", \"gameId\": \"g$n\"}"}]}""")
        Backend.put("""{"collection": "config", "values": {"formworks": [{"formworkCode": "fw$n", "title": "Obby", "gameCode": "t$n",
            "gameList": [{"id": 7, "ugcGameName": "Tower $n", "userName": "maker"}]}]}}""")

        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(RuntimeEnvironment.getApplication(),
            MainActivity::class.java).setData(Uri.parse("gpark://gpark.fun/?action=editorCreate"))).setup().get()
        var tab: EditorCreateV2FormworkFragment? = null
        idleUntil {
            tab = (main.navHostFragment.childFragmentManager.primaryNavigationFragment as? EditorCreateV2Fragment)
                ?.childFragmentManager?.fragments?.filterIsInstance<EditorCreateV2FormworkFragment>()?.firstOrNull()
            tab?.view?.let { "Tower $n" in texts(it) } == true
        }
        val template = tab ?: throw AssertionError("the create page did not open")
        (template.childFragmentManager.findFragmentByTag("CreatePopupView") as? DialogFragment)?.dialog?.let { touch(it.requireViewById<View>(R.id.close_image)) }
        val row = generateSequence(find(template.requireView(), "Tower $n")) { it.parent as? View }.first { it is RecyclerView } as RecyclerView
        touch(AdapterEditorCreateV2FormworkTemplateBinding.bind((row.adapter as FormworkGameAdapter).headerLayout!!.getChildAt(0)).metaText)
        idleUntil { ShadowToast.getTextOfLatestToast() == template.getString(R.string.editor_archive_unavailable) }
        assertEquals(template.getString(R.string.editor_archive_unavailable), ShadowToast.getTextOfLatestToast())
        assertFalse("the template launched though its cloud check failed", launched("g$n"))
    }

    /** Waits for the game screen that the engine's launch of [gid] starts; whether it came. */
    private fun launched(gid: String): Boolean {
        var screen = false
        awaitUntil {
            screen = screen || generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
                .any { it.component?.className == GameActivity::class.java.name && it.getStringExtra(GameLauncher.EXTRA_GAME_ID) == gid }
            screen
        }
        return screen
    }

    @Test
    fun aBannerOnTheCreatePageOpensItsVideo() {
        StartApp.launch()
        val n = System.nanoTime()
        val video = Backend.baseUrl + "v$n.mp4"
        val extra = Base64.getEncoder().encodeToString("""{"videoUrl": "$video"}""".toByteArray())
        Backend.put("""{"collection": "positions", "items": [{"key": "bn$n", "id": "op$n", "name": "Clip $n",
            "positionCode": "3", "jumpType": 7, "extra": "$extra"}]}""")

        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(RuntimeEnvironment.getApplication(),
            MainActivity::class.java).setData(Uri.parse("gpark://gpark.fun/?action=editorCreate"))).setup().get()
        clickBanner(main, "op$n")

        idleUntil { main.navHostFragment.navController.currentDestination?.id == R.id.videoPlayerFullScreen }
        val player = main.navHostFragment.childFragmentManager.primaryNavigationFragment as VideoPlayerFullScreenFragment
        assertEquals("editor_banner", VideoPlayerFullScreenFragmentArgs.fromBundle(player.requireArguments()).analyticFrom)
        val page = FragmentFullscreenVideoplayerBinding.bind(player.requireView())
        val shown = page.playerView.player
        assertEquals(video, shown?.currentMediaItem?.localConfiguration?.uri.toString())
        // The player takes the page's room under its controls; the seek bar spans the page; the back arrow leaves.
        println("== video full screen: ${drawWindow(main, "video-fullscreen")}")
        assertTrue("${page.playerView.width}x${page.playerView.height}", page.playerView.height > page.root.height / 3)
        assertTrue("${page.controlLayout.seekBar.width}", page.controlLayout.seekBar.width > page.root.width / 2)
        touch(page.controlLayout.leftImageView)
        idleUntil { main.navHostFragment.childFragmentManager.primaryNavigationFragment is EditorCreateV2Fragment }
        assertTrue(main.navHostFragment.childFragmentManager.primaryNavigationFragment is EditorCreateV2Fragment)
    }

    @Test
    fun aBannerOnTheCreatePageOpensItsWebPage() {
        StartApp.launch()
        val n = System.nanoTime()
        val url = Backend.baseUrl + "event$n.html"
        Backend.put("""{"collection": "positions", "items": [{"id": "ow$n", "name": "Event $n",
            "positionCode": "3", "jumpType": 2, "param1": "$url", "param2": "1"}]}""")

        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(RuntimeEnvironment.getApplication(),
            MainActivity::class.java).setData(Uri.parse("gpark://gpark.fun/?action=editorCreate"))).setup().get()
        clickBanner(main, "ow$n")

        idleUntil { main.navHostFragment.navController.currentDestination?.id == R.id.webPage }
        val page = main.navHostFragment.childFragmentManager.primaryNavigationFragment as WebFragment
        val binding = FragmentWebBinding.bind(page.requireView())
        assertEquals("Event $n", binding.titleBar.titleView.text.toString())
        val web = binding.container.getChildAt(0) as WebView
        assertEquals(url, shadowOf(web).lastLoadedUrl)
        assertTrue(shadowOf(web).getJavascriptInterface("MetaX") is app.web.bridge.JsBridgeApi)

        // the bridge reports the page's own title bar as shown, and hides it when the page asks (as a page's
        // script does, off the main thread)
        val bridge = shadowOf(web).getJavascriptInterface("MetaX") as app.web.bridge.JsBridgeApi
        fun exec(json: String): JSONObject {
            var result: String? = null
            val call = Thread { result = bridge.exec(json) }.apply { start() }
            idleUntil { !call.isAlive }
            return JSONObject(result!!)
        }
        assertEquals(true, exec("""{"method":"isNativeTitleShow"}""").getBoolean("data"))
        exec("""{"method":"setNativeTitleShow","param":[false]}""")
        assertEquals(View.GONE, binding.titleBar.visibility)
        assertEquals(false, exec("""{"method":"isNativeTitleShow"}""").getBoolean("data"))

        // back goes back in the page's history first, then leaves the page
        shadowOf(web).pushEntryToHistory(url); shadowOf(web).pushEntryToHistory(url + "#more")
        main.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, shadowOf(web).goBackInvocations)
        assertEquals(R.id.webPage, main.navHostFragment.navController.currentDestination?.id)
        main.onBackPressedDispatcher.onBackPressed()
        idleUntil { main.navHostFragment.childFragmentManager.primaryNavigationFragment is EditorCreateV2Fragment }
        assertTrue(main.navHostFragment.childFragmentManager.primaryNavigationFragment is EditorCreateV2Fragment)
    }

    /** Earlier tests' banners share the position: turns the create page's banner to the config [id] and taps it. */
    private fun clickBanner(main: MainActivity, id: String) {
        fun banner() = (main.navHostFragment.childFragmentManager.primaryNavigationFragment as? EditorCreateV2Fragment)
            ?.childFragmentManager?.fragments?.filterIsInstance<EditorCreateV2FormworkFragment>()?.firstOrNull()
            ?.view?.findViewById<Banner<*, *>>(R.id.banner)
        fun index(b: Banner<*, *>?) = b?.adapter?.let { a -> (0 until a.realCount).firstOrNull { (a.getData(it) as UniJumpConfig).id == id } }
        idleUntil { index(banner()) != null && (banner()!!.viewPager2.getChildAt(0) as? RecyclerView)?.childCount ?: 0 > 0 }
        val b = banner() ?: throw AssertionError("no banner on the create page")
        val at = index(b) ?: throw AssertionError("the banner $id is not on the create page")
        b.setCurrentItem(if (b.isInfiniteLoop && b.realCount > 1) at + 1 else at, false)
        idleUntil { (b.viewPager2.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(b.currentItem) != null }
        (b.viewPager2.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(b.currentItem)!!.itemView.performClick()
    }

    /** With the server's switch off (the V2 toggles' values, read once a process), the link opens the older create page. */
    @Test
    fun withV2OffTheLinkOpensTheOlderCreatePage() {
        StartApp.launch()
        val account = GlobalContext.get().get<AccountStore>()
        runBlocking { account.register("edo" + System.nanoTime(), "secret1", LoginType.CreateAccount).last() }
        val n = System.nanoTime()
        Backend.put("""{"collection": "templates", "items": [{"crGameId": "t$n", "id": "t$n", "gid": "g$n", "name": "Tpl $n"}]}""")
        Backend.put("""{"collection": "projects", "items": [{"id": $n, "key": "p$n", "projectId": "p$n", "projectName": "Old castle $n",
            "uid": "${account.uuid}", "updateTime": 1000}]}""")
        val toggles = mapOf("enableUgcBuildV2" to false, "enableUgcBuildVersion" to "1").mapValues { (name, off) ->
            val lazy = PandoraToggle::class.java.getDeclaredField("$name\$delegate").apply { isAccessible = true }.get(null)
            val value = lazy.javaClass.getDeclaredField("_value").apply { isAccessible = true }
            value.get(lazy).also { value.set(lazy, off) }.let { old -> { value.set(lazy, old) } }
        }
        try {
            val main = Robolectric.buildActivity(MainActivity::class.java, Intent(RuntimeEnvironment.getApplication(),
                MainActivity::class.java).setData(Uri.parse("gpark://gpark.fun/?action=editorCreate"))).setup().get()
            fun page() = main.navHostFragment.childFragmentManager.primaryNavigationFragment as? EditorCreateFragment
            idleUntil { page()?.view?.let { "Tpl $n" in texts(it) && "Old castle $n" in texts(it) } == true }
            val shown = texts((page() ?: throw AssertionError("the older create page did not open")).requireView())
            assertTrue(shown.toString(), "Tpl $n" in shown && "Old castle $n" in shown)
        } finally {
            toggles.values.forEach { it() }
        }
    }

    /** The older create page (opened as UgcRouter opens it with V2 off), left for another page and come back to, shows its templates again. */
    @Test
    fun theOlderCreatePageShowsItsTemplatesOnReturn() {
        val main = StartApp.launch() as MainActivity
        val n = System.nanoTime()
        Backend.put("""{"collection": "templates", "items": [{"crGameId": "t$n", "id": "t$n", "gid": "g$n", "name": "Tpl $n"}]}""")
        val host = main.navHostFragment
        NavigationHelper.navigate(host.childFragmentManager.primaryNavigationFragment!!, R.id.editor_create, EditorCreateFragmentArgs().toBundle())
        fun page() = host.childFragmentManager.primaryNavigationFragment as? EditorCreateFragment
        idleUntil { page()?.view?.let { "Tpl $n" in texts(it) } == true }
        NavigationHelper.navigate(page()!!, R.id.ugc_comment, UgcCommentArgs("ugc-$n").asMavericksArgs())
        idleUntil { host.navController.currentDestination?.id == R.id.ugc_comment }
        host.navController.popBackStack()
        idleUntil { page()?.view?.let { "Tpl $n" in texts(it) } == true }
        val shown = texts((page() ?: throw AssertionError("the older create page did not come back")).requireView())
        assertTrue(shown.toString(), "Tpl $n" in shown)
    }
}
