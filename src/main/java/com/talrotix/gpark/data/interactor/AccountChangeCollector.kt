/*
 * Logs the uuid of each emitted account value, null included, then asks the interactor to refresh
 * for an account change, using the game id it picks for reload.
 */
package com.talrotix.gpark.data.interactor

import app.logging.Logger2
import com.talrotix.gpark.data.model.user.MetaUserInfo
import kotlinx.coroutines.flow.FlowCollector

internal class AccountChangeCollector(
    private val interactor: EditorGameLoadInteractor
) : FlowCollector<MetaUserInfo?> {
    override suspend fun emit(value: MetaUserInfo?) {
        Logger2.instance.info("Account changed. uuid:${value?.uuid}")
        interactor.refresh(EditorGameLoadInteractor.RefreshReason.AccountChanged, interactor.gameIdForReload())
    }
}
