package com.meta.biz.ugc.model

/** The game asks for a permission (answered with MWPermissionResultMsg). */
class MWPermissionMsg : IMWMsg() {
    val permission: String? = null
}
