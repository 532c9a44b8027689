package logcat

/** Reads the last lines of this process's logcat buffers (main, system, events) for a crash report. */
object LogcatCollector {
    fun collect(mainLines: Int, systemLines: Int, eventsLines: Int): String = buildString {
        append(read("main", mainLines))
        append(read("system", systemLines))
        append(read("events", eventsLines))
    }

    private fun read(buffer: String, lines: Int): String = runCatching {
        val pid = android.os.Process.myPid().toString()
        val process = ProcessBuilder("logcat", "-b", buffer, "-d", "-v", "threadtime", "-t", lines.toString(), "--pid", pid)
            .redirectErrorStream(true).start()
        process.inputStream.bufferedReader().use { "--------- $buffer\n" + it.readText() }
    }.getOrDefault("")
}
