/*
 * Lets another process run an MgsIPCApi feature through ContentProvider.call and receive the
 * answer asynchronously through a binder callback passed in the extras. call forwards the method
 * and arg to handleFeature, which takes the IMGSProviderCallback from the "callback" key.
 * MgsIPCApi.handleFeature then answers through invokeCallback, which sends back the method name
 * with the response. The Bundle that call returns stays empty, so results arrive only through the
 * callback.
 */
package com.meta.biz.mgs.ipc.provider

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import androidx.core.app.BundleCompat
import app.logging.Logger2
import com.meta.biz.mgs.ipc.MgsIPCApi
import com.meta.mgsipclib.IMGSProviderCallback

internal class CpInvokeProvider : ContentProvider() {

    override fun onCreate(): Boolean {
        Logger2.withTag("LeoWn_CpInvokeProvider").log("provider create ..")
        return true
    }

    override fun call(method: String, arg: String?, extras: Bundle?): Bundle {
        val bundle = Bundle()

        try {
            handleFeature(method, arg , extras)
        } catch (run: Throwable) {
            run.printStackTrace()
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

    fun handleFeature(method: String?, arg: String?, extras: Bundle?) {
        // Without a usable callback the request is dropped before MgsIPCApi is reached, because
        // there would be nowhere to deliver the response. A null arg is sent on as an empty
        // string.
        val callback = getCallback(extras) ?: return
        MgsIPCApi.handleFeature(method, arg ?: "") {
            invokeCallback(callback, method, it)
        }
    }

    fun getCallback(bundle: Bundle?): IMGSProviderCallback? {
        if (bundle == null || !bundle.containsKey("callback")) {
            return null
        }

        return runCatching {
            IMGSProviderCallback.Stub.asInterface(BundleCompat.getBinder(bundle, "callback"))
        }.getOrNull()
    }

    private fun invokeCallback(callback: IMGSProviderCallback, method: String?, response: String?) {
        callback.onResult(method, response)
    }
}
