/*
 * Adds an existence check that is true only when gameIdCount returns more than zero.
 */
package app.data.local

suspend fun RecentUgcGameDao.exists(gameId: String): Boolean {
    return gameIdCount(gameId) > 0
}
