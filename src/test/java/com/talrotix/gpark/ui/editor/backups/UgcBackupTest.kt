package com.talrotix.gpark.ui.editor.backups

import android.content.Intent
import android.net.Uri
import app.bridge4.BridgeFacade
import app.startup2.AuthInfoCache
import app.dialogmanager.SimpleListDialog
import app.editor.create.EditorCreateV2MineFragment
import app.resources.ResourceIds
import com.talrotix.gpark.StartApp
import com.talrotix.gpark.data.model.LoginType
import com.talrotix.gpark.databinding.FragmentEditorCreateV2Binding
import com.talrotix.gpark.databinding.FragmentUgcBackupBinding
import com.talrotix.gpark.testing.drawWindow
import com.talrotix.gpark.testing.touch
import org.robolectric.annotation.GraphicsMode
import com.talrotix.gpark.testing.Backend
import com.talrotix.gpark.ui.editor.create.EditorCreateV2Fragment
import com.talrotix.gpark.ui.main.MainActivity
import java.io.File
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import mgs.interactor.AccountStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import com.talrotix.gpark.testing.list
import com.talrotix.gpark.testing.texts
import com.talrotix.gpark.testing.idleUntil
import android.view.View
import app.core2.ProcessUtils
import app.startup2.GameLauncher
import app.storage4.GameStorageRegistry
import com.evrivel.ue4.GameActivity
import com.talrotix.gpark.R
import com.talrotix.gpark.testing.awaitStartTasks
import com.talrotix.gpark.testing.awaitUntil
import com.talrotix.gpark.testing.connectEngineService
import com.talrotix.gpark.testing.find
import com.talrotix.gpark.testing.rowWith
import com.talrotix.gpark.ui.dialog.ConfirmDialog
import app.ugc.local.EditorLocalHelper
import org.json.JSONObject
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

