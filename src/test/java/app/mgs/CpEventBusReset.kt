package app.mgs

import android.app.Application
import elvotec.CpEventBus

/**
 * CpEventBus keeps the first Application it was given for the whole JVM, while each Robolectric
 * test has its own: this hands it the current test's Application (its broadcast receiver). Where the app's start has
 * already given it this Application, it stays: a second receiver on it would hand every event over twice.
 */
fun initCpEventBusFor(app: Application) {
    val bound = CpEventBus::class.java.getDeclaredField("application").apply { isAccessible = true }
    if (bound.get(CpEventBus) === app) return
    bound.set(CpEventBus, null)
    CpEventBus::class.java.getDeclaredField("action").apply { isAccessible = true }.set(CpEventBus, "CP_ACTION")
    CpEventBus.init(app)
}
