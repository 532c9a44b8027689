/*
 * Pairs a version number with an action run on a Database; reading action before it is assigned
 * throws.
 */
package app.db

class Migration {
    var version : Long = 0

    lateinit var action : (Database) -> Unit
}
