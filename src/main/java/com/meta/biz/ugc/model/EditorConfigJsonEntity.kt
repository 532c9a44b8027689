package com.meta.biz.ugc.model

import androidx.annotation.Keep

@Keep
data class EditorConfigJsonEntity(
    var id: String? = null,//用户自己创建的地图ID 也就是MGC,在用户没有发布地图前,该参数会一直变化
    var isLocalChanged: Boolean? = null,
    var lastPublishTimestamp: Long? = null,
    var lastSaveTimestamp: Long? = null,
    var name: String? = null,
    var parentId: String? = null,//MGC原地图ID
    var thumb: String? = null,
    var version: String? = null,
    var gid: String? = null,
    var fileId: String? = null,
    var packageName: String? = null,
    var parentPackageName: String? = null, //原地图的包名
    var checkTime: Long? = null,
    var cloudId: Long? = null,
    var hasLocalBackup: Boolean = false,
    var isHotPatchDone: Boolean = true,
    var skipHotPatchVersion: String? = null,
    var lastVersion: String? = null,
    var lastShowDialogVersion: String? = null,

    // <editor-fold desc="地图合集相关" >
    var createFileTime: Long? = null, // 用于对合集内子地图按照创建先后排序
    var copyFileIdList: List<String>? = null, // 用于标识是否复制过地图合集以及复制过几份

    /**
     * @see TYPE_NORMAL
     * @see TYPE_CHAT_ROOM
     */
    var type: Int = TYPE_NORMAL,
    var isLocalPreCreate: Boolean = false,//是否为本地预创建的地图文件
    // </editor-fold>
    // Written by the draft migration (editor.Migrate233Util): the template's identity, version,
    // gid and package, the migration's creation key and time.
    var gameIdentity: String? = null,
    var gameVersion: String? = null,
    var templateGid: String? = null,
    var createdAt: String? = null,
    var gamePackageName: String? = null,
    var recentlyModifyTime: Long? = null,
) {
    /**
     * The type property defaults to TYPE_NORMAL. Changing either number changes the meaning of any
     * value already held in type.
     */
    companion object {
        const val TYPE_NORMAL = 0// 普通地图
        const val TYPE_CHAT_ROOM = 1//语音聊天房
    }
}
