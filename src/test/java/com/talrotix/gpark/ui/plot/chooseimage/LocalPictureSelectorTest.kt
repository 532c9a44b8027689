package com.talrotix.gpark.ui.plot.chooseimage

import android.os.Looper
import app.mgs.initCpEventBusFor
import app.navigation.DeepLinkRouter
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.talrotix.gpark.StartApp
import com.talrotix.gpark.data.model.event.ts.LocalChooseImageEvent
import com.talrotix.gpark.testing.awaitStartTasks
import elvotec.CpEventBus
import java.time.Duration
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Picking a picture (as the report dialog and the video select do): the router opens the picker and the pick comes back as an event. */
@RunWith(RobolectricTestRunner::class)
class LocalPictureSelectorTest {

    class Receiver {
        val got = mutableListOf<LocalChooseImageEvent>()
        @Subscribe fun on(event: LocalChooseImageEvent) { got += event }
    }

    @Test
    fun pickedPictureComesBackToTheCaller() {
        awaitStartTasks()
        // the event bus of this test's application (an earlier test in the JVM bound it to its own)
        initCpEventBusFor(RuntimeEnvironment.getApplication())
        val main = StartApp.launch()
        DeepLinkRouter.openLocalPictureSelector(main, 1, SelectMimeType.ofImage(), false, null)
        val intent = shadowOf(main).nextStartedActivity
        // the picker ignores a second open within 600 ms of the (emulated) clock's start
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val selector = Robolectric.buildActivity(LocalPictureSelectorActivity::class.java, intent).setup().get()
        val receiver = Receiver().also { CpEventBus.register(it) }
        val picked = LocalMedia().apply { path = "/sdcard/DCIM/pick-${System.nanoTime()}.jpg"; mimeType = "image/jpeg" }
        SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(picked))
        for (i in 0 until 40) {
            if (receiver.got.isNotEmpty()) break
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(50)
        }
        CpEventBus.unregister(receiver)
        assertEquals(listOf(picked.path), receiver.got.single().mediaList!!.map { it.path })
        assertTrue(selector.isFinishing)
    }
}
