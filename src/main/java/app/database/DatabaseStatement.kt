/*
 * Wraps an SQLiteStatement, running update/delete and insert directly on it, and also hands it to
 * StatementBase.
 */
package app.database

import android.database.sqlite.SQLiteStatement
import app.sqlite.StatementOperations

class DatabaseStatement(private val statement: SQLiteStatement) :
    StatementBase(statement), StatementOperations {

    override fun executeUpdateDelete() = statement.executeUpdateDelete()

    override fun executeInsert() = statement.executeInsert()

}
