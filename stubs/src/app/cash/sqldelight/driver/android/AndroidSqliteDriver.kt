// Stand-in for SQLDelight's android-driver (app.cash.sqldelight:android-driver:2.0.2), whose AAR
// this machine's registry does not serve: a SqlDriver over android.database.sqlite with the
// constructor the app calls (schema, context, database name).
package app.cash.sqldelight.driver.android

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.database.sqlite.SQLiteProgram
import app.cash.sqldelight.Query
import app.cash.sqldelight.Transacter
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlPreparedStatement
import app.cash.sqldelight.db.SqlSchema

class AndroidSqliteDriver(
    private val schema: SqlSchema<QueryResult.Value<Unit>>,
    context: Context,
    name: String?,
) : SqlDriver {
    private val helper = object : SQLiteOpenHelper(context, name, null, schema.version.toInt()) {
        override fun onCreate(db: SQLiteDatabase) {
            schema.create(driverFor(db))
        }

        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
            schema.migrate(driverFor(db), oldVersion.toLong(), newVersion.toLong())
        }
    }
    private var openDb: SQLiteDatabase? = null
    private val database: SQLiteDatabase get() = openDb ?: helper.writableDatabase
    private val listeners = mutableMapOf<String, MutableSet<Query.Listener>>()
    private val transactions = ThreadLocal<Transacter.Transaction?>()

    private fun driverFor(db: SQLiteDatabase) = this.also { openDb = db }

    private class Statement(private val program: SQLiteProgram) : SqlPreparedStatement {
        override fun bindBytes(index: Int, bytes: ByteArray?) { if (bytes == null) program.bindNull(index + 1) else program.bindBlob(index + 1, bytes) }
        override fun bindLong(index: Int, long: Long?) { if (long == null) program.bindNull(index + 1) else program.bindLong(index + 1, long) }
        override fun bindDouble(index: Int, double: Double?) { if (double == null) program.bindNull(index + 1) else program.bindDouble(index + 1, double) }
        override fun bindString(index: Int, string: String?) { if (string == null) program.bindNull(index + 1) else program.bindString(index + 1, string) }
        override fun bindBoolean(index: Int, boolean: Boolean?) = bindLong(index, boolean?.let { if (it) 1L else 0L })
    }

    /** Query arguments are kept as text, the way SQLiteDatabase.rawQuery takes them. */
    private class QueryArgs : SqlPreparedStatement {
        val args = mutableMapOf<Int, String?>()
        override fun bindBytes(index: Int, bytes: ByteArray?) { args[index] = bytes?.let { String(it) } }
        override fun bindLong(index: Int, long: Long?) { args[index] = long?.toString() }
        override fun bindDouble(index: Int, double: Double?) { args[index] = double?.toString() }
        override fun bindString(index: Int, string: String?) { args[index] = string }
        override fun bindBoolean(index: Int, boolean: Boolean?) { args[index] = boolean?.let { if (it) "1" else "0" } }
    }

    private class AndroidCursor(private val cursor: Cursor) : SqlCursor {
        override fun next() = QueryResult.Value(cursor.moveToNext())
        override fun getString(index: Int) = if (cursor.isNull(index)) null else cursor.getString(index)
        override fun getLong(index: Int) = if (cursor.isNull(index)) null else cursor.getLong(index)
        override fun getBytes(index: Int) = if (cursor.isNull(index)) null else cursor.getBlob(index)
        override fun getDouble(index: Int) = if (cursor.isNull(index)) null else cursor.getDouble(index)
        override fun getBoolean(index: Int) = getLong(index)?.let { it == 1L }
    }

    override fun <R> executeQuery(
        identifier: Int?, sql: String, mapper: (SqlCursor) -> QueryResult<R>, parameters: Int,
        binders: (SqlPreparedStatement.() -> Unit)?,
    ): QueryResult<R> {
        val bound = QueryArgs().apply { binders?.invoke(this) }
        val args = Array(parameters) { bound.args[it] }
        return database.rawQuery(sql, args).use { mapper(AndroidCursor(it)) }
    }

    override fun execute(identifier: Int?, sql: String, parameters: Int, binders: (SqlPreparedStatement.() -> Unit)?): QueryResult<Long> {
        val statement = database.compileStatement(sql)
        return statement.use {
            binders?.invoke(Statement(it))
            QueryResult.Value(it.executeUpdateDelete().toLong())
        }
    }

    private inner class Transaction(override val enclosingTransaction: Transacter.Transaction?) : Transacter.Transaction() {
        override fun endTransaction(successful: Boolean): QueryResult<Unit> {
            if (enclosingTransaction == null) {
                if (successful) database.setTransactionSuccessful()
                database.endTransaction()
            }
            transactions.set(enclosingTransaction)
            return QueryResult.Unit
        }
    }

    override fun newTransaction(): QueryResult<Transacter.Transaction> {
        val enclosing = transactions.get()
        if (enclosing == null) database.beginTransactionNonExclusive()
        return QueryResult.Value(Transaction(enclosing).also { transactions.set(it) })
    }

    override fun currentTransaction(): Transacter.Transaction? = transactions.get()

    override fun addListener(vararg queryKeys: String, listener: Query.Listener) {
        synchronized(listeners) { queryKeys.forEach { listeners.getOrPut(it) { mutableSetOf() }.add(listener) } }
    }

    override fun removeListener(vararg queryKeys: String, listener: Query.Listener) {
        synchronized(listeners) { queryKeys.forEach { listeners[it]?.remove(listener) } }
    }

    override fun notifyListeners(vararg queryKeys: String) {
        val toNotify = synchronized(listeners) { queryKeys.flatMap { listeners[it].orEmpty() }.toSet() }
        toNotify.forEach { it.queryResultsChanged() }
    }

    override fun close() {
        helper.close()
    }
}
