package app.data.base

import kotlin.reflect.KClass

/** A successful response that came without the data it should carry. */
class ApiNullDataException(val data: KClass<*>) : Exception("response data is null, dataClass:$data")
