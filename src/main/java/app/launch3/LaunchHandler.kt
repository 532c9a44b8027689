/*
 * Contract for one suspending launch3 call taking context and request.
 */
package app.launch3

import android.content.Context
import launch.LaunchParams

interface LaunchHandler {
    suspend fun launch3(context: Context, request: LaunchParams)
}
