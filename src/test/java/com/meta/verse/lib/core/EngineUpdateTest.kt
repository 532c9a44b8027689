package com.meta.verse.lib.core

import android.app.Application
import android.os.Looper
import app.mw.MetaVerseHost
import app.startup2.MwEngineInfo
import com.meta.verse.lib.MetaVerseCore
import com.sun.net.httpserver.HttpServer
import com.talrotix.gpark.GparkApplication
import com.talrotix.gpark.testing.Backend
import com.talrotix.gpark.testing.awaitUntil
import com.talrotix.gpark.testing.startEngineHost
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.HttpURLConnection
import java.net.InetSocketAddress
import java.net.URL
import java.security.MessageDigest
import java.time.Duration
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/**
 * The engine core's start asks the version server (the stand-in, at the backend's address, BuildConfig.MW_CORE_URL)
 * for a newer engine than the one loaded, downloads it, installs it and loads it in its place.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, instrumentedPackages = ["com.evrivel.ue4"])
class EngineUpdateTest {

    private fun hex(algorithm: String, bytes: ByteArray) = MessageDigest.getInstance(algorithm).digest(bytes).joinToString("") { "%02x".format(it) }

    private fun zipOf(files: Map<String, ByteArray>) = ByteArrayOutputStream().also { out ->
        ZipOutputStream(out).use { z -> files.forEach { (name, bytes) -> z.putNextEntry(ZipEntry(name)); z.write(bytes); z.closeEntry() } }
    }.toByteArray()

    private fun send(method: String, path: String, body: ByteArray, type: String) {
        val c = URL(Backend.baseUrl + path).openConnection() as HttpURLConnection
        c.requestMethod = method; c.doOutput = true; c.setRequestProperty("Content-Type", type)
        c.outputStream.use { it.write(body) }
        c.inputStream.use { it.readBytes() }
    }

    /** Puts an engine version on the version server: its archive (when [upload]) and, when given, its patch. */
    private fun offer(version: String, ms: Long, files: Map<String, ByteArray>, upload: Boolean = true, patch: String = "null") {
        val zip = zipOf(files)
        if (upload) send("PUT", "upload/engine/$version.zip", zip, "application/zip")
        val list = files.entries.joinToString { (name, bytes) ->
            """{"name": "$name", "hash": "${hex("SHA-1", bytes)}", "compressedSize": ${bytes.size}, "uncompressedSize": ${bytes.size}}""" }
        send("POST", "__stub/put", """{"collection": "engineversions", "items": [{"key": "$version", "version": "$version",
            "abi": "arm64-v8a", "ms": $ms, "tag": 1, "plugins": [{"name": "engine.zip", "download": "${Backend.baseUrl}files/engine/$version.zip",
            "hash": "${hex("SHA-1", zip)}", "compressedSize": ${zip.size}, "files": [$list], "patch": $patch}]}]}""".toByteArray(), "application/json")
    }

    /** The engine process's start (its metaVerseCore task) starts the core, whose loads wait for the host's start. */
    private fun startCore(app: Application, expected: String) {
        MetaVerseHost.init(app)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11))
        val deadline = System.currentTimeMillis() + 20_000
        while (MetaVerseCore.get().engineVersion() != expected && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(expected, MetaVerseCore.get().engineVersion())
    }

    /** The app's own start (the Application made only now, with the engine on the version server) installs and loads it. */
    @Test
    @LazyApplication(LazyApplication.LazyLoad.ON)
    @Config(application = GparkApplication::class)
    fun theStartDownloadsAndUsesANewerEngine() {
        val version = "v9.0.${System.nanoTime()}"
        val pak = "engine $version".toByteArray()
        offer(version, System.currentTimeMillis(), mapOf("engine.pak" to pak))

        val app = RuntimeEnvironment.getApplication()
        awaitUntil { MetaVerseCore.get().engineVersion() == version }
        assertEquals(version, MetaVerseCore.get().engineVersion())
        assertEquals(String(pak), File(app.filesDir, "mw/engine/$version/engine.pak").readText())
    }

    /** The start loads the engine the app carries (its assets), and a patch from it makes the version server's next one. */
    @Test
    fun theEngineTheAppCarriesIsPatchedToTheNext() {
        val app = startEngineHost()
        val base = MwEngineInfo.getMwEngineVersion()
        startCore(app, base)
        assertTrue(MetaVerseCore.get().available())
        val pak = File(app.filesDir, "mw/engine/$base/engine.pak").readBytes()
        val ms = System.currentTimeMillis()

        // The next version adds a file; its archive is not on the server, only the patch from the installed one.
        val next = "v9.1.${System.nanoTime()}"
        val extra = "extra $next".toByteArray()
        val diff = zipOf(mapOf("extra.pak" to extra))
        send("PUT", "upload/engine/$next.diff.zip", diff, "application/zip")
        send("PUT", "upload/engine/$next.index.json", """{"oldMd5": "${hex("MD5", pak)}", "newMd5": "${hex("MD5", extra)}",
            "adds": [{"entryName": "extra.pak", "md5": "${hex("MD5", extra)}", "fileSize": ${extra.size}}]}""".toByteArray(), "application/json")
        offer(next, ms + 1, mapOf("engine.pak" to pak, "extra.pak" to extra), upload = false,
            patch = """{"diffUrl": "${Backend.baseUrl}files/engine/$next.diff.zip", "diffMd5": "${hex("MD5", diff)}",
                "diffSize": ${diff.size}, "indexUrl": "${Backend.baseUrl}files/engine/$next.index.json"}""")
        startCore(app, next)
        assertEquals(String(extra), File(app.filesDir, "mw/engine/$next/extra.pak").readText())
        assertEquals(String(pak), File(app.filesDir, "mw/engine/$next/engine.pak").readText())
    }

    /** A version of two plugins, each by patch from the installed engine: the second's keeps the file the first's patched. */
    @Test
    fun eachPluginOfTheNextIsPatchedFromTheInstalledEngine() {
        val app = startEngineHost()
        val base = MwEngineInfo.getMwEngineVersion()
        startCore(app, base)
        val pak = File(app.filesDir, "mw/engine/$base/engine.pak").readBytes()
        val next = "v9.2.${System.nanoTime()}"
        // The first plugin's patch rewrites the installed engine's file, the second's adds one; neither archive is on the server.
        val files = mapOf("engine.pak" to pak + "patched".toByteArray(), "extra.pak" to "extra $next".toByteArray())
        val plugins = files.entries.joinToString { (name, bytes) ->
            val diff = zipOf(mapOf(name to bytes))
            send("PUT", "upload/engine/$next.$name.diff.zip", diff, "application/zip")
            send("PUT", "upload/engine/$next.$name.index.json", """{"oldMd5": "${hex("MD5", pak)}", "newMd5": "${hex("MD5", bytes)}",
                "adds": [{"entryName": "$name", "md5": "${hex("MD5", bytes)}", "fileSize": ${bytes.size}}]}""".toByteArray(), "application/json")
            """{"name": "$name.zip", "download": "${Backend.baseUrl}files/engine/$next.$name.zip", "hash": "", "compressedSize": 0,
                "files": [{"name": "$name", "hash": "${hex("SHA-1", bytes)}", "compressedSize": ${bytes.size}, "uncompressedSize": ${bytes.size}}],
                "patch": {"diffUrl": "${Backend.baseUrl}files/engine/$next.$name.diff.zip", "diffMd5": "${hex("MD5", diff)}",
                "diffSize": ${diff.size}, "indexUrl": "${Backend.baseUrl}files/engine/$next.$name.index.json"}}"""
        }
        send("POST", "__stub/put", """{"collection": "engineversions", "items": [{"key": "$next", "version": "$next", "abi": "arm64-v8a",
            "ms": ${System.currentTimeMillis()}, "tag": 1, "plugins": [$plugins]}]}""".toByteArray(), "application/json")
        startCore(app, next)
        files.forEach { (name, bytes) -> assertEquals(String(bytes), File(app.filesDir, "mw/engine/$next/$name").readText()) }
    }

    /** A patch index the server has moved, answered by a redirect to a relative path, is fetched from where it points. */
    @Test
    fun aPatchIndexMovedToARelativePathIsFollowed() {
        val app = startEngineHost()
        val base = MwEngineInfo.getMwEngineVersion()
        startCore(app, base)
        val pak = File(app.filesDir, "mw/engine/$base/engine.pak").readBytes()
        val next = "v9.3.${System.nanoTime()}"
        val extra = "extra $next".toByteArray()
        val diff = zipOf(mapOf("extra.pak" to extra))
        send("PUT", "upload/engine/$next.diff.zip", diff, "application/zip")
        val index = """{"oldMd5": "${hex("MD5", pak)}", "newMd5": "${hex("MD5", extra)}",
            "adds": [{"entryName": "extra.pak", "md5": "${hex("MD5", extra)}", "fileSize": ${extra.size}}]}""".toByteArray()
        // A server of its own: 308 is the redirect the platform's connection hands to the app rather than following.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { ex ->
            if (ex.requestURI.path == "/old/index.json") {
                ex.responseHeaders.add("Location", "/new/index.json"); ex.sendResponseHeaders(308, -1)
            } else {
                ex.sendResponseHeaders(200, index.size.toLong()); ex.responseBody.write(index)
            }
            ex.close()
        }
        server.start()
        try {
            offer(next, System.currentTimeMillis(), mapOf("engine.pak" to pak, "extra.pak" to extra), upload = false,
                patch = """{"diffUrl": "${Backend.baseUrl}files/engine/$next.diff.zip", "diffMd5": "${hex("MD5", diff)}",
                    "diffSize": ${diff.size}, "indexUrl": "http://127.0.0.1:${server.address.port}/old/index.json"}""")
            startCore(app, next)
        } finally {
            server.stop(0)
        }
        assertEquals(String(extra), File(app.filesDir, "mw/engine/$next/extra.pak").readText())
    }
}
