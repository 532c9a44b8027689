/*
 * Turns the callback-based community video feed preload into a suspending startup task. run()
 * resolves the preload interactor from the Koin root scope, suspends until its callback fires, and
 * rethrows any reported error so StartupTask records it as the task's failure.
 */
package startup

import app.player.VideoFeedPreloadInteractor
import kotlinx.coroutines.suspendCancellableCoroutine
import org.koin.core.context.GlobalContext

class PreloadCommunityVideoTask : StartupTask("PreloadCommunityVideoTask") {

    override suspend fun run() {
        // Wait for the preload callback; a non-null error fails the task
        suspendCancellableCoroutine<Throwable?> { continuation ->
            val interactor = GlobalContext.get()
                .scopeRegistry.rootScope.get<VideoFeedPreloadInteractor>(VideoFeedPreloadInteractor::class, null, null)

            // Checking isActive drops a callback that arrives after cancellation or a second
            // callback, since resuming a continuation twice throws.
            interactor.preloadCommunityVideoFeeds { error ->
                if (continuation.isActive) {
                    continuation.resumeWith(Result.success(error))
                }
            }
        }?.also {
            // The rethrown error is caught by internalRun and passed to complete.
            throw it
        }
    }
}
