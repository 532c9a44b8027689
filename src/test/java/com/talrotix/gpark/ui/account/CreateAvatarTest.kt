package com.talrotix.gpark.ui.account

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import app.navigation.AccountNavActions
import com.talrotix.gpark.R
import com.talrotix.gpark.StartApp
import com.talrotix.gpark.data.model.LoginType
import com.talrotix.gpark.testing.Backend
import com.talrotix.gpark.testing.awaitStartTasks
import com.talrotix.gpark.ui.account.startup.CreateAvatarFragment
import com.talrotix.gpark.ui.account.startup.EnterNameFragment
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import mgs.interactor.AccountStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import com.talrotix.gpark.testing.drawWindow
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import com.talrotix.gpark.databinding.ItemStartupCreateAvatarBinding
import org.junit.Assert.assertNotEquals
import javax.imageio.ImageIO

/** Onboarding's first step: the starter avatars come from the backend's config; confirming goes on to naming. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CreateAvatarTest {

    @Test
    fun starterAvatarsShownAndConfirmGoesToNaming() {
        val activity = StartApp.launch() as FragmentActivity
        awaitStartTasks()
        // The guide page signs in before opening this step.
        runBlocking { GlobalContext.get().get<AccountStore>().register("avatar" + System.nanoTime(), "secret1", LoginType.CreateAccount).last() }
        val roles = """[{\"id\":\"15\",\"wholeBodyImage\":\"w15\",\"portrait\":\"p15\"},{\"id\":\"16\",\"wholeBodyImage\":\"w16\",\"portrait\":\"p16\"}]"""
        Backend.put("""{"collection": "ttai", "values": {"10091": {"value": "$roles"}}}""")

        val host = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host) as NavHostFragment
        AccountNavActions.toCreateAvatar(host.childFragmentManager.primaryNavigationFragment!!, true, null)
        shadowOf(Looper.getMainLooper()).idle()
        val page = host.childFragmentManager.primaryNavigationFragment as CreateAvatarFragment
        repeat(100) { if (page.binding.rvAvatars.childCount < 2) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) } }
        assertEquals(2, page.binding.rvAvatars.childCount)
        val drawn = ImageIO.read(drawWindow(activity, "create_avatar").also { println(it) })
        // Each choice shows its placeholder until its portrait loads; the picked one (the first) is drawn apart from the other.
        val cells = (0 until 2).map { ItemStartupCreateAvatarBinding.bind(page.binding.rvAvatars.getChildAt(it)) }
        cells.forEach { assertTrue(it.avatar.isShown && it.avatar.width > 0 && it.avatar.height > 0 && it.avatar.drawable != null) }
        assertEquals(listOf(true, false), cells.map { it.root.isSelected })
        fun corner(cell: View) = IntArray(2).also { cell.getLocationInWindow(it) }.let { drawn.getRGB(it[0] + cell.width - 2, it[1] + cell.height - 2) }
        assertNotEquals(corner(cells[0].root), corner(cells[1].root))
        assertEquals(View.VISIBLE, page.binding.btnConfirm.visibility)

        // The confirm button ignores taps within its first half second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        page.binding.btnConfirm.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(host.childFragmentManager.primaryNavigationFragment is EnterNameFragment)
    }
}
