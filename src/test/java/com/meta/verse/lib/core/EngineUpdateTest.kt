package com.meta.verse.lib.core

import android.os.Looper
import app.cache.local.AppDataStore
import app.mw.MetaVerseHost
import com.meta.verse.lib.MetaVerseCore
import com.talrotix.gpark.testing.Backend
import com.talrotix.gpark.testing.startEngineHost
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.security.MessageDigest
import java.time.Duration
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The engine core's start asks the version server (the stand-in, as the core URL setting names it) for a newer
 * engine than the one loaded, downloads it, installs it and loads it in its place.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, instrumentedPackages = ["com.evrivel.ue4"])
class EngineUpdateTest {

    private fun sha1(bytes: ByteArray) = MessageDigest.getInstance("SHA-1").digest(bytes).joinToString("") { "%02x".format(it) }

    private fun send(method: String, path: String, body: ByteArray, type: String) {
        val c = URL(Backend.baseUrl + path).openConnection() as HttpURLConnection
        c.requestMethod = method; c.doOutput = true; c.setRequestProperty("Content-Type", type)
        c.outputStream.use { it.write(body) }
        c.inputStream.use { it.readBytes() }
    }

    @Test
    fun theStartDownloadsAndUsesANewerEngine() {
        val version = "v9.0.${System.nanoTime()}"
        val ms = System.currentTimeMillis()
        val pak = "engine $version".toByteArray()
        val zip = ByteArrayOutputStream().also { out ->
            ZipOutputStream(out).use { it.putNextEntry(ZipEntry("engine.pak")); it.write(pak); it.closeEntry() }
        }.toByteArray()
        send("PUT", "upload/engine/$version.zip", zip, "application/zip")
        send("POST", "__stub/put", """{"collection": "engineversions", "items": [{"key": "$version", "version": "$version",
            "abi": "arm64-v8a", "ms": $ms, "tag": 1, "plugins": [{"name": "engine.zip", "download": "${Backend.baseUrl}files/engine/$version.zip",
            "hash": "${sha1(zip)}", "compressedSize": ${zip.size}, "files": [{"name": "engine.pak", "hash": "${sha1(pak)}",
            "compressedSize": ${zip.size}, "uncompressedSize": ${pak.size}}]}]}]}""".toByteArray(), "application/json")

        val app = startEngineHost()
        GlobalContext.get().get<AppDataStore>().userHelper.coreHotfixUrl = Backend.baseUrl
        // The engine process's start (its metaVerseCore task) starts the core; its loads wait for the host's start.
        MetaVerseHost.init(app)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11))
        val deadline = System.currentTimeMillis() + 20_000
        while (MetaVerseCore.get().engineVersion() != version && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        assertEquals(version, MetaVerseCore.get().engineVersion())
        assertEquals(String(pak), File(app.filesDir, "mw/engine/$version/engine.pak").readText())
    }
}
