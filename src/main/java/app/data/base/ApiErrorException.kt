package app.data.base

import kotlin.reflect.KClass

/** A response whose code is not the expected one: carries the server's code and message. */
class ApiErrorException(
    val code: Int,
    override val message: String?,
    val dataClass: KClass<*>,
) : Exception("code:$code message:$message dataClass:$dataClass")
