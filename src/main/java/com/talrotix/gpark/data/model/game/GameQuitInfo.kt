/*
 * Bundles a package, nullable display details, two kind flags and a start timestamp.
 */
package com.talrotix.gpark.data.model.game

data class GameQuitInfo(
    val pkg: String,
    val gameId: String?,
    val gameIcon: String?,
    val gameDisplayName: String?,
    val isTsGame: Boolean,
    val isUgcGame: Boolean,
    val startTimestamp: Long,
)
