package com.meta.lib.api.resolve.data.model.exception

/** A failure of a server call: the server's code or an empty answer (the subclasses), or a local reason. */
open class LibApiException @JvmOverloads constructor(message: String? = null, cause: Throwable? = null) : Exception(message, cause)
