package com.talrotix.gpark.data.model.post

/** What a comment is on, as the server's moduleTypeCode: COMMUNITY a post. */
enum class ModuleType(val value: Int) {
    COMMUNITY(1)
}
