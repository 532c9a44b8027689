/*
 * Launch-stage callbacks, each given the launch's LaunchParams; onLaunchGameEnd also gets a
 * nullable error.
 */
package app.launch2

import launch.LaunchParams

interface GameLaunchListener {

    fun onLaunchPrepareStart(params: LaunchParams)

    fun onStartDownload(params: LaunchParams)

    fun onPauseDownload(params: LaunchParams)

    fun onLaunchGame(params: LaunchParams)

    fun onLaunchGameEnd(params: LaunchParams, error: Throwable?)
}
