/*
 * Runs the article queries on Room's SQLite connection and turns each row into an ArticleEntity or
 * an ArticleWithAuthor. Writes go through two adapters built once in init: one inserts with a
 * database-chosen id, the other rewrites every column by id. Bound UPDATE and DELETE statements
 * cover single-column changes and deletion. Each read that returns authors makes two passes over
 * one statement: the first pass collects distinct author ids, a shared helper loads those authors
 * in batches, and the second pass builds the results and looks up each article's author. The
 * observe methods return flows that rerun when a listed table changes.
 */
package com.mivono.han.data.local

import androidx.collection.LongSparseArray
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.room.util.recursiveFetchLongSparseArray
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

@Suppress("UNCHECKED_CAST")
public class ArticleDao_Impl(
  __db: RoomDatabase,
) : ArticleDao {
  private val __db: RoomDatabase

  /**
   * Built once and reused by insert(). Its bind order follows the column list of the INSERT.
   */
  private val __insertAdapterOfArticleEntity: EntityInsertAdapter<ArticleEntity>

  private val __updateAdapterOfArticleEntity: EntityDeleteOrUpdateAdapter<ArticleEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfArticleEntity = object : EntityInsertAdapter<ArticleEntity>() {
      // nullif(?, 0) turns an id of 0, the entity default, into NULL, so SQLite assigns the id.
      // Any other id is inserted as given, and ABORT fails the insert if that id already exists.
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `articles` (`id`,`title`,`content`,`authorId`,`isBuiltIn`,`isFavorite`,`isCopied`) VALUES (nullif(?, 0),?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: ArticleEntity) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.title)
        statement.bindText(3, entity.content)
        // authorId is nullable, so an article without an author is stored as SQL NULL.
        val _tmpAuthorId: Long? = entity.authorId
        if (_tmpAuthorId == null) {
          statement.bindNull(4)
        } else {
          statement.bindLong(4, _tmpAuthorId)
        }
        // Booleans are stored as the integers 1 or 0. Reads treat any nonzero value as true.
        val _tmp: Int = if (entity.isBuiltIn) 1 else 0
        statement.bindLong(5, _tmp.toLong())
        val _tmp_1: Int = if (entity.isFavorite) 1 else 0
        statement.bindLong(6, _tmp_1.toLong())
        val _tmp_2: Int = if (entity.isCopied) 1 else 0
        statement.bindLong(7, _tmp_2.toLong())
      }
    }
    // Writes every column, id included, to the row whose id equals entity.id. Parameter 8 repeats
    // the id for the WHERE clause, so the id itself never changes.
    this.__updateAdapterOfArticleEntity = object : EntityDeleteOrUpdateAdapter<ArticleEntity>() {
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `articles` SET `id` = ?,`title` = ?,`content` = ?,`authorId` = ?,`isBuiltIn` = ?,`isFavorite` = ?,`isCopied` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: ArticleEntity) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.title)
        statement.bindText(3, entity.content)
        val _tmpAuthorId: Long? = entity.authorId
        if (_tmpAuthorId == null) {
          statement.bindNull(4)
        } else {
          statement.bindLong(4, _tmpAuthorId)
        }
        val _tmp: Int = if (entity.isBuiltIn) 1 else 0
        statement.bindLong(5, _tmp.toLong())
        val _tmp_1: Int = if (entity.isFavorite) 1 else 0
        statement.bindLong(6, _tmp_1.toLong())
        val _tmp_2: Int = if (entity.isCopied) 1 else 0
        statement.bindLong(7, _tmp_2.toLong())
        statement.bindLong(8, entity.id)
      }
    }
  }

  /**
   * Runs as a write inside a transaction and returns the rowid of the inserted row.
   */
  public override suspend fun insert(entity: ArticleEntity): Long = performSuspending(__db, false,
      true) { _connection ->
    __insertAdapterOfArticleEntity.insertAndReturnId(_connection, entity)
  }

  /**
   * handle reports how many rows changed, and this method drops that count. Updating an id that
   * has no row therefore fails silently.
   */
  public override suspend fun update(entity: ArticleEntity): Unit = performSuspending(__db, false,
      true) { _connection ->
    __updateAdapterOfArticleEntity.handle(_connection, entity)
  }

  /**
   * The flow also watches authors, because the results include author rows. The false argument
   * means the query is not wrapped in a transaction.
   */
  public override fun observeAll(): Flow<List<ArticleWithAuthor>> {
    val _sql: String = "SELECT * FROM articles ORDER BY id"
    return createFlow(__db, false, arrayOf("authors", "articles")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Column positions are looked up by name once, before stepping. A missing column throws.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfContent: Int = getColumnIndexOrThrow(_stmt, "content")
        val _columnIndexOfAuthorId: Int = getColumnIndexOrThrow(_stmt, "authorId")
        val _columnIndexOfIsBuiltIn: Int = getColumnIndexOrThrow(_stmt, "isBuiltIn")
        val _columnIndexOfIsFavorite: Int = getColumnIndexOrThrow(_stmt, "isFavorite")
        val _columnIndexOfIsCopied: Int = getColumnIndexOrThrow(_stmt, "isCopied")
        // The keys are distinct author ids. Each value starts as a null placeholder that the
        // relationship helper replaces with the loaded author.
        val _collectionAuthor: LongSparseArray<AuthorEntity?> = LongSparseArray<AuthorEntity?>()
        // First pass: only author ids are gathered. Rows with a null authorId add nothing, and
        // duplicate ids collapse into one key; for example, authors 3, 3 and 5 give the keys 3 and
        // 5.
        while (_stmt.step()) {
          val _tmpKey: Long?
          if (_stmt.isNull(_columnIndexOfAuthorId)) {
            _tmpKey = null
          } else {
            _tmpKey = _stmt.getLong(_columnIndexOfAuthorId)
          }
          if (_tmpKey != null) {
            _collectionAuthor.put(_tmpKey, null)
          }
        }
        // Rewinds the statement so that the second pass reads the same rows again from the start.
        _stmt.reset()
        // The map must be filled before the second pass, otherwise every lookup below would still
        // find the null placeholders.
        __fetchRelationshipauthorsAscomMivonoHanDataLocalAuthorEntity(_connection,
            _collectionAuthor)
        val _result: MutableList<ArticleWithAuthor> = mutableListOf()
        // Second pass: builds one ArticleWithAuthor per row, in ascending id order.
        while (_stmt.step()) {
          val _item: ArticleWithAuthor
          val _tmpArticle: ArticleEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpContent: String
          _tmpContent = _stmt.getText(_columnIndexOfContent)
          val _tmpAuthorId: Long?
          if (_stmt.isNull(_columnIndexOfAuthorId)) {
            _tmpAuthorId = null
          } else {
            _tmpAuthorId = _stmt.getLong(_columnIndexOfAuthorId)
          }
          val _tmpIsBuiltIn: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsBuiltIn).toInt()
          _tmpIsBuiltIn = _tmp != 0
          val _tmpIsFavorite: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsFavorite).toInt()
          _tmpIsFavorite = _tmp_1 != 0
          val _tmpIsCopied: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsCopied).toInt()
          _tmpIsCopied = _tmp_2 != 0
          _tmpArticle =
              ArticleEntity(_tmpId,_tmpTitle,_tmpContent,_tmpAuthorId,_tmpIsBuiltIn,_tmpIsFavorite,_tmpIsCopied)
          val _tmpAuthor: AuthorEntity?
          if (_tmpAuthorId != null) {
            // An authorId with no matching authors row is still null in the map, so author is null
            // in that case, just as it is for a null authorId.
            _tmpAuthor = _collectionAuthor.get(_tmpAuthorId)
          } else {
            _tmpAuthor = null
          }
          _item = ArticleWithAuthor(_tmpArticle,_tmpAuthor)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun observeByVolumeId(volumeId: Long): Flow<List<ArticleWithAuthor>> {
    val _sql: String =
        "SELECT a.* FROM articles a INNER JOIN volume_article va ON va.articleId = a.id WHERE va.volumeId = ? ORDER BY a.id"
    // Runs inside a transaction and also watches volume_article, so adding an article to the
    // volume or removing one from it re-emits the list.
    return createFlow(__db, true, arrayOf("authors", "articles", "volume_article")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, volumeId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfContent: Int = getColumnIndexOrThrow(_stmt, "content")
        val _columnIndexOfAuthorId: Int = getColumnIndexOrThrow(_stmt, "authorId")
        val _columnIndexOfIsBuiltIn: Int = getColumnIndexOrThrow(_stmt, "isBuiltIn")
        val _columnIndexOfIsFavorite: Int = getColumnIndexOrThrow(_stmt, "isFavorite")
        val _columnIndexOfIsCopied: Int = getColumnIndexOrThrow(_stmt, "isCopied")
        val _collectionAuthor: LongSparseArray<AuthorEntity?> = LongSparseArray<AuthorEntity?>()
        while (_stmt.step()) {
          val _tmpKey: Long?
          if (_stmt.isNull(_columnIndexOfAuthorId)) {
            _tmpKey = null
          } else {
            _tmpKey = _stmt.getLong(_columnIndexOfAuthorId)
          }
          if (_tmpKey != null) {
            _collectionAuthor.put(_tmpKey, null)
          }
        }
        // reset keeps the bound volumeId, so the second pass reruns the same query without binding
        // it again.
        _stmt.reset()
        __fetchRelationshipauthorsAscomMivonoHanDataLocalAuthorEntity(_connection,
            _collectionAuthor)
        val _result: MutableList<ArticleWithAuthor> = mutableListOf()
        while (_stmt.step()) {
          val _item: ArticleWithAuthor
          val _tmpArticle: ArticleEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpContent: String
          _tmpContent = _stmt.getText(_columnIndexOfContent)
          val _tmpAuthorId: Long?
          if (_stmt.isNull(_columnIndexOfAuthorId)) {
            _tmpAuthorId = null
          } else {
            _tmpAuthorId = _stmt.getLong(_columnIndexOfAuthorId)
          }
          val _tmpIsBuiltIn: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsBuiltIn).toInt()
          _tmpIsBuiltIn = _tmp != 0
          val _tmpIsFavorite: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsFavorite).toInt()
          _tmpIsFavorite = _tmp_1 != 0
          val _tmpIsCopied: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsCopied).toInt()
          _tmpIsCopied = _tmp_2 != 0
          _tmpArticle =
              ArticleEntity(_tmpId,_tmpTitle,_tmpContent,_tmpAuthorId,_tmpIsBuiltIn,_tmpIsFavorite,_tmpIsCopied)
          val _tmpAuthor: AuthorEntity?
          if (_tmpAuthorId != null) {
            _tmpAuthor = _collectionAuthor.get(_tmpAuthorId)
          } else {
            _tmpAuthor = null
          }
          _item = ArticleWithAuthor(_tmpArticle,_tmpAuthor)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun volumeTitles(articleId: Long): List<String> {
    val _sql: String =
        "SELECT v.title FROM volumes v INNER JOIN volume_article va ON va.volumeId = v.id WHERE va.articleId = ? ORDER BY v.displayOrder, v.id"
    // A read with no transaction. Titles come in volume displayOrder, with ties broken by volume
    // id. An article that belongs to no volume gives an empty list.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, articleId)
        val _result: MutableList<String> = mutableListOf()
        while (_stmt.step()) {
          val _item: String
          // Column 0 is v.title, the only column selected.
          _item = _stmt.getText(0)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun findById(id: Long): ArticleWithAuthor? {
    val _sql: String = "SELECT * FROM articles WHERE id = ?"
    // Read-only but inside a transaction, so the article row and the author lookup see the same
    // database state.
    return performSuspending(__db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfContent: Int = getColumnIndexOrThrow(_stmt, "content")
        val _columnIndexOfAuthorId: Int = getColumnIndexOrThrow(_stmt, "authorId")
        val _columnIndexOfIsBuiltIn: Int = getColumnIndexOrThrow(_stmt, "isBuiltIn")
        val _columnIndexOfIsFavorite: Int = getColumnIndexOrThrow(_stmt, "isFavorite")
        val _columnIndexOfIsCopied: Int = getColumnIndexOrThrow(_stmt, "isCopied")
        val _collectionAuthor: LongSparseArray<AuthorEntity?> = LongSparseArray<AuthorEntity?>()
        // id is the primary key, so this pass sees at most one row and the map ends up with at
        // most one author id.
        while (_stmt.step()) {
          val _tmpKey: Long?
          if (_stmt.isNull(_columnIndexOfAuthorId)) {
            _tmpKey = null
          } else {
            _tmpKey = _stmt.getLong(_columnIndexOfAuthorId)
          }
          if (_tmpKey != null) {
            _collectionAuthor.put(_tmpKey, null)
          }
        }
        _stmt.reset()
        __fetchRelationshipauthorsAscomMivonoHanDataLocalAuthorEntity(_connection,
            _collectionAuthor)
        // When no row has the id, the result is null rather than an exception.
        val _result: ArticleWithAuthor?
        if (_stmt.step()) {
          val _tmpArticle: ArticleEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpContent: String
          _tmpContent = _stmt.getText(_columnIndexOfContent)
          val _tmpAuthorId: Long?
          if (_stmt.isNull(_columnIndexOfAuthorId)) {
            _tmpAuthorId = null
          } else {
            _tmpAuthorId = _stmt.getLong(_columnIndexOfAuthorId)
          }
          val _tmpIsBuiltIn: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsBuiltIn).toInt()
          _tmpIsBuiltIn = _tmp != 0
          val _tmpIsFavorite: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsFavorite).toInt()
          _tmpIsFavorite = _tmp_1 != 0
          val _tmpIsCopied: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsCopied).toInt()
          _tmpIsCopied = _tmp_2 != 0
          _tmpArticle =
              ArticleEntity(_tmpId,_tmpTitle,_tmpContent,_tmpAuthorId,_tmpIsBuiltIn,_tmpIsFavorite,_tmpIsCopied)
          val _tmpAuthor: AuthorEntity?
          if (_tmpAuthorId != null) {
            _tmpAuthor = _collectionAuthor.get(_tmpAuthorId)
          } else {
            _tmpAuthor = null
          }
          _result = ArticleWithAuthor(_tmpArticle,_tmpAuthor)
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
   * Changes only isFavorite. An id with no row changes nothing and raises no error.
   */
  public override suspend fun updateFavorite(id: Long, isFavorite: Boolean): Unit =
      performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE articles SET isFavorite = ? WHERE id = ?"
    // step() executes the UPDATE, and use closes the statement even if step throws.
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      val _tmp: Int = if (isFavorite) 1 else 0
      _stmt.bindLong(_argIndex, _tmp.toLong())
      _argIndex = 2
      _stmt.bindLong(_argIndex, id)
      _stmt.step()
    }
  }

  /**
   * Changes only isCopied. Every other column, isFavorite included, keeps its value.
   */
  public override suspend fun updateCopied(id: Long, isCopied: Boolean): Unit =
      performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE articles SET isCopied = ? WHERE id = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      val _tmp: Int = if (isCopied) 1 else 0
      _stmt.bindLong(_argIndex, _tmp.toLong())
      _argIndex = 2
      _stmt.bindLong(_argIndex, id)
      _stmt.step()
    }
  }

  /**
   * An id with no row deletes nothing and raises no error.
   */
  public override suspend fun deleteById(id: Long): Unit = performSuspending(__db, false, true) {
      _connection ->
    val _sql: String = "DELETE FROM articles WHERE id = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, id)
      _stmt.step()
    }
  }

  /**
   * Replaces each null placeholder in _map with the author whose id matches the key. Keys with no
   * authors row stay null.
   */
  private fun __fetchRelationshipauthorsAscomMivonoHanDataLocalAuthorEntity(_connection: SQLiteConnection,
      _map: LongSparseArray<AuthorEntity?>) {
    // With no author ids there is no second query at all.
    if (_map.isEmpty()) {
      return
    }
    // Keeps every IN list at 999 ids or fewer by splitting a larger map into chunks, each handled
    // by a recursive call. For example, 2,500 ids become chunks of 999, 999 and 502.
    if (_map.size() > 999) {
      recursiveFetchLongSparseArray(_map, false) { _tmpMap ->
        __fetchRelationshipauthorsAscomMivonoHanDataLocalAuthorEntity(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `id`,`name`,`dynasty`,`isBuiltIn` FROM `authors` WHERE `id` IN (")
    val _inputSize: Int = _map.size()
    // Writes one ? for each key; for example, 3 keys give IN (?,?,?).
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    // SQLite parameters are numbered from 1, so key i binds to parameter i + 1.
    for (i in 0 until _map.size()) {
      val _item: Long = _map.keyAt(i)
      _stmt.bindLong(_argIndex, _item)
      _argIndex++
    }
    try {
      // Positions follow the fixed SELECT list. The key is column 0 because the key is the
      // author's id itself.
      val _itemKeyIndex: Int = 0
      val _columnIndexOfId: Int = 0
      val _columnIndexOfName: Int = 1
      val _columnIndexOfDynasty: Int = 2
      val _columnIndexOfIsBuiltIn: Int = 3
      while (_stmt.step()) {
        val _tmpKey: Long
        _tmpKey = _stmt.getLong(_itemKeyIndex)
        // Skips any row whose id is not a requested key. A match overwrites that key's
        // placeholder.
        if (_map.containsKey(_tmpKey)) {
          val _item_1: AuthorEntity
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
          _item_1 = AuthorEntity(_tmpId,_tmpName,_tmpDynasty,_tmpIsBuiltIn)
          _map.put(_tmpKey, _item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    /**
     * No type converters are needed, because every column maps directly to a Long, String or
     * Boolean.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
