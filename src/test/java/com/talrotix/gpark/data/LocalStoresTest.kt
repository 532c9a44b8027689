package com.talrotix.gpark.data

import app.cache.local.DayOnceChecker
import app.cache.local.DevSettingsStore
import app.cache.local.ReviewReportCache
import app.cache.local.UserStateStore
import com.talrotix.gpark.data.model.DevEnvType
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The MMKV-backed local stores: the developer's env choice and the daily-reset ad counter. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LocalStoresTest {

    @Test
    fun developerEnvAndDailyCounter() {
        MMKV.initialize(RuntimeEnvironment.getApplication())
        val dev = DevSettingsStore(MMKV.mmkvWithID("id_developer", 2))
        assertEquals(DevEnvType.Online, dev.curDevEnvType)
        dev.putString("KEY_CUR_DEV_ENV_TYPE", "Test")
        assertEquals(DevEnvType.Test, dev.curDevEnvType)
        dev.putString("KEY_CUR_DEV_ENV_TYPE", "Staging")
        assertEquals(DevEnvType.Online, dev.curDevEnvType)

        val common = MMKV.mmkvWithID("id_common", 2)
        val state = UserStateStore(MMKV.mmkvWithID("id_meta_app", 2), DayOnceChecker(common))
        state.adPreDayShowCount = 3
        assertEquals(0, state.adPreDayShowCount)
        state.adPreDayShowCount = 3
        assertEquals(3, state.adPreDayShowCount)
        state.tempVideoCacheKey = "v1"
        assertEquals("v1", state.tempVideoCacheKey)
    }

    @Test
    fun blankReviewReportEntryCountsAsNotReported() {
        MMKV.initialize(RuntimeEnvironment.getApplication())
        val store = MMKV.mmkvWithID("id_meta_game", 2)
        store.putString("key_game_review_report_r1", " ")
        assertFalse(ReviewReportCache(store).isReported("r1", "c1"))
    }
}
