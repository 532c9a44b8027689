/*
 * Exposes the environment setting stored in MgsInteractor.mgsKv to other processes through
 * ContentProvider.call. The query, insert, delete, update and getType overrides do nothing and
 * return null or 0. Callers choose a format by method name: "getCurrentEnvironment" returns the
 * env string and "getCurrentEnv" returns a numeric index, both under the "currentEnv" key.
 */
package com.meta.biz.mgs.ipc.provider

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import app.logging.Logger2
import com.meta.biz.mgs.data.interactor.MgsInteractor

internal class CpEnvProvider : ContentProvider() {
    override fun onCreate(): Boolean {
        Logger2.withTag("LeoWn_CpEnvProvider").log("provider create ..")
        return true
    }

    /**
     * Always returns a Bundle, which is empty when the method name is not recognised. Any
     * Throwable raised while reading the setting is only printed, never passed back to the caller.
     */
    override fun call(method: String, arg: String?, extras: Bundle?): Bundle {
        val bundle = Bundle()
        try {
            when (method) {
                "getCurrentEnv" -> putCurrentEnvIndex(bundle)
                "getCurrentEnvironment" -> putCurrentEnv(bundle)
            }

            when(method) {
                "getCurrentEnv" -> putCurrentEnvIndex(bundle)
            }

        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }

        return bundle
    }

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor? {
        return null
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return null
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int {
        return 0
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?): Int {
        return 0
    }

    override fun getType(uri: Uri): String? {
        return null
    }

    fun putCurrentEnv(bundle: Bundle) {
        bundle.putString("currentEnv", MgsInteractor.mgsKv.getEnv())
    }

    /**
     * Maps the stored env to an index, for example "dev" to 0 and "pre" to 1. Any other value
     * falls through to 2.
     */
    @Deprecated("Use putCurrentEnv")
    fun putCurrentEnvIndex(bundle: Bundle) {
        when(MgsInteractor.mgsKv.getEnv()) {
            "dev" -> bundle.putInt("currentEnv", 0)
            "pre" -> bundle.putInt("currentEnv", 1)
            else -> bundle.putInt("currentEnv", 2)
        }
    }
}
