package app.data.base

import com.talrotix.gpark.data.model.LoginType

/**
 * The outcome of a sign-in or sign-up: Success with the signed-in user, Failure (or its form
 * Failed) with the reason, or Loading / Cancel / Validated while the screen drives it.
 */
sealed class LoginResult<out T> {

    fun isSuccess(): Boolean = this is Success

    data class Success<out T>(val data: T, val type: LoginType? = null) : LoginResult<T>() {
        val userInfo: T get() = data
    }

    open class Failure(
        val message: String?,
        val code: Int = 0,
        val type: LoginType? = null,
        val throwable: Throwable? = null,
        val violate: Any? = null,
    ) : LoginResult<Nothing>() {
        /** From a failed request's result. */
        constructor(resource: Resource<*>, type: LoginType?) :
            this(resource.message, resource.code, type, resource.throwable)

        override fun toString() = "LoginResult.Failure[code:$code, message:$message]"
    }

    /** Failure under the name the sign-in screen builds it with. */
    class Failed(message: String?, code: Int, throwable: Throwable?) : Failure(message, code, null, throwable)

    object Loading : LoginResult<Nothing>()

    object Cancel : LoginResult<Nothing>()

    object Validated : LoginResult<Nothing>()
}

val LoginResult<*>.isSuccess: Boolean get() = isSuccess()
