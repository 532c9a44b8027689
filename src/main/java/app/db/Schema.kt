/*
 * Declares schema creation and migration between two versions with Migration callbacks, each
 * returning an Outcome of Unit subtype.
 */
package app.db

interface Schema<out T : Outcome<Unit>> {

    val version: Long

    fun create(db: Database): T

    fun migrate(db: Database, oldVersion: Long, newVersion: Long, vararg callbacks: Migration): T
}
