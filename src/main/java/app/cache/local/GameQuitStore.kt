/*
 * Keeps game-quit state in one MMKV file, also exposed as the MmkvOwner mmkv. Delayed-exit check
 * records are stored as JSON, one key per package. Quit-started games are one JSON list that each
 * add or remove reads and rewrites in full.
 */
package app.cache.local

import app.storage3.MmkvOwner
import app.util2.GsonUtil
import com.talrotix.gpark.data.model.game.DelayedExitCheckRecord
import com.talrotix.gpark.data.model.game.GameQuitInfo
import com.tencent.mmkv.MMKV

class GameQuitStore(
    private val store: MMKV
) : MmkvOwner {
    override val mmkv: MMKV
        get() = store

    companion object Keys {
        const val DELAYED_EXIT_CHECK_RECORD_PREFIX = "delayed_exit_check_record_"
        const val GAME_QUIT_STARTED_GAMES = "game_quit_started_games"
    }

    fun saveDelayedExitRecord(record: DelayedExitCheckRecord) {
        // The key is the prefix plus record.pkg, so a later save for package com.x replaces the
        // earlier record for it.
        mmkv.putString(
            "${Keys.DELAYED_EXIT_CHECK_RECORD_PREFIX}${record.pkg}",
            GsonUtil.toJsonSafe(record)
        )
    }

    fun getDelayedExitRecord(pkg: String): DelayedExitCheckRecord? {
        val json = mmkv.getString(
            "${Keys.DELAYED_EXIT_CHECK_RECORD_PREFIX}$pkg",
            null
        ) ?: return null
        return GsonUtil.fromJson<DelayedExitCheckRecord>(json)
    }

    fun removeDelayedExitRecord(pkg: String) {
        mmkv.remove("${Keys.DELAYED_EXIT_CHECK_RECORD_PREFIX}$pkg")
    }

    fun addQuitStartedGame(quitInfo: GameQuitInfo) {
        // Copied into an ArrayList because the parsed value is a read-only List. Removing before
        // adding keeps one entry per package, the newest last.
        val games = ArrayList(getQuitStartedGames())
        // Replace any earlier entry for the same package
        games.removeAll { it.pkg == quitInfo.pkg }
        games.add(quitInfo)
        mmkv.putString(Keys.GAME_QUIT_STARTED_GAMES, GsonUtil.toJsonSafe(games, "[]"))
    }

    fun getQuitStartedGames(): List<GameQuitInfo> {
        // An absent key reads as "[]", and a null parse falls back to an empty list, so this
        // function never returns null.
        val json = mmkv.getString(Keys.GAME_QUIT_STARTED_GAMES, "[]")
        return GsonUtil.fromJson<List<GameQuitInfo>>(json)
            ?: emptyList()
    }

    fun removeQuitStartedGame(pkg: String) {
        val games = ArrayList(getQuitStartedGames())
        games.removeAll { it.pkg == pkg }
        mmkv.putString(Keys.GAME_QUIT_STARTED_GAMES, GsonUtil.toJsonSafe(games, "[]"))
    }
}
