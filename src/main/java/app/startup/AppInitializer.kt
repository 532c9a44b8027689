/*
 * Offers a single init entry point that takes the Application instance.
 */
package app.startup

import android.app.Application

object AppInitializer {
    fun init(application: Application) {
    }
}
