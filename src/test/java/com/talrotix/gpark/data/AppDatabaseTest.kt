package com.talrotix.gpark.data

import app.data.local.MyPlayedGameItem
import com.talrotix.gpark.data.local.AppDatabase
import com.talrotix.gpark.data.model.entity.RecentUgcGameEntity
import com.talrotix.gpark.data.model.entity.ShareRecordEntity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The Room database opens with its schema, and the hand-written DAOs store and read rows. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AppDatabaseTest {
    @Test
    fun daosStoreAndReadRows() = runBlocking {
        val db = AppDatabase.create(RuntimeEnvironment.getApplication(), null)
        val share = db.getShareRecordDao()
        share.insert(ShareRecordEntity("g1", "tiktok", 5L))
        assertEquals("tiktok", share.getById("g1")?.platform)
        assertNull(share.getById("g2"))

        val recent = db.getRecentUgcGameDao()
        recent.insertGame(RecentUgcGameEntity("u1", "pkg.a", "c1", "A", visitTime = 1L))
        recent.insertGame(RecentUgcGameEntity("u2", "pkg.b", "c2", "B", visitTime = 2L))
        recent.updateGame(RecentUgcGameEntity("u1", "pkg.a", "c1", "A2", visitTime = 3L))
        assertEquals(listOf("A2", "B"), recent.pageGames(0, 10).map { it.gameName })
        assertEquals(1, recent.gameIdCount("u2"))

        assertEquals(0, db.getMyPlayedGameDao().countById("x"))
        db.getMyPlayedGameDao().delete(MyPlayedGameItem("x"))
        assertEquals(0, db.getGameDetailDao().idCount("none"))
        db.close()
    }
}
