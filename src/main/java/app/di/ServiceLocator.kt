package app.di

import org.koin.core.Koin
import org.koin.core.KoinApplication
import org.koin.core.context.GlobalContext

/**
 * The app's Koin container, as the start made it (startKoin in app/startup3): get() is the
 * container, instance and koinHolder hand out the Koin application that holds it.
 */
object ServiceLocator {

    fun get(): Koin = GlobalContext.get()

    /** Holds the started Koin application; get() throws before Koin has started. */
    class Holder {
        fun get(): KoinApplication = GlobalContext.getKoinApplicationOrNull()
            ?: throw IllegalStateException("KoinApplication has not been started")
    }

    val instance = Holder()

    val koinHolder = instance
}
