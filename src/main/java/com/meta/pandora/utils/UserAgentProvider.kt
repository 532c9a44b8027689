/*
 * Exposes the default WebView user agent through a ContentProvider whose call method returns it in
 * a Bundle. Only call does work; query, insert, delete, update and getType return null or 0.
 * getUserAgent escapes every character outside printable ASCII, so the returned string holds only
 * ASCII text.
 */
package com.meta.pandora.utils

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.webkit.WebSettings

class UserAgentProvider : ContentProvider() {

    override fun onCreate(): Boolean = true

    override fun call(method: String, arg: String?, extras: Bundle?): Bundle? {
        // method, arg and extras are ignored, and the key "userAgent" matches the key
        // UserAgentManager reads.
        val pkgUA = getUserAgent(context!!)
        val value = Bundle()
        value.putString("userAgent", pkgUA)
        return value
    }

    override fun query(
        uri: Uri,
        projection: Array<String?>?,
        selection: String?,
        selectionArgs: Array<String?>?,
        sortOrder: String?
    ): Cursor? = null

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun delete(
        uri: Uri,
        selection: String?,
        selectionArgs: Array<out String?>?
    ): Int = 0

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String?>?
    ): Int = 0

    override fun getType(uri: Uri): String? = null

    companion object {
        fun buildProviderUri(context: Context): Uri {
            return Uri.parse(
                "content://" + context.packageName + ".pandora.useragent"
            )
        }

        fun getUserAgent(context: Context): String {
            val userAgentString = try {
                WebSettings.getDefaultUserAgent(context)
            } catch (e: Exception) {
                // Falls back to the JVM's http.agent property when WebSettings throws, and a null
                // or empty result yields an empty string.
                System.getProperty("http.agent")
            }
            val sb = StringBuilder()
            if (userAgentString != null && userAgentString.isNotEmpty()) {
                for (i in userAgentString.indices) {
                    val c = userAgentString[i]
                    // Printable ASCII is kept, everything else is escaped as \uXXXX
                    if (c.code in 32..126) {
                        sb.append(c)
                    } else {
                        sb.append(String.format("\\u%04x", c.code))
                    }
                }
            }
            return sb.toString()
        }
    }

}
