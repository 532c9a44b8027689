/*
 * For each start request, logs the requested game id and refreshes the interactor with a manual
 * reason for that exact id rather than the reload id.
 */
package com.talrotix.gpark.data.interactor

import app.logging.Logger2
import kotlinx.coroutines.flow.FlowCollector

internal class ManualStartCollector(
    private val interactor: EditorGameLoadInteractor
) : FlowCollector<EditorGameLoadInteractor.StartGame> {
    override suspend fun emit(value: EditorGameLoadInteractor.StartGame) {
        val gameId = value.gameId
        Logger2.instance.info("StartGame manually value:$gameId")
        with(interactor) { refresh(EditorGameLoadInteractor.RefreshReason.Manually, gameId) }
    }
}
