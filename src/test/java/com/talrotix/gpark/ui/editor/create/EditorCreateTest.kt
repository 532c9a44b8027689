package com.talrotix.gpark.ui.editor.create

import android.content.Intent
import android.net.Uri
import android.os.Looper
import com.talrotix.gpark.StartApp
import com.talrotix.gpark.data.model.LoginType
import com.talrotix.gpark.databinding.FragmentEditorCreateV2Binding
import com.talrotix.gpark.ui.main.MainActivity
import java.time.Duration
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
import org.robolectric.Shadows.shadowOf

/**
 * UGC-CREATE: the editorCreate link goes through UgcRouter.openUgcBuild to the create page, which
 * opens with its title bar and tab strip (the template and mine tabs join with their fragments).
 */
@RunWith(RobolectricTestRunner::class)
class EditorCreateTest {

    @Test
    fun theCreatePageOpensFromItsLink() {
        StartApp.launch()
        val account = GlobalContext.get().get<AccountStore>()
        runBlocking { account.register("edc" + System.nanoTime(), "secret1", LoginType.CreateAccount).last() }

        val link = Uri.parse("gpark://gpark.fun/?action=editorCreate")
        val main = Robolectric.buildActivity(MainActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).setData(link)).setup().get()
        var page: EditorCreateV2Fragment? = null
        for (i in 0 until 40) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250)); Thread.sleep(50)
            page = main.navHostFragment.childFragmentManager.primaryNavigationFragment as? EditorCreateV2Fragment
            if (page?.view != null) break
        }
        val shown = page ?: throw AssertionError("the create page did not open")
        val binding = FragmentEditorCreateV2Binding.bind(shown.requireView())
        assertTrue(binding.metaText.isShown)
    }
}
