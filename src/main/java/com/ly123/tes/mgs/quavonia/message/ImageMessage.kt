package com.ly123.tes.mgs.quavonia.message

import android.net.Uri
import com.ly123.tes.mgs.quavonia.model.MessageContent
import org.json.JSONObject

/** A picture: the local file it was sent from, its thumbnail and the full picture on the server. */
class ImageMessage : MessageContent() {
    var localUri: Uri? = null
    var thumUri: Uri? = null
    var remoteUri: Uri? = null

    val localPath: Uri? get() = localUri

    override fun encode(): ByteArray = JSONObject()
        .put("localUri", localUri?.toString() ?: "")
        .put("thumUri", thumUri?.toString() ?: "")
        .put("remoteUri", remoteUri?.toString() ?: "")
        .toString().toByteArray()

    companion object {
        fun obtain(thumUri: Uri?, localUri: Uri?): ImageMessage = ImageMessage().apply {
            this.thumUri = thumUri
            this.localUri = localUri
        }
    }
}
