/*
 * Each placement has a string value and a bit set; isInGame tests bit 31 of that bit set.
 */
package com.talrotix.gpark.data.model.ad

enum class AdPlacement(val value: String, private val bitValue: Long) {
    InGameDefault("in_game_default", 1L or IN_GAME_MASK),
    Default("default", 1L);

    val isInGame: Boolean
        get() {
            return bitValue and IN_GAME_MASK == IN_GAME_MASK
        }
}
