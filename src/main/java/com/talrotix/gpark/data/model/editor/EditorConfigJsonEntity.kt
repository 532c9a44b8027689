/*
 * Mutable config record whose fields all default to null, so an instance can be built with no
 * arguments and filled later.
 */
package com.talrotix.gpark.data.model.editor

import androidx.annotation.Keep

/**
 * Keep stops code shrinking from removing or renaming this class.
 */
@Keep
data class EditorConfigJsonEntity (
    var id: String? = null,
    var isLocalChanged: Boolean? = null,
    var lastPublishTimestamp: Long? = null,
    var lastSaveTimestamp: Long? = null,
    var name: String? = null,
    var parentId: String? = null,
    var thumb: String? = null,
    var version: String? = null,
    var gid: String? = null,
    var fileId:String? = null,
    var packageName:String? = null,
    var parentPackageName: String? = null,
    var checkTime: Long? = null,
)
