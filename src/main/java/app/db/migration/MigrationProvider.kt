/*
 * Builds a fresh array of the eight Room migrations, in ascending order, that step the schema one
 * version at a time from 1 up to 9.
 */
package app.db.migration

import androidx.room.migration.Migration

class MigrationProvider {
    fun getMigrations(): Array<Migration> {
        val migrations = mutableListOf<Migration>()

        migrations.add(Migration1To2())
        migrations.add(Migration2To3())
        migrations.add(Migration3To4())
        migrations.add(Migration4To5())
        migrations.add(Migration5To6())
        migrations.add(Migration6To7())
        migrations.add(Migration7To8())
        migrations.add(Migration8To9())

        return migrations.toTypedArray()
    }
}
