/*
 * Signals that the locally cached friend list could not be loaded.
 */
package app.friends.error

import com.meta.lib.api.resolve.data.model.exception.LibApiException

internal class FriendListCacheException :
    LibApiException("Failed to load friend list local cache")
