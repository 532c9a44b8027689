package com.talrotix.gpark

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The program's start: the application that the manifest names comes up with the app's resources. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Test
    fun applicationStartsWithItsResources() {
        val app = RuntimeEnvironment.getApplication()
        assertEquals("com.talrotix.gpark", app.packageName)
        assertEquals(app.getString(R.string.app_name), app.applicationInfo.loadLabel(app.packageManager))
    }
}
