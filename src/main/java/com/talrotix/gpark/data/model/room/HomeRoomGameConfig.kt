/*
 * Holds a game id that starts null and that callers can only read.
 */
package com.talrotix.gpark.data.model.room

class HomeRoomGameConfig {
    var gameId: String? = null
        private set
}