/**
 * UGC-BACKUP: the create page's mine tab lists a local draft from the user's drafts folder beside a
 * cloud project; tapping the draft opens it in the engine. The cloud project's backup option opens its
 * cloud backups, which list the saves the backend stand-in keeps for that project (with none, the page
 * says so and its back arrow leads back); restoring one opens it in the engine.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.evrivel.ue4"])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class UgcBackupTest {

    @Test
    fun aCreationsBackupsOpenFromTheCreatePage() {
        StartApp.launch()
        awaitStartTasks()
        connectEngineService()
        val account = GlobalContext.get().get<AccountStore>()
        runBlocking { account.register("ubk" + System.nanoTime(), "secret1", LoginType.CreateAccount).last() }
        val n = System.nanoTime()
        Backend.put("""{"collection": "projects", "items": [{"id": $n, "key": "p$n", "projectId": "p$n", "projectName": "My castle $n",
            "templateSceneId": "t$n", "uid": "${account.uuid}", "updateTime": 1000}]}""")
        // The template's game, which drafts and saves of the project open in.
        Backend.put("""{"collection": "games", "items": [{"id": "g$n", "code": "g$n", "name": "Castle", "packageName": "pkg.t$n",
            "sceneId": "t$n", "expand": "{\"version\": \"1.0\", \"gameId\": \"g$n\"}"}]}""")
        val draft = File(BridgeFacade.getDownloadDir(), "d$n").apply { mkdirs() }
        draft.resolve("editor_config_json.txt")
            .writeText("""{"fileId": "f$n", "name": "Draft $n", "type": 0, "gid": "g$n", "parentId": "t$n", "parentPackageName": "pkg.t$n"}""")

        val main = Robolectric.buildActivity(MainActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
                .setData(Uri.parse("gpark://gpark.fun/?action=editorCreate"))).setup().get()
        fun mineTab(): EditorCreateV2MineFragment {
            var create: EditorCreateV2Fragment? = null
            idleUntil {
                create = main.navHostFragment.childFragmentManager.primaryNavigationFragment as? EditorCreateV2Fragment
                create?.view != null
            }
            val shown = create ?: throw AssertionError("the create page did not open")
            FragmentEditorCreateV2Binding.bind(shown.requireView()).tabLayout.getTabAt(1)!!.select()
            var mine: EditorCreateV2MineFragment? = null
            idleUntil {
                mine = shown.childFragmentManager.fragments.filterIsInstance<EditorCreateV2MineFragment>().firstOrNull()
                mine?.view?.let { "Draft $n" in texts(it) && "My castle $n" in texts(it) } == true
            }
            return mine ?: throw AssertionError("the mine tab did not open")
        }
        val tab = mineTab()
        assertTrue(texts(tab.requireView()).toString(), "Draft $n" in texts(tab.requireView()))

        // the draft opens in the engine's game screen, with its game's package, its path and its file id
        generateSequence(find(tab.requireView(), "Draft $n")) { it.parent as? View }.first { it.id == R.id.item_editor_create_publish }.performClick()
        val opened = startedInEngine("g$n", "f$n")
        assertEquals("pkg.t$n", opened.getJSONObject("gameInfo").getString("packageName"))
        assertEquals(listOf(draft.absolutePath, "f$n"), listOf("slot", "fileId").map { opened.getJSONObject("custom").get(it).toString() })

        // the cloud project's options: backup; the backups page once it shows [text]
        fun openBackups(tab: EditorCreateV2MineFragment, text: String): UgcBackupFragment {
            tab.showMoreOptionsDialog(tab.mineAdapter.data.first { it.cloudProject?.projectId == "p$n" })
            var options: SimpleListDialog? = null
            idleUntil {
                options = tab.childFragmentManager.findFragmentByTag("CreationMoreOptionsDialog") as? SimpleListDialog
                options?.view != null
            }
            val backup = tab.getString(ResourceIds.option_backup)
            fun backupRow() = list(options!!.requireView())?.let { rows ->
                rows.measure(1080, 1920); rows.layout(0, 0, 1080, 1920)
                (0 until rows.childCount).map { rows.getChildAt(it) }.firstOrNull { backup in texts(it) }
            }
            idleUntil { backupRow() != null }
            (backupRow() ?: throw AssertionError("no backup option: " + texts(options!!.requireView()))).performClick()
            var page: UgcBackupFragment? = null
            idleUntil {
                page = main.navHostFragment.childFragmentManager.primaryNavigationFragment as? UgcBackupFragment
                page?.view?.let { text in texts(it) } == true
            }
            return page ?: throw AssertionError("the backups did not open")
        }
        // No save yet: the page says so below its title bar, whose back arrow takes the user back to the create page.
        val empty = openBackups(tab, tab.getString(R.string.emptyText))
        // (with the loading cover's own empty picture)
        assertEquals(R.drawable.icon_empty, shadowOf(FragmentUgcBackupBinding.bind(empty.requireView()).loadingView.imageView.drawable).createdFromResId)
        println("page: " + drawWindow(main, "ugc_backups_empty"))
        val emptyView = empty.viewLifecycleOwner
        touch(FragmentUgcBackupBinding.bind(empty.requireView()).titleBarLayout.backView)
        idleUntil { main.navHostFragment.childFragmentManager.primaryNavigationFragment is EditorCreateV2Fragment }
        // the closed page's view is no longer held by the launch-state observers
        val observers = AuthInfoCache.stringPairState.javaClass.getDeclaredField("observers").apply { isAccessible = true }
        assertTrue(emptyView !in (observers.get(AuthInfoCache.stringPairState) as Map<*, *>).keys)
        Backend.put("""{"collection": "backups", "items": [{"key": "b$n", "uid": "${account.uuid}", "projectId": "p$n",
            "archiveId": $n, "archiveName": "Save $n", "slot": 1, "updateTime": 1000}]}""")
        val page = openBackups(mineTab(), "Save $n")
        val backups = page.requireView()
        println("page: " + drawWindow(main, "ugc_backups"))
        assertTrue(texts(backups).toString(), "Save $n" in texts(backups))

        // restoring the save (a real touch on its Restore, then the dialog's button labelled Confirm) opens it in the engine: the project's path and file id, the save's slot and archive
        touch(find(rowWith(list(backups)!!, "Save $n")!!, "Restore")!!)
        idleUntil { page.childFragmentManager.findFragmentByTag("ConfirmDialog")?.view != null }
        val confirm = page.childFragmentManager.findFragmentByTag("ConfirmDialog") as ConfirmDialog
        find(confirm.requireView(), confirm.getString(R.string.confirm))!!.performClick()
        val restored = startedInEngine("g$n", "p$n")
        assertEquals("pkg.t$n", restored.getJSONObject("gameInfo").getString("packageName"))
        assertEquals(listOf(EditorLocalHelper.getLocalProjectFile("p$n").absolutePath, "p$n", "1", "$n"),
            listOf("slot", "fileId", "UGCSlot", "archiveId").map { restored.getJSONObject("custom").get(it).toString() })
    }

    /** Waits for the game screen of [gameId] and the engine's start of it ([mark] among its parameters); answers those parameters. */
    private fun startedInEngine(gameId: String, mark: String): JSONObject {
        val application = RuntimeEnvironment.getApplication()
        var screen = false
        fun params() = GameStorageRegistry.launchJson.get(ProcessUtils.getCurrentProcess()).orEmpty()
        awaitUntil {
            screen = screen || generateSequence { shadowOf(application).nextStartedActivity }
                .any { it.component?.className == GameActivity::class.java.name && it.getStringExtra(GameLauncher.EXTRA_GAME_ID) == gameId }
            screen && mark in params()
        }
        assertTrue("no game screen for $gameId", screen)
        return JSONObject(params())
    }
}
