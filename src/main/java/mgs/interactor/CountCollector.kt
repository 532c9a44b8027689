/*
 * Writes each emitted count into postCountLive, using 0 for a failed result or for a successful
 * one without data.
 */
package mgs.interactor

import kotlinx.coroutines.flow.FlowCollector
import app.data.base.Resource
import app.data.base.isSuccess

class CountCollector(
    private val interactor: EditorInteractor,
) : FlowCollector<Resource<Int>> {
    override suspend fun emit(value: Resource<Int>) {
        interactor.postCountLive.value = if (value.isSuccess) {
            value.data ?: 0
        } else {
            0
        }
    }
}
