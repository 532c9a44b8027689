/*
 * Forwards each Resource of player info on the main dispatcher to every interactor listener, with
 * the data that ResourceUtils.getData extracts and whether its uuid matches the current user's.
 */
package mgs.interactor

import com.meta.biz.mgs.data.model.MgsPlayerInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector
import app.data.base.Resource
import app.data.base.ResourceUtils

/**
 * 通过uuid查询到用户信息，然后回调给UI层处理
 */
class UserCardByUidCollector(private val interactor: MgsInteractor2) :
    FlowCollector<Resource<MgsPlayerInfo>> {
    override suspend fun emit(value: Resource<MgsPlayerInfo>) {
        withContext(Dispatchers.Main) {
            interactor.listeners.forEach {
                // getData runs twice per listener: once for the data and once for the uuid check.
                it.onPlayerInfoChanged(
                    ResourceUtils.getData(value),
                    interactor.roomState.currentUser.value?.uuid == ResourceUtils.getData(value)?.uuid
                )
            }
        }
    }
}
