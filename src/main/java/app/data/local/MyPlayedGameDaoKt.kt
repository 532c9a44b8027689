/*
 * Reports whether countById finds at least one row for the id.
 */
package app.data.local

suspend fun MyPlayedGameDao.exists(id: String): Boolean {
    return countById(id) > 0
}
