/*
 * Handles each game-config result from a flow: it first reports an analytics event, then copies
 * the interactor's cottage name and id onto the config data when they are set. It then publishes
 * the result to gameConfigLive unless it is still loading, and always passes it to
 * applyGameConfig.
 */
package mgs.interactor

import app.analytics3.AnalyticsEvents
import app.analytics3.EventTracker
import com.talrotix.gpark.data.model.editor.UgcGameConfig
import kotlinx.coroutines.flow.FlowCollector
import app.data.base.Resource
import app.data.base.isSuccess

class ConfigSyncCallback(
    private val interactor: EditorInteractor,
) : FlowCollector<Resource<UgcGameConfig>> {
    override suspend fun emit(value: Resource<UgcGameConfig>) {
        // The report runs before the cottage values are copied, so its gameid is the config's own
        // roleViewGameId.
        EventTracker.dispatch(AnalyticsEvents.C_UGC_MY_BUILD_RENAME_SHOW) {
            fillReportMap(value)
        }
        if (interactor.hasCottageName) {
            value.data?.roleViewGameId = interactor.cottageNameText
        }
        if (interactor.hasCottageId) {
            value.data?.plazaGameId = interactor.cottageIdText
        }
        // Loading results skip the live value but still reach applyGameConfig.
        if (!value.isLoading) {
            interactor.gameConfigLive.value = value
        }
        interactor.applyGameConfig(value)
    }

    companion object {
        private fun MutableMap<String, String>.fillReportMap(value: Resource<UgcGameConfig>) {
            val isSuccess = value.isSuccess
            if (!isSuccess) {
                put("api_info", value.message ?: "")
            }
            put("result", if (isSuccess) "success" else "failed")
            put("gameid", value.data?.roleViewGameId ?: "")
        }
    }
}
