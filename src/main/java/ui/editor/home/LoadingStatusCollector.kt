/*
 * Filtering collector that forwards only Success and Error loading statuses that are not fake.
 * Fake ones and every other status kind are dropped without notice.
 */
package ui.editor.home

import com.talrotix.gpark.data.model.editor.AvatarLoadingStatus

import kotlinx.coroutines.flow.FlowCollector

/**
 * 加载状态收集
 */
class LoadingStatusCollector(
    private val downstream: FlowCollector<AvatarLoadingStatus>
) : FlowCollector<AvatarLoadingStatus> {
    override suspend fun emit(value: AvatarLoadingStatus) {
        when {
            value is AvatarLoadingStatus.Success && !value.isFake -> downstream.emit(value)
            value is AvatarLoadingStatus.Error && !value.isFake -> downstream.emit(value)
        }
    }
}
