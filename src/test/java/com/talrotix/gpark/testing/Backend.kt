package com.talrotix.gpark.testing

import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.TimeUnit

/**
 * The backend stand-in (stubs/backend/server.py) for tests and runs: started once per JVM on a
 * free port, stopped when the JVM exits. Its base URL is the app's BuildConfig.BASE_URL.
 */
object Backend {
    private var process: Process? = null

    val baseUrl: String by lazy { start() }

    /** Makes the stand-in forget all it keeps (POST /__stub/reset). */
    fun reset() = post("__stub/reset", "{}")

    /** Puts records no app path creates: [json] is /__stub/put's body, {"collection": ..., "items"/"values": ...}. */
    fun put(json: String) = post("__stub/put", json)

    private fun post(path: String, json: String) {
        val c = URL(baseUrl + path).openConnection() as HttpURLConnection
        c.requestMethod = "POST"; c.doOutput = true; c.setRequestProperty("Content-Type", "application/json")
        c.outputStream.use { it.write(json.toByteArray()) }
        c.inputStream.use { it.readBytes() }
    }

    private fun start(): String {
        val script = generateSequence(File(System.getProperty("user.dir")).absoluteFile) { it.parentFile }
            .map { File(it, "stubs/backend/server.py") }
            .firstOrNull { it.isFile }
            ?: throw IllegalStateException("stubs/backend/server.py not found above ${System.getProperty("user.dir")}")
        val started = ProcessBuilder("python3", script.path, "--port", "0")
            .redirectError(ProcessBuilder.Redirect.INHERIT)
            .start()
        process = started
        Runtime.getRuntime().addShutdownHook(Thread { started.destroy(); started.waitFor(5, TimeUnit.SECONDS) })
        val first = started.inputStream.bufferedReader().readLine()
            ?: throw IllegalStateException("backend stand-in ended before it printed its port")
        val port = Regex("^PORT (\\d+)$").find(first.trim())?.groupValues?.get(1)
            ?: throw IllegalStateException("backend stand-in printed '$first', not 'PORT n'")
        return "http://127.0.0.1:$port/"
    }
}
