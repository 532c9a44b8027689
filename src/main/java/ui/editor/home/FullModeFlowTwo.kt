/*
 * Flow of full-mode flags read from upstream avatar data, with each collect call starting a
 * separate upstream collection via FullModeCollectorTwo.
 */
package ui.editor.home

import com.talrotix.gpark.data.model.editor.AvatarData

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * FullMode转换Flow
 */
class FullModeFlowTwo(
    private val upstream: Flow<AvatarData>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(FullModeCollectorTwo(collector))
    }
}
