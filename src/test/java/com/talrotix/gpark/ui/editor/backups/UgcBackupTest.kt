package com.talrotix.gpark.ui.editor.backups

import android.content.Intent
import android.net.Uri
import android.view.View
import app.navigation.UgcRouter
import com.talrotix.gpark.StartApp
import com.talrotix.gpark.data.model.LoginType
import com.talrotix.gpark.testing.Backend
import com.talrotix.gpark.ui.editor.create.EditorCreateV2Fragment
import com.talrotix.gpark.ui.main.MainActivity
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import mgs.interactor.AccountStore
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import com.talrotix.gpark.testing.texts
import com.talrotix.gpark.testing.idleUntil

/**
 * UGC-BACKUP: from the create page, UgcRouter.openBackup opens a creation's cloud backups, which
 * list the saves the backend stand-in keeps for that project.
 */
@RunWith(RobolectricTestRunner::class)
class UgcBackupTest {

    @Test
    fun aCreationsBackupsOpenFromTheCreatePage() {
        StartApp.launch()
        val account = GlobalContext.get().get<AccountStore>()
        runBlocking { account.register("ubk" + System.nanoTime(), "secret1", LoginType.CreateAccount).last() }
        val n = System.nanoTime()
        Backend.put("""{"collection": "backups", "items": [{"key": "b$n", "uid": "${account.uuid}", "projectId": "p$n",
            "archiveId": $n, "archiveName": "Save $n", "slot": 1, "updateTime": 1000}]}""")

        val main = Robolectric.buildActivity(MainActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
                .setData(Uri.parse("gpark://gpark.fun/?action=editorCreate"))).setup().get()
        var create: EditorCreateV2Fragment? = null
        idleUntil {
            create = main.navHostFragment.childFragmentManager.primaryNavigationFragment as? EditorCreateV2Fragment
            create?.view != null
        }
        UgcRouter.openBackup(create ?: throw AssertionError("the create page did not open"),
            UgcBackupFragmentArgs("p$n", "g$n", "g$n", "pkg$n", "/tmp/p$n"))
        var page: UgcBackupFragment? = null
        idleUntil {
            page = main.navHostFragment.childFragmentManager.primaryNavigationFragment as? UgcBackupFragment
            page?.view?.let { "Save $n" in texts(it) } == true
        }
        val shown = (page ?: throw AssertionError("the backups did not open")).requireView()
        assertTrue(texts(shown).toString(), "Save $n" in texts(shown))
    }
}
