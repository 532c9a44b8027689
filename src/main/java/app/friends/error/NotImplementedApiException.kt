/*
 * Signals a call that has no implementation yet, with a fixed message.
 */
package app.friends.error

import com.meta.lib.api.resolve.data.model.exception.LibApiException

internal class NotImplementedApiException :
    LibApiException("Not implemented yet")
