/*
 * Carries a game id and like count; not a data class, so equality is by identity.
 */
package com.talrotix.gpark.data.model.game

class UpdateGameLikeEvent(val gameId: String, val likeCount: Long)
