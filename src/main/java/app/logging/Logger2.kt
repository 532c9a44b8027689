/*
 * Routes log calls into Timber. The companion object is itself an untagged Tree, and the tag
 * factories return Trees that apply a Timber tag on each write. Every level method, under any
 * alias, ends in the private write. write splits a leading Throwable off the arguments and hands
 * priority, throwable, message and format args to Timber.log, which reaches the trees planted
 * through addLogger. The companion's debug and error overloads that take a tag and message skip
 * Timber and print straight through Log.println.
 */
package app.logging

import android.util.Log
import timber.log.Timber
import java.util.Arrays

/**
 * The app's log: each call goes to Timber, untagged from the companion or under a tag from [tag].
 */
class Logger2 private constructor() {

    /**
     * Every level takes Timber's forms: (message, args...), (throwable, message, args...) or
     * (throwable); the message is a String.format pattern when args follow.
     */
    open class Tree(private val explicitTag: String? = null) {
        open fun v(vararg parts: Any?) = write(Log.VERBOSE, parts)
        open fun d(vararg parts: Any?) = write(Log.DEBUG, parts)
        open fun i(vararg parts: Any?) = write(Log.INFO, parts)
        open fun w(vararg parts: Any?) = write(Log.WARN, parts)
        open fun e(vararg parts: Any?) = write(Log.ERROR, parts)
        /**
         * The aliases call d, i, w or e virtually, so a subclass that overrides one of those four
         * also changes every alias that forwards to it.
         */
        open fun log(vararg parts: Any?) = d(*parts)
        open fun debug(vararg parts: Any?) = d(*parts)
        open fun print(vararg parts: Any?) = d(*parts)
        open fun report(vararg parts: Any?) = d(*parts)
        open fun logFormat(vararg parts: Any?) = d(*parts)
        open fun logFormatted(vararg parts: Any?) = d(*parts)
        open fun info(vararg parts: Any?) = i(*parts)
        open fun logInfo(vararg parts: Any?) = i(*parts)
        open fun logi(vararg parts: Any?) = i(*parts)
        open fun warn(vararg parts: Any?) = w(*parts)
        open fun logWarn(vararg parts: Any?) = w(*parts)
        open fun error(vararg parts: Any?) = e(*parts)
        open fun logError(vararg parts: Any?) = e(*parts)
        open fun logErrorWithMessage(vararg parts: Any?) = e(*parts)
        open fun exception(vararg parts: Any?) = e(*parts)
        open fun exceptionWithMessage(vararg parts: Any?) = e(*parts)
        open fun logException(vararg parts: Any?) = e(*parts)
        open fun logThrowable(vararg parts: Any?) = e(*parts)
        open fun reportError(vararg parts: Any?) = e(*parts)

        /**
         * For d(ex, "x=%d", 5) this gives t = ex, message "x=%d" and args [5]. d(ex) alone gives a
         * null message, and d("a") gives no throwable and the message "a".
         */
        private fun write(priority: Int, parts: Array<out Any?>) {
            val t = parts.firstOrNull() as? Throwable
            val rest = if (t != null) parts.drop(1) else parts.asList()
            // Timber.tag sets the tag for the next log call only, so the tag is set and used in
            // the same step.
            val tree = if (explicitTag == null) Timber.Forest else Timber.tag(explicitTag)
            tree.log(priority, t, rest.firstOrNull()?.toString(), *rest.drop(1).toTypedArray())
        }
    }

    /** Timber's own debug tree, to plant with [addLogger]. */
    class DebugLogger : Timber.DebugTree()

    companion object : Tree() {
        val instance get() = this
        val logger get() = this
        val root get() = this
        val debugLogger get() = this
        val debug get() = this
        val Main get() = this
        val Forest get() = this

        @JvmStatic fun tag(tag: String): Tree = Tree(tag)
        fun withTag(tag: String): Tree = Tree(tag)
        fun t(tag: String): Tree = Tree(tag)
        fun tagged(tag: String): Tree = Tree(tag)
        fun tree(tag: String): Tree = Tree(tag)
        fun logger(tag: String): Tree = Tree(tag)
        fun getLogger(tag: String): Tree = Tree(tag)

        fun addLogger(tree: Timber.Tree) = Timber.plant(tree)
        fun clearLoggers() = Timber.uprootAll()

        /**
         * Only these six are static for Java callers; the other inherited levels need
         * Logger2.Companion from Java.
         */
        @JvmStatic override fun log(vararg parts: Any?) = super.log(*parts)
        @JvmStatic override fun info(vararg parts: Any?) = super.info(*parts)
        @JvmStatic override fun warn(vararg parts: Any?) = super.warn(*parts)
        @JvmStatic override fun logError(vararg parts: Any?) = super.logError(*parts)
        @JvmStatic override fun error(vararg parts: Any?) = super.error(*parts)
        @JvmStatic override fun debug(vararg parts: Any?) = super.debug(*parts)

        /**
         * A call whose first two arguments are Strings resolves to this overload rather than the
         * vararg debug. The first String then becomes the Android tag, and planted Timber trees
         * never see the message.
         */
        fun debug(tag: String, msg: String, vararg args: Any) {
            Logger2.log(3, tag, msg, *args)
        }

        fun error(tag: String, msg: String, vararg args: Any) {
            Logger2.log(6, tag, msg, *args)
        }

        /**
         * The message is formatted with String.format before printing, so a format specifier with
         * no matching argument throws here.
         */
        private fun log(priority: Int, tag: String, msg: String, vararg args: Any) {
            Log.println(priority, tag, String.format(msg, *Arrays.copyOf(args, args.size)))
        }
    }
}
