package com.talrotix.gpark.data.interactor

import android.os.Looper
import app.startup2.MetaVerseBridge
import com.meta.verse.bridge.isolate.server.UEService
import com.talrotix.gpark.data.model.editor.GameLoadState
import com.talrotix.gpark.testing.Backend
import com.talrotix.gpark.testing.startEngineHost
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The avatar editor's role game loads: once the engine is connected, the loader takes the role
 * game's id from the backend's game config, starts it in the engine and reports the load's success.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, instrumentedPackages = ["com.evrivel.ue4"])
class RoleGameLoadTest {
    @Test
    fun roleGameNamedByTheConfigLoadsInTheEngine() {
        Backend.put("""{"collection": "config", "values": {"ugcGameConfig": {"roleViewGameId": "2002"}}}""")

        startEngineHost()
        val states = mutableListOf<GameLoadState>()
        val loader = GlobalContext.get().get<EditorGameLoadInteractor>()
        if (!MetaVerseBridge.isConnected()) {
            Robolectric.buildService(UEService::class.java).create()
        }
        val deadline = System.currentTimeMillis() + 15_000
        while (loader.loadStateFlow().value != GameLoadState.LoadSuccess && System.currentTimeMillis() < deadline) {
            states += loader.loadStateFlow().value
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
        assertEquals("states seen: ${states.distinct()}", GameLoadState.LoadSuccess, loader.loadStateFlow().value)
    }
}
