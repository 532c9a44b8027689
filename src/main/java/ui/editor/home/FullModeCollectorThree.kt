/*
 * Maps each incoming avatar data value to its isFullMode flag and emits that downstream,
 * forwarding every value and repeated ones too.
 */
package ui.editor.home

import com.talrotix.gpark.data.model.editor.AvatarData

import kotlinx.coroutines.flow.FlowCollector

/**
 * FullMode转换Collector
 */
class FullModeCollectorThree(
    private val downstream: FlowCollector<Boolean>
) : FlowCollector<AvatarData> {
    override suspend fun emit(value: AvatarData) {
        downstream.emit(value.isFullMode)
    }
}
