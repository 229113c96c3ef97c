/*
 * Runs the author queries on Room's SQLite connection and maps each row of id, name, dynasty and
 * isBuiltIn into an AuthorEntity. Writes use an insert adapter and an update adapter, both built
 * once in init, plus a bound DELETE statement. Every write runs inside a transaction. observeAll
 * returns a flow that reruns whenever the authors table changes, while the two find methods run
 * once each, read-only and without a transaction.
 */
package com.mivono.han.data.local

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

@Suppress("UNCHECKED_CAST")
public class AuthorDao_Impl(
  __db: RoomDatabase,
) : AuthorDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfAuthorEntity: EntityInsertAdapter<AuthorEntity>

  private val __updateAdapterOfAuthorEntity: EntityDeleteOrUpdateAdapter<AuthorEntity>
  init {
    this.__db = __db
    // nullif(?, 0) turns an id of 0 into NULL, so SQLite chooses the id. A nonzero id is kept as
    // given, and ABORT fails the insert if that id already exists.
    this.__insertAdapterOfAuthorEntity = object : EntityInsertAdapter<AuthorEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `authors` (`id`,`name`,`dynasty`,`isBuiltIn`) VALUES (nullif(?, 0),?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: AuthorEntity) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.name)
        statement.bindText(3, entity.dynasty)
        // isBuiltIn is stored as 1 or 0. Reads map any nonzero value to true.
        val _tmp: Int = if (entity.isBuiltIn) 1 else 0
        statement.bindLong(4, _tmp.toLong())
      }
    }
    // Rewrites all columns on the row with entity.id. The id is bound twice, once as the new value
    // and once as the WHERE key, so the id stays the same.
    this.__updateAdapterOfAuthorEntity = object : EntityDeleteOrUpdateAdapter<AuthorEntity>() {
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `authors` SET `id` = ?,`name` = ?,`dynasty` = ?,`isBuiltIn` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: AuthorEntity) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.name)
        statement.bindText(3, entity.dynasty)
        val _tmp: Int = if (entity.isBuiltIn) 1 else 0
        statement.bindLong(4, _tmp.toLong())
        statement.bindLong(5, entity.id)
      }
    }
  }

  /**
   * Returns the rowid of the new row, which equals the author's id because the integer primary key
   * is the rowid.
   */
  public override suspend fun insert(entity: AuthorEntity): Long = performSuspending(__db, false,
      true) { _connection ->
    __insertAdapterOfAuthorEntity.insertAndReturnId(_connection, entity)
  }

  /**
   * handle reports how many rows changed, and this method drops that count, so an unknown id is
   * ignored without any signal.
   */
  public override suspend fun update(entity: AuthorEntity): Unit = performSuspending(__db, false,
      true) { _connection ->
    __updateAdapterOfAuthorEntity.handle(_connection, entity)
  }

  public override fun observeAll(): Flow<List<AuthorEntity>> {
    val _sql: String = "SELECT * FROM authors ORDER BY id"
    // The false argument means the read is not wrapped in a transaction. The flow reruns the query
    // after every change to authors.
    return createFlow(__db, false, arrayOf("authors")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Positions are resolved by name once per run, so the table's column order does not
        // matter. A missing column throws.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfDynasty: Int = getColumnIndexOrThrow(_stmt, "dynasty")
        val _columnIndexOfIsBuiltIn: Int = getColumnIndexOrThrow(_stmt, "isBuiltIn")
        val _result: MutableList<AuthorEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: AuthorEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpDynasty: String
          _tmpDynasty = _stmt.getText(_columnIndexOfDynasty)
          val _tmpIsBuiltIn: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsBuiltIn).toInt()
          _tmpIsBuiltIn = _tmp != 0
          _item = AuthorEntity(_tmpId,_tmpName,_tmpDynasty,_tmpIsBuiltIn)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun findById(id: Long): AuthorEntity? {
    val _sql: String = "SELECT * FROM authors WHERE id = ?"
    // id is the primary key, so a single step is enough. When no row has the id, the result is
    // null.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfDynasty: Int = getColumnIndexOrThrow(_stmt, "dynasty")
        val _columnIndexOfIsBuiltIn: Int = getColumnIndexOrThrow(_stmt, "isBuiltIn")
        val _result: AuthorEntity?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpDynasty: String
          _tmpDynasty = _stmt.getText(_columnIndexOfDynasty)
          val _tmpIsBuiltIn: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsBuiltIn).toInt()
          _tmpIsBuiltIn = _tmp != 0
          _result = AuthorEntity(_tmpId,_tmpName,_tmpDynasty,_tmpIsBuiltIn)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun findByNameAndDynasty(name: String, dynasty: String): AuthorEntity? {
    val _sql: String = "SELECT * FROM authors WHERE name = ? AND dynasty = ? LIMIT 1"
    // Name and dynasty must both match exactly. The query has no ORDER BY, so when several rows
    // match, which one LIMIT 1 returns is not defined. No match gives null.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Parameters bind in query order: name to 1 and dynasty to 2.
        _stmt.bindText(_argIndex, name)
        _argIndex = 2
        _stmt.bindText(_argIndex, dynasty)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfDynasty: Int = getColumnIndexOrThrow(_stmt, "dynasty")
        val _columnIndexOfIsBuiltIn: Int = getColumnIndexOrThrow(_stmt, "isBuiltIn")
        val _result: AuthorEntity?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpDynasty: String
          _tmpDynasty = _stmt.getText(_columnIndexOfDynasty)
          val _tmpIsBuiltIn: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsBuiltIn).toInt()
          _tmpIsBuiltIn = _tmp != 0
          _result = AuthorEntity(_tmpId,_tmpName,_tmpDynasty,_tmpIsBuiltIn)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * A missing id deletes nothing and raises no error.
   */
  public override suspend fun deleteById(id: Long): Unit = performSuspending(__db, false, true) {
      _connection ->
    val _sql: String = "DELETE FROM authors WHERE id = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, id)
      _stmt.step()
    }
  }

  public companion object {
    /**
     * No type converters are listed, because every field maps straight to an SQLite column type.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
