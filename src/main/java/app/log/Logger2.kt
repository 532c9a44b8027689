package app.log

import timber.log.Timber

/**
 * The app's log, written through Timber. Callers reach it under several spellings (tag/withTag,
 * d/debug/log, e/error, ...); all of them land here.
 */
open class TaggedLog(private val tagName: String?) {
    private fun tree(): Timber.Tree = if (tagName == null) Timber.Forest else Timber.tag(tagName)

    fun v(message: String?, vararg args: Any?) = tree().v(message, *args)
    fun d(message: String?, vararg args: Any?) = tree().d(message, *args)
    fun i(message: String?, vararg args: Any?) = tree().i(message, *args)
    fun w(message: String?, vararg args: Any?) = tree().w(message, *args)
    fun e(message: String?, vararg args: Any?) = tree().e(message, *args)
    fun e(t: Throwable?, message: String? = null, vararg args: Any?) = tree().e(t, message, *args)
    fun w(t: Throwable?, message: String? = null, vararg args: Any?) = tree().w(t, message, *args)
    fun debug(message: String?) = tree().d(message)
    fun info(message: String?) = tree().i(message)
    fun warn(message: String?) = tree().w(message)
    fun error(message: String?) = tree().e(message)
    fun error(message: String?, t: Throwable?) = tree().e(t, message)
    fun log(vararg messages: Any?) = tree().d(messages.joinToString(" "))
    fun tag(tag: String): TaggedLog = TaggedLog(tag)
    fun withTag(tag: String): TaggedLog = TaggedLog(tag)
}

object Logger2 : TaggedLog(null) {
    val instance: TaggedLog get() = this
    val logger: TaggedLog get() = this
    val root: TaggedLog get() = this
}
