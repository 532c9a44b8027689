/*
 * Bit 31 flag that AdPlacement ORs into bitValue to mark in-game placements.
 */
package com.talrotix.gpark.data.model.ad

internal const val IN_GAME_MASK = 1L shl 31
