/*
 * Flow of Boolean full-mode flags taken from the upstream avatar data, where every collect call
 * runs a new upstream collection through FullModeCollectorThree.
 */
package ui.editor.home

import com.talrotix.gpark.data.model.editor.AvatarData

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * FullMode转换Flow
 */
class FullModeFlowThree(
    private val upstream: Flow<AvatarData>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(FullModeCollectorThree(collector))
    }
}
