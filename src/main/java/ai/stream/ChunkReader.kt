/*
 * Reassembles streamed response bytes into newline-terminated text and forwards it to a
 * ChunkListener. start resets the per-stream state and is meant to run before each stream.
 * progress then gets chunks and keeps any bytes after the last newline in pendingData, so a line
 * split across chunks is joined with the next one. When the mode fails isSupport, the first
 * non-empty chunk ends the stream with one emit and finish. The done signal emits once, guarded by
 * completed.
 */
package ai.stream

import chunk.ChunkListener
import com.meta.ai.model.AiAssistResponse
import com.meta.ai.model.ProgressResponseBody
import java.nio.charset.Charset

class ChunkReader(val listener: ChunkListener) : ProgressResponseBody.ProgressListener {

    /**
     * Holds the bytes after the last newline seen so far; they are put in front of the next chunk,
     * and start clears them.
     */
    var pendingData = ByteArray(0)
    val kLineBreakByte: Byte = '\n'.code.toByte()
    var mode = 1
    var ended = false
    var emitted = false
    var completed = false

    var sessionId: String? = null
    var tag: String? = ""

    /**
     * The done check comes before the ended check, so the final emit still happens after the
     * stream was ended early.
     */
    override fun progress(data: ByteArray?, done: Boolean) {
        if (done) {
            if (!completed) {
                completed = true
                listener.emit(1, "", tag)
            }
            return
        }

        // Once ended is set, all later chunks are ignored, as are null or empty ones.
        if (ended || data == null || data.isEmpty()) {
            return
        }

        if (AiAssistResponse.isSupport(mode)) {
            processRest(data, tag)
        } else if (!emitted) {
            ended = true
            emitted = true
            listener.emit(3, tag = tag ?: "")
            listener.finish()
        }
    }

    override fun shouldRead(): Boolean {
        // Reading stops when mode is -1 or when isRec accepts the mode.
        return mode != -1 && !AiAssistResponse.isRec(mode)
    }

    fun start(sessionId: String, mode: Int, tag: String) {
        this.pendingData = ByteArray(0)
        this.ended = false
        this.emitted = false
        this.mode = mode
        this.sessionId = sessionId
        this.completed = false
        this.tag = tag
    }

    fun isEmitted() = this.emitted
    fun isEnded() = this.ended

    private fun processRest(data: ByteArray, id: String?) {
        val buffer = pendingData + data
        var lastIndex = buffer.size - 1

        // 从后向前找最后一个换行符，即最后一条完整消息的结束位置
        while (lastIndex >= 0 && buffer[lastIndex] != kLineBreakByte) {
            lastIndex--
        }

        if (lastIndex == -1) {
            pendingData = buffer
            return
        }

        // The whole buffer is decoded, including the fragment after the last newline, and lines()
        // splits it at line breaks.
        val strBuffer = buffer.toString(Charset.defaultCharset())

        val lines = strBuffer.lines()

        // Example: buffer "a\nb\nc" gives lastIndex 3, so "c" stays pending.
        var offset = lastIndex
        // For "a\nb\n", lastIndex 3 equals buffer.lastIndex, so nothing stays pending and lines()
        // gives ["a", "b", ""].
        pendingData = if (offset == buffer.lastIndex) {
            ByteArray(0)
        } else {
            buffer.copyOfRange(offset + 1, buffer.size)
        }

        // Setting emitted here keeps the unsupported-mode branch in progress from firing for this
        // stream; it can be read through isEmitted.
        emitted = true

        // 最后一个元素是最后一个换行符之后的内容，取倒数第二个
        var readIndex = lines.lastIndex - 1

        // With ["a", "b", ""], readIndex 1 picks "b"; one line goes to the listener per call,
        // tagged with the id argument.
        val lastMessage = lines[readIndex]
        listener.emitMessage(lastMessage, false, tag = id ?: "")

    }
}
