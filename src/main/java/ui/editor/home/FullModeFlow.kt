/*
 * Flow of full-mode flags derived from the upstream avatar data, with each collect call starting
 * its own upstream collection through FullModeCollector.
 */
package ui.editor.home

import com.talrotix.gpark.data.model.editor.AvatarData

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * FullMode转换Flow
 */
class FullModeFlow(
    private val upstream: Flow<AvatarData>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(FullModeCollector(collector))
    }
}
