/*
 * Maps each avatar data value to its isFullMode flag and emits it downstream, with no filtering or
 * removal of repeated values.
 */
package ui.editor.home

import com.talrotix.gpark.data.model.editor.AvatarData

import kotlinx.coroutines.flow.FlowCollector

/**
 * FullMode转换Collector
 */
class FullModeCollector(
    private val downstream: FlowCollector<Boolean>
) : FlowCollector<AvatarData> {
    override suspend fun emit(value: AvatarData) {
        downstream.emit(value.isFullMode)
    }
}
