/*
 * Wraps a nullable list of game codes used as template ids.
 */
package com.talrotix.gpark.data.model.room

data class RoomTemplate(
    val gameCodes: List<String>?
) {
    /**
     * Recomputed on each read, so ["a","b"] gives "a", and a null or empty list gives null.
     */
    val firstTemplateId: String?
        get() = gameCodes?.firstOrNull()
}
