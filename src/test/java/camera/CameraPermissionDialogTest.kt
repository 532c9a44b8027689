package camera

import android.os.Looper
import android.provider.Settings
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import app.navigation.ChatSettingNavigator
import com.talrotix.gpark.R
import com.talrotix.gpark.StartApp
import com.talrotix.gpark.testing.awaitStartTasks
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The camera permission dialog, opened as the scan path opens it on denial, names the camera and leads to the app's settings. */
@RunWith(RobolectricTestRunner::class)
class CameraPermissionDialogTest {

    @Test
    fun deniedCameraLeadsToTheAppsSettings() {
        awaitStartTasks()
        val activity = StartApp.launch() as FragmentActivity
        val host = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host) as NavHostFragment
        ChatSettingNavigator.openCameraPermissionDialog(host.childFragmentManager.primaryNavigationFragment!!, "request_permission_camera", true, null, null)
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = host.childFragmentManager.fragments.filterIsInstance<CameraPermissionDialog>().single()
        assertEquals("Settings message Camera", dialog.binding.textSecond.text.toString())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // past the click guard's interval
        dialog.binding.textFourth.performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started.action)
        assertEquals(activity.packageName, started.data?.schemeSpecificPart)
    }

    @Test
    fun aDialogAskedForWhileTheScreenIsStoppedIsSkipped() {
        awaitStartTasks()
        val screen = StartApp.launchScreen()
        screen.pause().stop()
        val manager = (screen.get() as FragmentActivity).supportFragmentManager
        CameraPermissionDialog().show(manager, "while_stopped")
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(manager.findFragmentByTag("while_stopped"))
    }
}
