package app.data.local

/**
 * True for one or more matching rows; zero gives false.
 */
suspend fun MetaSimpleUserDao.exists(id: String): Boolean {
    return idCount(id) > 0
}
