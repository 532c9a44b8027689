package picture

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import com.luck.picture.lib.engine.CompressFileEngine
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import top.zibin.luban.Luban

/**
 * Compresses the pictures chosen in the picture selector with Luban before they are handed back.
 * Each source is answered under its own uri: with the compressed file, or with null (the original
 * is kept) when it is no local file or can't be compressed.
 */
class ImageCompressEngine : CompressFileEngine {

    override fun onStartCompress(context: Context, source: ArrayList<Uri>, call: OnKeyValueResultCallbackListener?) {
        source.forEach { uri ->
            val path = if (uri.scheme == null || uri.scheme == ContentResolver.SCHEME_FILE) uri.path else null
            val compressed = path?.let { runCatching { Luban.with(context).load(it).get().firstOrNull() }.getOrNull() }
            call?.onCallback(uri.toString(), compressed?.absolutePath)
        }
    }
}
