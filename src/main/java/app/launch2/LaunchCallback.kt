package app.launch2

import launch.LaunchParams

/** A launch listener made of lambdas: each `onX { }` sets what that launch event does. */
class LaunchCallback : GameLaunchListener {
    private var prepareStart: (LaunchParams) -> Unit = {}
    private var startDownload: (LaunchParams) -> Unit = {}
    private var pauseDownload: (LaunchParams) -> Unit = {}
    private var launchGame: (LaunchParams) -> Unit = {}
    private var launchGameEnd: (LaunchParams, Throwable?) -> Unit = { _, _ -> }

    fun onLaunchPrepareStart(block: (LaunchParams) -> Unit) { prepareStart = block }
    fun onStartDownload(block: (LaunchParams) -> Unit) { startDownload = block }
    fun onPauseDownload(block: (LaunchParams) -> Unit) { pauseDownload = block }
    fun onLaunchGame(block: (LaunchParams) -> Unit) { launchGame = block }
    fun onLaunchGameEnd(block: (LaunchParams, Throwable?) -> Unit) { launchGameEnd = block }

    override fun onLaunchPrepareStart(params: LaunchParams) = prepareStart(params)
    override fun onStartDownload(params: LaunchParams) = startDownload(params)
    override fun onPauseDownload(params: LaunchParams) = pauseDownload(params)
    override fun onLaunchGame(params: LaunchParams) = launchGame(params)
    override fun onLaunchGameEnd(params: LaunchParams, error: Throwable?) = launchGameEnd(params, error)
}
