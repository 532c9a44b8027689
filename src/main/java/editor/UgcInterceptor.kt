/*
 * Launch interceptor that, for games flagged "isUgc" in the params, saves a game-detail record
 * built from the game id, the "gamename" value and the resId. It then returns the params for the
 * launch to continue.
 */
package editor

import android.os.Bundle
import app.api.GparkApi
import com.talrotix.gpark.data.model.ResourceInfo
import com.talrotix.gpark.data.model.entity.GameDetailEntity
import com.talrotix.gpark.function.analytics.resid.ResIdBean
import interceptor.Interceptor
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class UgcInterceptor : Interceptor, KoinComponent {
    private val storeLazy = inject<GparkApi>()
    private val store: GparkApi
        get() = storeLazy.value

    // UGC games get their detail saved before launch; launching is never blocked
    override suspend fun onIntercept(
        resId: String,
        gameId: String,
        params: Bundle,
        resIdBean: ResIdBean?
    ): Pair<Boolean, Bundle> {
        // A missing name is stored as an empty string in the record.
        val gameName = params.getString("gamename")
        // getBoolean returns false when the key is absent, so the save is skipped unless the flag
        // is explicitly true.
        if (params.getBoolean("isUgc")) {
            store.saveGameDetail(
                GameDetailEntity(
                    gameId,
                    gameName ?: "",
                    "",
                    "",
                    4,
                    "",
                    null,
                    null,
                    null,
                    null,
                    ResourceInfo(null, 0, 0L, "", resId, 2, 2, null),
                    listOf(1),
                    0L,
                    false,
                    0L,
                    0L,
                    null,
                    null,
                    null
                )
            )
        }
        // The Bundle passed in is returned as the same instance, without changes.
        return false to params
    }
}
