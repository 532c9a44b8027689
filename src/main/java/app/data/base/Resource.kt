package app.data.base

/**
 * The result of one data request, as the repositories hand it to the screens: Success with the
 * data, Failure (or its form Error) with the server code and message, or Loading / Idle.
 *
 * Callers name the request time and the message in several ways (costTime, duration, takeTime,
 * msg, errorMsg ...); every such name is accepted and read back through [costTime] and [message].
 */
sealed class Resource<out T> {

    open val data: T? get() = null
    open val code: Int get() = 0
    open val message: String? get() = null
    open val throwable: Throwable? get() = null
    open val costTime: Long get() = 0L

    val msg: String? get() = message
    val error: Throwable? get() = throwable
    val cause: Throwable? get() = throwable

    /** The data of a Success, unchecked: null for anything else. */
    @Suppress("UNCHECKED_CAST")
    val requireData: T get() = data as T

    val isLoading: Boolean get() = this is Loading

    fun isSuccess(): Boolean = this is Success

    open class Success<out T>(
        override val data: T,
        val isCache: Boolean = false,
        costTime: Long = 0L,
        message: String? = null,
        cost: Long = 0L, duration: Long = 0L, requestTime: Long = 0L, spendTime: Long = 0L,
        costMillis: Long = 0L, timeCost: Long = 0L, takeTime: Long = 0L, elapsedTimeMs: Long = 0L,
        timeCostMillis: Long = 0L, networkTime: Long = 0L, elapsedTime: Long = 0L,
        durationMills: Long = 0L, elapsedMs: Long = 0L, earseTime: Long = 0L,
        msg: String? = null, apiMessage: String? = null, displayMsg: String? = null,
    ) : Resource<T>() {
        override val code: Int get() = 200
        override val costTime: Long = firstNonZero(
            costTime, cost, duration, requestTime, spendTime, costMillis, timeCost, takeTime,
            elapsedTimeMs, timeCostMillis, networkTime, elapsedTime, durationMills, elapsedMs, earseTime
        )
        override val message: String? = message ?: msg ?: apiMessage ?: displayMsg

        override fun toString() = "Success[data:$data]"
    }

    open class Failure<out T>(
        code: Int = 0,
        message: String? = null,
        throwable: Throwable? = null,
        costTime: Long = 0L,
        override val data: T? = null,
        errorCode: Int = 0, apiCode: Int = 0,
        errorMsg: String? = null, msg: String? = null, apiMessage: String? = null, displayMsg: String? = null,
        e: Throwable? = null, val tag: String? = null,
        cost: Long = 0L, duration: Long = 0L, requestTime: Long = 0L, spendTime: Long = 0L,
        costMillis: Long = 0L, timeCost: Long = 0L, takeTime: Long = 0L, elapsedTimeMs: Long = 0L,
        timeCostMillis: Long = 0L, networkTime: Long = 0L, elapsedTime: Long = 0L,
        durationMills: Long = 0L, elapsedMs: Long = 0L, earseTime: Long = 0L,
    ) : Resource<T>() {
        override val code: Int = if (code != 0) code else if (errorCode != 0) errorCode else apiCode
        override val message: String? = message ?: errorMsg ?: msg ?: apiMessage ?: displayMsg
        override val throwable: Throwable? = throwable ?: e
        override val costTime: Long = firstNonZero(
            costTime, cost, duration, requestTime, spendTime, costMillis, timeCost, takeTime,
            elapsedTimeMs, timeCostMillis, networkTime, elapsedTime, durationMills, elapsedMs, earseTime
        )

        override fun toString() = "Failure[code:$code, message:$message, exception:$throwable]"
    }

    /** Another name of [Failure]; `is Failure` holds for it too. */
    class Error<out T>(
        code: Int = 0,
        message: String? = null,
        throwable: Throwable? = null,
        costTime: Long = 0L,
        data: T? = null,
        duration: Long = 0L, requestTime: Long = 0L, elapsedTime: Long = 0L, cost: Long = 0L,
    ) : Failure<T>(code, message, throwable, costTime, data, duration = duration,
        requestTime = requestTime, elapsedTime = elapsedTime, cost = cost)

    /** Success under the name some repositories build it with. */
    class ResourceSuccess<out T>(data: T, costTime: Long = 0L, message: String? = null, earseTime: Long = 0L) :
        Success<T>(data, costTime = costTime, message = message, earseTime = earseTime)

    /** Failure under the name some repositories build it with. */
    class ResourceFailure<out T>(
        code: Int = 0, message: String? = null, throwable: Throwable? = null, data: T? = null,
        earseTime: Long = 0L,
    ) : Failure<T>(code, message, throwable, data = data, earseTime = earseTime)

    object Loading : Resource<Nothing>() {
        override fun toString() = "Loading"
    }

    object Idle : Resource<Nothing>() {
        override fun toString() = "Idle"
    }

    companion object {
        fun <T> success(data: T): Resource<T> = Success(data)
        fun <T> failure(code: Int, message: String?, throwable: Throwable? = null): Resource<T> =
            Failure(code, message, throwable)

        private fun firstNonZero(vararg values: Long): Long = values.firstOrNull { it != 0L } ?: 0L
    }
}
