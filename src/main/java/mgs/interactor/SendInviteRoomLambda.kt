/*
 * Sends a room invite with the given content to one target through MgsServiceImpl.
 */
package mgs.interactor

import app.mgs.impl.MgsServiceImpl

class SendInviteRoomLambda(
    private val roomId: String,
    private val targetId: String,
    private val content: String
) {

    suspend operator fun invoke(): Unit {
        MgsServiceImpl.invite(roomId, targetId, content)
    }
}
