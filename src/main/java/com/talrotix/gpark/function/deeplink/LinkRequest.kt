/*
 * Read-only bundle of route inputs handed to every handler in a chain; only uri is non-null.
 */
package com.talrotix.gpark.function.deeplink

import android.app.Activity
import android.net.Uri
import androidx.fragment.app.Fragment

/**
 * 链接路由过程中需要传递的类
 */
class LinkRequest(
    val activity: Activity?,
    val fragment: Fragment?,
    val scanHandler: TabSelector?,
    val uri: Uri,
    val extra: String?    //部分情况需要的额外参数
) {
    companion object
}
