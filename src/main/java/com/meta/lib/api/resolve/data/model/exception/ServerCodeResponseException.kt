package com.meta.lib.api.resolve.data.model.exception

/**
 * Thrown when the server responds with a non-success code.
 */
class ServerCodeResponseException(message: String) : LibApiException(message)
