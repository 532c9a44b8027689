/*
 * Returns true only when the count for the id exceeds zero.
 */
package app.data.local

suspend fun MetaSimpleUserDao.exists(id: String): Boolean {
    return count(id) > 0
}
