/*
 * Holds a bot's profile in mutable properties with defaults, so an instance can be built empty and
 * filled in field by field.
 */
package com.talrotix.gpark.data.model.aibot

class BotInfo {
    var botId: String = ""
    var name: String? = null
    var cover: String? = null
    var description: String? = null
    var icon: String? = null
    var chatImage: String? = null
    var gender: Int = 0
    var greeting: String? = null
    var followerCount: Long = 0L
        /**
         * Counts, tag details, creator name, audit map and follow flag use private setters, so
         * code outside BotInfo can read them but not assign them.
         */
        private set
    var createTime: Long = 0L
        private set
    var messageCount: Long = 0L
        private set
    var dialogueExample: String? = null
    var tagIdList: List<Int>? = null
    var tagInfoList: List<BotLabelInfo>? = null
        private set
    var prologue: String? = null
    var creatorName: String? = null
        private set
    var filedAuditMap: Map<String, Boolean>? = null
        private set
    var followBot: Boolean = false
        private set

    /**
     * id is separate from the mutable botId and cannot be reassigned after construction.
     */
    val id: String = ""

    /**
     * status starts at 1 and, being a val, cannot be reassigned from Kotlin code.
     */
    val status: Int = 1

    companion object {
        const val TAG_ID = -2333333
    }
}
