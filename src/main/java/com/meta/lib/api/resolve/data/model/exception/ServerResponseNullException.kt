package com.meta.lib.api.resolve.data.model.exception

/**
 * Thrown when the server responds with success but without data.
 */
class ServerResponseNullException(message: String) : LibApiException(message)
