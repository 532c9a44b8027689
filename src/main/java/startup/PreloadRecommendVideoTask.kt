/*
 * Suspending startup task wrapping the party video feed preload callback. It resolves the
 * interactor from the Koin root scope, waits for the callback, and rethrows a non-null error so
 * the task's runner records it as a failure.
 */
package startup

import app.player.VideoFeedPreloadInteractor
import kotlinx.coroutines.suspendCancellableCoroutine
import org.koin.core.context.GlobalContext

class PreloadRecommendVideoTask : StartupTask("PreloadRecommendVideoTask") {

    override suspend fun run() {
        // Wait for the preload callback; a non-null error fails the task
        suspendCancellableCoroutine<Throwable?> { continuation ->
            val interactor = GlobalContext.get()
                .scopeRegistry.rootScope.get<VideoFeedPreloadInteractor>(VideoFeedPreloadInteractor::class, null, null)

            // A callback after cancellation, or a repeat callback, is ignored by the isActive
            // check, which avoids a double resume.
            interactor.preloadPartyVideoFeedsIfNeed { error ->
                if (continuation.isActive) {
                    continuation.resumeWith(Result.success(error))
                }
            }
        }?.also {
            // Caught by internalRun's runCatching and recorded through complete.
            throw it
        }
    }
}
