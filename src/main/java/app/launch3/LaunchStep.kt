/*
 * Contract for one suspending launch2 step on context and request.
 */
package app.launch3

import android.content.Context
import launch.LaunchParams

interface LaunchStep {
    suspend fun launch2(context: Context, request: LaunchParams)
}
