/*
 * Flow wrapper that routes each collection of upstream loading statuses through
 * LoadingStatusCollector, so collectors receive only non-fake Success and Error statuses.
 */
package ui.editor.home

import com.talrotix.gpark.data.model.editor.AvatarLoadingStatus

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 加载状态收集
 */
class LoadingStatusFlow(
    private val upstream: Flow<AvatarLoadingStatus>
) : Flow<AvatarLoadingStatus> {
    override suspend fun collect(collector: FlowCollector<AvatarLoadingStatus>) {
        upstream.collect(LoadingStatusCollector(collector))
    }
}
