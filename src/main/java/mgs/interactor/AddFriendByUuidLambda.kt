/*
 * Passes a Boolean result for one uuid to every interactor listener, using false for missing data
 * and an empty error text when none is resolved.
 */
package mgs.interactor

import app.errors.ApiException
import com.meta.lib.api.resolve.data.model.DataResult
import com.meta.lib.api.resolve.data.model.data
import com.meta.lib.api.resolve.data.model.exception

class AddFriendByUuidLambda(
    private val interactor: MgsInteractor2,
    private val result: DataResult<Boolean>,
    private val uuid: String
) {

    operator fun invoke() {
        // Stays null when the interactor has no application, so no error message is looked up.
        val error = interactor.application?.let { context -> ApiException.getErrorMessage(context, result.exception) }
        for (listener in interactor.listeners) {
            listener.onInviteReceived(uuid, result.data ?: false, error ?: "")
        }
    }
}
