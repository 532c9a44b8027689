package startup

import mgs.interactor.AccountStore
import org.koin.core.context.GlobalContext

/** Whether a signed-in (not visitor) account is there, for launches that need one. */
object LoginManager {
    fun isLoggedIn(): Boolean = GlobalContext.get().get<AccountStore>().isLoggedIn()
}
