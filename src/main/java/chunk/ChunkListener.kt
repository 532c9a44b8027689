package chunk

/**
 * What ai.stream.ChunkReader hands on while it reads a streamed reply: each complete line of the
 * reply (emitMessage), coded events (emit: 1 the stream ended, 3 a mode it can't read) and the
 * end of reading (finish).
 */
interface ChunkListener {
    fun emit(code: Int, data: String = "", tag: String?)

    fun emitMessage(line: String, end: Boolean, tag: String)

    fun finish()
}
