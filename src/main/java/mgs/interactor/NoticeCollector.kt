/*
 * Writes each emitted outer notice into outerNoticeLive and falls back to a default
 * OuterShowNotice when the resource has no data, so the value is never set to null.
 */
package mgs.interactor

import com.talrotix.gpark.data.model.editor.EditorNotice
import kotlinx.coroutines.flow.FlowCollector
import app.data.base.Resource

class NoticeCollector(
    private val interactor: EditorInteractor,
) : FlowCollector<Resource<EditorNotice.OuterShowNotice>> {
    override suspend fun emit(value: Resource<EditorNotice.OuterShowNotice>) {
        interactor.outerNoticeLive.value =
            value.data ?: EditorNotice.OuterShowNotice(null, 0, 1, false)
    }
}
