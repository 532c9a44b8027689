package com.talrotix.gpark.ui.pay

import android.content.Intent
import android.net.Uri
import android.os.Looper
import com.talrotix.gpark.StartApp
import com.talrotix.gpark.testing.awaitStartTasks
import com.talrotix.gpark.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The market link opens the recharge page through ChatSettingNavigator.openRecharge. */
@RunWith(RobolectricTestRunner::class)
class PayFragmentTest {

    @Test
    fun marketLinkOpensTheRechargePage() {
        awaitStartTasks()
        StartApp.launch()
        val link = Uri.parse("gpark://gpark.fun/?action=market&source=test")
        val main = Robolectric.buildActivity(MainActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).setData(link)).setup().get()
        var pay: PayFragment? = null
        for (i in 0 until 40) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250)); Thread.sleep(50)
            pay = main.navHostFragment.childFragmentManager.primaryNavigationFragment as? PayFragment
            if (pay?.view != null) break
        }
        assertEquals("Recharge", pay!!.binding.titleView.text.toString())
    }
}
