/*
 * Turns local files into URIs that other apps can open. From API 24 it uses FileProvider content
 * URIs under one fixed authority; earlier versions get plain file URIs.
 */
package app.util2

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import java.io.File

object FileUriHelper {

    fun getFileUri(context: Context, file: File): Uri {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            getFileProviderUri(context, file)
        } else {
            Uri.fromFile(file)
        }
    }

    private fun getFileProviderUri(context: Context, file: File): Uri {
        return FileProvider.getUriForFile(
            context,
            "com.talrotix.gpark.fileprovider",
            file
        )
    }

    /**
     * 根据path获得文件进行赋权并返回
     */
    fun grantFileAccess(context: Context, path: String?, vararg packageNames: String): String? {
        path ?: return null

        // 如果url是http协议，直接返回url即可，不需要文件该读写权限
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N || WebUtil.isHttpUrl(path)) {
            return path
        }
        // getUriForFile throws for files outside the provider's configured paths, and runCatching
        // turns that into a fallback to the original path. Exceptions from grantUriPermission
        // inside let are not caught here. With no packageNames, the URI string comes back with no
        // grants.
        return runCatching {
            FileProvider.getUriForFile(
                context,
                "com.talrotix.gpark.fileprovider",
                File(path)
            )
        }.getOrNull()?.let { uri ->
            // 赋予权限给部分应用
            packageNames.forEach {
                context.grantUriPermission(
                    it,
                    uri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION
                )
            }
            uri.toString()
        } ?: path
    }
}
