/*
 * Fetches a push token through the share bridge on the IO dispatcher, then watches the account
 * store's user info and reports that token with push type "firebase" to the API service whenever a
 * non-null user arrives. Services come from Koin's global context, so Koin must already be started
 * when init runs. Failures in either stage are printed and swallowed, never rethrown to the
 * caller.
 */
package app.crashreport

import bridge.ShareBridgeApi
import com.talrotix.gpark.data.model.user.MetaUserInfo
import mgs.interactor.AccountStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.api2.ApiService
import org.koin.core.context.GlobalContext

object PushInit {

    /**
     * This scope is never cancelled, so launched reports keep running regardless of what happens
     * to init's caller.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    suspend fun init() {
        try {
            val token = withContext(Dispatchers.IO) {
                val shareApi = GlobalContext.get().get<ShareBridgeApi>()
                return@withContext shareApi.fetchToken()
            }
            val accountStore = GlobalContext.get().get<AccountStore>()
            // LiveData requires observeForever on the main thread, so init must be called from the
            // main thread. The observer is never removed, so each init call adds another observer.
            accountStore.userInfoLiveData.observeForever {
                onUserInfoReady(token, it)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    private fun onUserInfoReady(token: String, info: MetaUserInfo?) {
        // A null user sends nothing; the next non-null emission still triggers a report.
        if (info == null) {
            return
        }
        scope.launch {
            try {
                GlobalContext.get().get<ApiService>().reportPushDevice(
                    hashMapOf(
                        "pushKey" to token,
                        "pushType" to "firebase"
                    )
                )
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

}
