package app.mine

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import app.navigation.MainNavigator
import app.resources.ResourceIds
import com.talrotix.gpark.R
import com.talrotix.gpark.StartApp
import com.talrotix.gpark.ui.locale.LanguageSettingFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The settings page, opened as the main navigator opens it, lists its rows; the language row opens the language page. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    @Test
    fun settingsOpenTheLanguagePage() {
        val activity = StartApp.launch() as FragmentActivity
        val host = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host) as NavHostFragment
        MainNavigator.openSettings(host.childFragmentManager.primaryNavigationFragment!!)
        shadowOf(Looper.getMainLooper()).idle()
        val settings = host.childFragmentManager.primaryNavigationFragment as SettingFragment
        val adapter = settings.binding.recyclerView.adapter as MineActionAdapter
        repeat(100) { if (adapter.itemCount == 0) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) } }
        val style = adapter.snapshot().indexOfFirst { it?.displayNameResId == ResourceIds.STYLE }
        assertTrue(style >= 0)
        settings.binding.recyclerView.scrollToPosition(style)
        shadowOf(Looper.getMainLooper()).idle()
        settings.binding.recyclerView.findViewHolderForAdapterPosition(style)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(host.childFragmentManager.primaryNavigationFragment is LanguageSettingFragment)
    }
}
