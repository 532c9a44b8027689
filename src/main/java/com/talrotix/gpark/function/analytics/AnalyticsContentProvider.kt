/*
 * Content provider whose only working entry point is call, which takes a JSON event from the
 * extras Bundle, decodes it into an EventPayload and hands its event and params to
 * EventTracker.dispatch. The query, insert, update, delete and getType methods store nothing and
 * only return null or 0.
 */
package com.talrotix.gpark.function.analytics

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import app.analytics3.EventPayload
import app.analytics3.EventTracker
import app.util2.GsonUtil

class AnalyticsContentProvider : ContentProvider() {

    override fun onCreate(): Boolean {
        return true
    }

    override fun query(
        uri: Uri,
        projection: Array<String>?,
        selection: String?,
        selectionArgs: Array<String>?,
        sortOrder: String?
    ): Cursor? {
        return null
    }

    override fun update(
        uri: Uri,
        contentValues: ContentValues?,
        selection: String?,
        selectionArgs: Array<String>?
    ): Int {
        return 0
    }

    override fun insert(uri: Uri, cv: ContentValues?): Uri? {
        return null
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int {
        return 0
    }

    override fun getType(uri: Uri): String? {
        return null
    }

    override fun call(method: String, arg: String?, extras: Bundle?): Bundle? {
        // With no extras there is nothing to read, so the call ends with null.
        extras ?: return null

        // Other method names are ignored and fall through to the null result.
        if (method == "method_event") {
            val json = extras.getString("event_value") ?: return null
            // Any parse or dispatch failure is swallowed here, so malformed JSON drops the event
            // without an error reaching the caller.
            runCatching {
                val payload = GsonUtil.get().fromJson(json, EventPayload::class.java)
                // A payload without an event is not dispatched at all; a null params map
                // dispatches the event with no extra parameters.
                payload.event?.let {
                    // Copy the payload's params into the event's parameter map
                    EventTracker.dispatch(it) {
                        payload.params?.let { params -> putAll(params) }
                    }
                }
            }
        }
        // Callers always get null back, whether or not an event was dispatched.
        return null
    }

    companion object
}
