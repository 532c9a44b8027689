package app.data.repository

import com.ly123.tes.mgs.quavonia.model.Conversation
import com.talrotix.gpark.data.model.im.ImUpdate
import com.talrotix.gpark.data.model.im.ImUpdateType

private class ClearUnReadCallback(
    private val callback: (ImUpdate) -> Unit,
    private val type: Conversation.ConversationType,
    private val conversationId: String
) :
    (Boolean) -> Unit {

    /**
     * Also fires on failure, with success set to false and the same type and id.
     */
    override fun invoke(success: Boolean) {
        callback.invoke(
            ImUpdate(
                ImUpdateType.CLEAR_UN_READ,
                type,
                conversationId,
                success
            )
        )
    }
}
