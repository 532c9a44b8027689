package com.meta.pandora.function.event

import android.app.Application
import app.event2.EventStore
import app.handler.ProcessNames
import app.ids.PandoraEnv
import app.remoteconfig.Event_data
import com.meta.pandora.data.entity.EventData

/**
 * Takes the events recorded in a sub process and queues them in Pandora's shared event table, from
 * which the main process's sender posts them.
 */
class EventHandler(private val application: Application) {
    private val store by lazy { EventStore(PandoraEnv) }

    @Synchronized
    fun handle(data: EventData) {
        val params = (data.params?.toJsonObj()?.toMutableMap() ?: mutableMapOf()).also {
            it["kind"] = kotlinx.serialization.json.JsonPrimitive(data.event.kind)
            it["pd_process_name"] = kotlinx.serialization.json.JsonPrimitive(ProcessNames.getProcessName(application) ?: application.packageName)
        }
        store.insert(
            Event_data(
                store.getNextId() + 1, data.uuid, data.type, data.timestamp, data.elapsedRealtime,
                kotlinx.serialization.json.JsonObject(params).toString(), 0L, null
            )
        )
    }
}
