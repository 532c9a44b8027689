/*
 * Each collection of this flow collects the source once, with a fresh wrapper around the caller's
 * collector that holds the given role info and interactor.
 */
package com.talrotix.gpark.data.interactor

import app.data.base.Resource
import com.talrotix.gpark.data.model.editor.DefaultRoleInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow that passes each upstream result through [ChooseRoleCollector].
 */
internal class ChooseRoleFlow(
    private val source: Flow<Resource<Boolean>>,
    private val info: DefaultRoleInfo,
    private val interactor: EditorGameLoadInteractor
) : Flow<Resource<Boolean>> {
    /**
     * Exceptions thrown by the wrapper propagate out of collect and end the collection.
     */
    override suspend fun collect(collector: FlowCollector<Resource<Boolean>>) {
        source.collect(ChooseRoleCollector(collector, info, interactor))
    }
}
