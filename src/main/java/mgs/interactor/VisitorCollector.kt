/*
 * Writes each emitted visitor list into visitorLive and replaces a null list with an empty one.
 */
package mgs.interactor

import com.talrotix.gpark.data.model.room.CottageVisitor
import kotlinx.coroutines.flow.FlowCollector

class VisitorCollector(
    private val interactor: EditorInteractor,
) : FlowCollector<List<CottageVisitor>?> {
    override suspend fun emit(value: List<CottageVisitor>?) {
        interactor.visitorLive.value = value ?: emptyList()
    }
}
