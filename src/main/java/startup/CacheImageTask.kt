/*
 * Suspends a startup step until ImagePreloader calls back, passing it the Application taken from
 * the ServiceLocator root scope.
 */
package startup

import android.app.Application
import app.di.ServiceLocator
import kotlinx.coroutines.suspendCancellableCoroutine
import app.preload.ImagePreloader
import kotlin.coroutines.resume

class CacheImageTask : StartupTask("CacheImageTask") {

    override suspend fun run() {
        // 等待图片预加载回调，回调带回错误时抛出
        val preloadThumbError: Throwable? = suspendCancellableCoroutine {
            val context: Application = ServiceLocator.get().scopeRegistry.rootScope
                .get(Application::class, null, null) as Application
            ImagePreloader.preload(context) {
                // Skips the resume when the continuation was cancelled or already resumed, so a
                // late or repeated callback does nothing.
                if (it.isActive) {
                    it.resume(null)
                }
            }
        }
        if (preloadThumbError != null) {
            throw preloadThumbError
        }
    }
}
