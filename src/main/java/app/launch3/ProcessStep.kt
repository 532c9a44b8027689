/*
 * Contract for one suspending step that prepares a launch request.
 */
package app.launch3

import android.content.Context
import launch.LaunchParams

interface ProcessStep {
    suspend fun process(context: Context, request: LaunchParams)
}
