package app.errors

import android.content.Context
import app.data.base.ApiErrorException
import app.data.base.ApiNullDataException
import com.talrotix.gpark.R
import java.io.IOException

/**
 * A failed request: built from a message, or around the exception the request threw (kept as cause).
 * The companion turns any such failure into the text a screen shows.
 */
@androidx.annotation.Keep
class ApiException(string: String, cause: Throwable? = null) : Exception(string, cause) {

    constructor(cause: Throwable) : this(cause.message ?: cause.javaClass.simpleName, cause)

    fun getErrorMessage(): String? = message

    companion object {
        /** The text for a failure: the server's message, or a general one for a broken connection. */
        @JvmStatic
        fun errorMessage(context: Context, throwable: Throwable?): String {
            val t = if (throwable is ApiException && throwable.cause != null) throwable.cause else throwable
            return when (t) {
                is ApiErrorException -> t.message?.takeIf { it.isNotEmpty() } ?: context.getString(R.string.ERROR_DEFAULT)
                is ApiNullDataException -> context.getString(R.string.load_failed)
                is IOException -> context.getString(R.string.load_failed_retry)
                null -> context.getString(R.string.UNKNOWN_ERROR)
                else -> t.message?.takeIf { it.isNotEmpty() } ?: context.getString(R.string.UNKNOWN_ERROR)
            }
        }

        @JvmStatic fun getErrorMessage(context: Context, throwable: Throwable?): String = errorMessage(context, throwable)
        @JvmStatic fun messageFor(context: Context, throwable: Throwable?): String = errorMessage(context, throwable)
        @JvmStatic fun record(context: Context, throwable: Throwable?): String = errorMessage(context, throwable)
        @JvmStatic fun handle(context: Context, throwable: Throwable?): String = errorMessage(context, throwable)
        @JvmStatic fun toMessage(context: Context, throwable: Throwable?): String = errorMessage(context, throwable)
        @JvmStatic fun create(context: Context, throwable: Throwable?): String = errorMessage(context, throwable)
    }
}
