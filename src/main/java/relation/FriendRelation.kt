package relation

import interactor.FriendInteractor
import org.koin.core.context.GlobalContext

/**
 * Whether a user is the player's friend, by the friend list the app last fetched ([FriendInteractor]).
 */
object FriendRelation {

    fun isFriend(uuid: String?): Boolean {
        if (uuid.isNullOrEmpty()) return false
        return GlobalContext.get().get<FriendInteractor>().friendsLiveData().value.orEmpty().any { it.uuid == uuid }
    }
}
