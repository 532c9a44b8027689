/*
 * Immutable value holding a game id, chat room id, integer error code and optional description.
 */
package com.meta.biz.mgs.data.model

data class MGSJoinErrorEvent(val gameId: String,
                        val chatRoomId: String,
                        val code: Int,
                        val desc: String?)
