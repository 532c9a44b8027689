/*
 * Maps every avatar data value to its isFullMode Boolean and passes it straight to the downstream
 * collector, with nothing filtered.
 */
package ui.editor.home

import com.talrotix.gpark.data.model.editor.AvatarData

import kotlinx.coroutines.flow.FlowCollector

/**
 * FullMode转换Collector
 */
class FullModeCollectorTwo(
    private val downstream: FlowCollector<Boolean>
) : FlowCollector<AvatarData> {
    override suspend fun emit(value: AvatarData) {
        downstream.emit(value.isFullMode)
    }
}
