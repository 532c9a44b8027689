/*
 * Forwards each lookup result on the main dispatcher to every interactor listener, with the player
 * data and whether its uuid matches the current user's.
 */
package mgs.interactor

import com.meta.biz.mgs.data.model.MgsPlayerInfo
import com.meta.lib.api.resolve.data.model.DataResult
import com.meta.lib.api.resolve.data.model.data
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

/**
 * 通过openId查询到用户信息，然后回调给UI层处理
 */
class UserCardByOpenIdCollector(private val interactor: MgsInteractor2) :
    FlowCollector<DataResult<MgsPlayerInfo>?> {
    override suspend fun emit(value: DataResult<MgsPlayerInfo>?) {
        withContext(Dispatchers.Main) {
            interactor.listeners.forEach {
                // A null value gives null data, and the flag is then true only if the current uuid
                // is null too.
                it.onPlayerInfoChanged(
                    value?.data,
                    interactor.roomState.currentUser.value?.uuid == value?.data?.uuid
                )
            }
        }
    }
}
