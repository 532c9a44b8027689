/*
 * Toast specs that build text from a string, resource or error, each carrying a dismissible flag.
 */
package app.util2

import android.content.Context
import androidx.annotation.StringRes
import app.viewmodel2.ApiResultError

sealed interface ToastSpec {
    companion object {
        /**
         * One shared empty message is returned by both getEmptyMsg and empty, and by wrap for null
         * or unknown input.
         */
        private val EMPTY_MSG = ToastMsg("")

        fun getEmptyMsg() = EMPTY_MSG

        fun empty(): ToastSpec = EMPTY_MSG
    }

    fun isDismissible(): Boolean
    fun getText(context: Context): String

    fun toError(
        err: Throwable,
        def: (Throwable.() -> String)? = null,
    ): ToastError =
        ToastError(err, !this.isDismissible(), def)

    fun toErrorWith(
        err: ApiResultError<*>,
        def: (Throwable.() -> String)? = null,
    ): ToastError =
        ToastError(
            err.error,
            !this.isDismissible(),
            def
        )

    /**
     * Input is routed by runtime type: a String becomes text, an Int is treated as a string
     * resource id, and errors become ToastError.
     */
    fun wrap(any: Any?): ToastSpec =
        when (any) {
            null -> getEmptyMsg()
            is String -> this.toMsg(any)
            is Int -> this.toRes(any)
            is Throwable -> this.toError(any)
            is ApiResultError<*> -> this.toErrorWith(any)
            else -> getEmptyMsg()
        }

    fun toMsg(
        msg: String?,
    ): ToastMsg =
        ToastMsg(msg ?: "", !this.isDismissible())

    fun toRes(
        @StringRes resId: Int,
        vararg formatArgs: Any,
    ): ToastRes =
        ToastRes(resId, formatArgs.copyOf(), !this.isDismissible())

    fun toResList(
        @StringRes resId: Int,
        formatArgs: List<Any>,
    ): ToastRes =
        ToastRes(
            resId,
            formatArgs,
            !this.isDismissible()
        )
}
