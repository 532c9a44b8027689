package app.startup2

import kotlinx.coroutines.flow.Flow

/** The engine's startup progress, 0..1, as a flow. */
object StartupProgress {
    fun progressFlow(): Flow<Float> = StartupFlows.ageScaleState.asFlow()
}
