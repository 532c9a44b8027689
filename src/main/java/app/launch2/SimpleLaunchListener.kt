/*
 * Adapts GameLaunchListener into settable lambdas: each event is logged, then forwarded to the
 * callback stored for it. An event with no callback stored does nothing beyond logging, except for
 * the ad check on an error-free end.
 */
package app.launch2

import app.ad.AdProxy
import launch.LaunchParams
import app.logging.Logger2
import java.util.concurrent.atomic.AtomicReference

/**
 * 快速使用
 */
class SimpleLaunchListener : GameLaunchListener {

    private val logger: Logger2.Tree by lazy {
        Logger2.tag("SimpleOnTSLaunchListener")
    }

    /**
     * Each callback sits in an AtomicReference so that a setter on one thread and an event on
     * another see a consistent value; null means not set.
     */
    private val startDownloadCallback =
        AtomicReference<((LaunchParams) -> Unit)?> (null)

    private val pauseDownloadCallback =
        AtomicReference<((LaunchParams) -> Unit)?>(null)

    private val prepareStartCallback =
        AtomicReference<((LaunchParams) -> Unit)?>(null)

    private val launchCallback =
        AtomicReference<((LaunchParams) -> Unit)?>(null)

    private val launchEndCallback =
        AtomicReference<((LaunchParams, Throwable?) -> Unit)?>(null)

    override fun onLaunchGameEnd(params: LaunchParams, error: Throwable?) {
        logger.info("onLaunchGameEnd")
        // Only when error is null is the ad preload check run, and it runs before the end
        // callback.
        if (error == null) {
            AdProxy.checkIsPreloadAd(params.gameId, params.packageName)
        }
        // The reference is read once, so the callback invoked is the one present at that moment,
        // even if a setter replaces it concurrently.
        launchEndCallback.get()?.let {
            it(params, error)
        }
    }

    override fun onLaunchGame(params: LaunchParams) {
        logger.info("onLaunchGame")
        launchCallback.get()?.let {
            it(params)
        }
    }

    override fun onPauseDownload(params: LaunchParams) {
        logger.info("onPauseDownload")
        pauseDownloadCallback.get()?.let {
            it(params)
        }
    }

    override fun onStartDownload(params: LaunchParams) {
        logger.info("onStartDownload")
        startDownloadCallback.get()?.let {
            it(params)
        }
    }

    override fun onLaunchPrepareStart(params: LaunchParams) {
        logger.info("onLaunchPrepareStart")
        prepareStartCallback.get()?.let {
            it(params)
        }
    }

    /**
     * Each setter replaces the previous callback; there is no way to clear one back to null.
     */
    fun setLaunchCallback(callback: (LaunchParams) -> Unit) {
        launchCallback.set(callback)
    }

    fun setLaunchEndCallback(callback: (LaunchParams, Throwable?) -> Unit) {
        launchEndCallback.set(callback)
    }

    fun setPrepareStartCallback(callback: (LaunchParams) -> Unit) {
        prepareStartCallback.set(callback)
    }

    fun setPauseDownloadCallback(callback: (LaunchParams) -> Unit) {
        pauseDownloadCallback.set(callback)
    }

    fun setStartDownloadCallback(callback: (LaunchParams) -> Unit) {
        startDownloadCallback.set(callback)
    }
}
