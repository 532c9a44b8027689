/*
 * Holds one game's listing data and labels its kind from bits in type.
 */
package com.talrotix.gpark.data.model

data class GameItem(
    val id: String,
    val name: String,
    val icon: String,
    val packageName: String,
    val playerCount: Long,
    val likeCount: Long,
    val rate: Double?,
    val fakeRating: Float,
    val startupExtension: String?,
    val squareIcon: String,
    val type: Int
) {
    // Bit value 4 in type flags a TS game
    fun isTsGame (): Boolean {
        // Type 5 gives 4, true; type 3 gives 0, false.
        return type and 4 == 4
    }
    fun typeToString (): String {
        // Unflagged games, including type 0, read "apk".
        return if (isTsGame()) {
            "ts"
        } else {
            "apk"
        }
    }
}
