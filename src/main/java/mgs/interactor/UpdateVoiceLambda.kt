/*
 * Tells every listener about a member change, reporting it as a kick when the member's openId
 * matches the CP open id of the current game and as an update otherwise.
 */
package mgs.interactor

import app.mgs.impl.MgsServiceImpl
import com.meta.biz.mgs.data.model.Member

class UpdateVoiceLambda(
    private val member: Member,
    private val owner: MgsInteractor2
) {

    operator fun invoke(): Unit {
        if (member.openId == owner.getGameId()?.let(MgsServiceImpl::getCpOpenId)) {
            owner.listeners.forEach { listener -> listener.onMemberKicked(member) }
        } else {
            owner.listeners.forEach { listener -> listener.onMemberUpdated(member) }
        }
    }
}
