/*
 * Treats any positive idCount as present, so a failed count through the delegate gives false.
 */
package app.data.local

suspend fun GameDetailDao.exists(id: String): Boolean = idCount(id) > 0
