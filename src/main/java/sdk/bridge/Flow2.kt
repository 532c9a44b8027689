/*
 * Single suspending call that returns an access token and may throw.
 */
package sdk.bridge

interface Flow2 {

    @Throws(Exception::class)
    suspend fun getAccessToken(): String
}
