package app.mgs

import android.app.Application
import elvotec.CpEventBus

/**
 * CpEventBus keeps the first Application it was given for the whole JVM, while each Robolectric
 * test has its own: this hands it the current test's Application (its broadcast receiver).
 */
fun initCpEventBusFor(app: Application) {
    CpEventBus::class.java.getDeclaredField("application").apply { isAccessible = true }.set(CpEventBus, null)
    CpEventBus::class.java.getDeclaredField("action").apply { isAccessible = true }.set(CpEventBus, "CP_ACTION")
    CpEventBus.init(app)
}
