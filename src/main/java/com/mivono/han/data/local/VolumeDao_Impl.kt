/*
 * Implements VolumeDao on Room's SQLite connection API. Writes go through insert and update
 * adapters built once in the constructor, while reads prepare their SQL, bind arguments, step
 * through the rows and rebuild entities column by column, closing each statement in a finally
 * block. Observable reads are wrapped with createFlow so they run again when the named tables
 * change, and suspend calls go through performSuspending. Loading a volume with its articles takes
 * two queries: the volume row first, then every linked article through the volume_article junction
 * in one batched IN query keyed by volume id.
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
public class VolumeDao_Impl(
  __db: RoomDatabase,
) : VolumeDao {
  /**
   * Supplies connections for every read and write, and the table invalidation that drives each
   * flow.
   */
  private val __db: RoomDatabase

  /**
   * Built once and reused by every insert call; the volume adapter replaces on conflict while the
   * link adapter ignores.
   */
  private val __insertAdapterOfVolumeEntity: EntityInsertAdapter<VolumeEntity>

  private val __insertAdapterOfVolumeArticleCrossRef: EntityInsertAdapter<VolumeArticleCrossRef>

  private val __updateAdapterOfVolumeEntity: EntityDeleteOrUpdateAdapter<VolumeEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfVolumeEntity = object : EntityInsertAdapter<VolumeEntity>() {
      // nullif(?, 0) sends an id of 0 as NULL rather than as a literal key; under OR REPLACE a row
      // already holding the same key is deleted before the new one is inserted.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `volumes` (`id`,`title`,`displayOrder`,`isBuiltIn`) VALUES (nullif(?, 0),?,?,?)"

      // Positions 1 to 4 follow the column list in createQuery; isBuiltIn is stored as 1 or 0
      // because SQLite has no boolean type.
      protected override fun bind(statement: SQLiteStatement, entity: VolumeEntity) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.title)
        statement.bindLong(3, entity.displayOrder.toLong())
        val _tmp: Int = if (entity.isBuiltIn) 1 else 0
        statement.bindLong(4, _tmp.toLong())
      }
    }
    this.__insertAdapterOfVolumeArticleCrossRef = object :
        EntityInsertAdapter<VolumeArticleCrossRef>() {
      protected override fun createQuery(): String =
          "INSERT OR IGNORE INTO `volume_article` (`volumeId`,`articleId`) VALUES (?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: VolumeArticleCrossRef) {
        statement.bindLong(1, entity.volumeId)
        statement.bindLong(2, entity.articleId)
      }
    }
    this.__updateAdapterOfVolumeEntity = object : EntityDeleteOrUpdateAdapter<VolumeEntity>() {
      // The id is bound twice, as the value to set and in the WHERE clause, so a row is matched by
      // its own id and an entity whose id matches no row changes nothing; OR ABORT fails the
      // statement on a constraint violation.
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `volumes` SET `id` = ?,`title` = ?,`displayOrder` = ?,`isBuiltIn` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: VolumeEntity) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.title)
        statement.bindLong(3, entity.displayOrder.toLong())
        val _tmp: Int = if (entity.isBuiltIn) 1 else 0
        statement.bindLong(4, _tmp.toLong())
        statement.bindLong(5, entity.id)
      }
    }
  }

  /**
   * Writes pass isReadOnly false and inTransaction true, so each runs in its own write
   * transaction; insertAndReturnId yields the row id, which is how an entity saved with id 0
   * learns its assigned id.
   */
  public override suspend fun insert(entity: VolumeEntity): Long = performSuspending(__db, false,
      true) { _connection ->
    __insertAdapterOfVolumeEntity.insertAndReturnId(_connection, entity)
  }

  public override suspend fun insertCrossRef(ref: VolumeArticleCrossRef): Unit =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfVolumeArticleCrossRef.insert(_connection, ref)
  }

  public override suspend fun update(entity: VolumeEntity): Unit = performSuspending(__db, false,
      true) { _connection ->
    __updateAdapterOfVolumeEntity.handle(_connection, entity)
  }

  public override fun observeAll(): Flow<List<VolumeEntity>> {
    val _sql: String = "SELECT * FROM volumes ORDER BY displayOrder"
    // Only the volumes table is watched, so any change there runs the query again and emits a
    // fresh list; false keeps the query outside a transaction.
    return createFlow(__db, false, arrayOf("volumes")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfDisplayOrder: Int = getColumnIndexOrThrow(_stmt, "displayOrder")
        val _columnIndexOfIsBuiltIn: Int = getColumnIndexOrThrow(_stmt, "isBuiltIn")
        val _result: MutableList<VolumeEntity> = mutableListOf()
        // Rows arrive already sorted by displayOrder, and an empty table yields an empty list, not
        // null.
        while (_stmt.step()) {
          val _item: VolumeEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpDisplayOrder: Int
          // The column is read as a Long and narrowed with toInt, which keeps only its low 32
          // bits.
          _tmpDisplayOrder = _stmt.getLong(_columnIndexOfDisplayOrder).toInt()
          val _tmpIsBuiltIn: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsBuiltIn).toInt()
          _tmpIsBuiltIn = _tmp != 0
          _item = VolumeEntity(_tmpId,_tmpTitle,_tmpDisplayOrder,_tmpIsBuiltIn)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun observeWithArticles(id: Long): Flow<VolumeWithArticles?> {
    val _sql: String = "SELECT * FROM volumes WHERE id = ?"
    // All three tables are watched because the result depends on the volume row, its links and the
    // linked articles; true runs both queries in one transaction so they see the same data.
    return createFlow(__db, true, arrayOf("volume_article", "articles", "volumes")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfDisplayOrder: Int = getColumnIndexOrThrow(_stmt, "displayOrder")
        val _columnIndexOfIsBuiltIn: Int = getColumnIndexOrThrow(_stmt, "isBuiltIn")
        // Maps each volume id found in the first pass to an empty list, which the relation fetch
        // then fills.
        val _collectionArticles: LongSparseArray<MutableList<ArticleEntity>> =
            LongSparseArray<MutableList<ArticleEntity>>()
        while (_stmt.step()) {
          val _tmpKey: Long
          _tmpKey = _stmt.getLong(_columnIndexOfId)
          // The check keeps an id's list from being replaced if the same id were stepped twice.
          if (!_collectionArticles.containsKey(_tmpKey)) {
            _collectionArticles.put(_tmpKey, mutableListOf())
          }
        }
        // Rewinds the statement so the same volume row can be stepped again after its articles are
        // loaded; the bound id stays in place across reset.
        _stmt.reset()
        __fetchRelationshiparticlesAscomMivonoHanDataLocalArticleEntity(_connection,
            _collectionArticles)
        val _result: VolumeWithArticles?
        if (_stmt.step()) {
          val _tmpVolume: VolumeEntity
          val _tmpId_1: Long
          _tmpId_1 = _stmt.getLong(_columnIndexOfId)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpDisplayOrder: Int
          _tmpDisplayOrder = _stmt.getLong(_columnIndexOfDisplayOrder).toInt()
          val _tmpIsBuiltIn: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsBuiltIn).toInt()
          _tmpIsBuiltIn = _tmp != 0
          _tmpVolume = VolumeEntity(_tmpId_1,_tmpTitle,_tmpDisplayOrder,_tmpIsBuiltIn)
          val _tmpArticlesCollection: MutableList<ArticleEntity>
          val _tmpKey_1: Long
          _tmpKey_1 = _stmt.getLong(_columnIndexOfId)
          // The key was stored during the first pass, so the list is present here, possibly empty
          // when the volume has no articles.
          _tmpArticlesCollection = checkNotNull(_collectionArticles.get(_tmpKey_1)) {
            "Required value was null."
          }
          _result = VolumeWithArticles(_tmpVolume,_tmpArticlesCollection)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun findById(id: Long): VolumeEntity? {
    val _sql: String = "SELECT * FROM volumes WHERE id = ?"
    // One-shot read on a read-only connection without a transaction; returns null when the id
    // matches no row.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfDisplayOrder: Int = getColumnIndexOrThrow(_stmt, "displayOrder")
        val _columnIndexOfIsBuiltIn: Int = getColumnIndexOrThrow(_stmt, "isBuiltIn")
        val _result: VolumeEntity?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpDisplayOrder: Int
          _tmpDisplayOrder = _stmt.getLong(_columnIndexOfDisplayOrder).toInt()
          val _tmpIsBuiltIn: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsBuiltIn).toInt()
          _tmpIsBuiltIn = _tmp != 0
          _result = VolumeEntity(_tmpId,_tmpTitle,_tmpDisplayOrder,_tmpIsBuiltIn)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun maxDisplayOrder(): Int? {
    val _sql: String = "SELECT MAX(displayOrder) FROM volumes"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Int?
        if (_stmt.step()) {
          val _tmp: Int?
          if (_stmt.isNull(0)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(0).toInt()
          }
          _result = _tmp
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
   * Deleting an id that matches no row changes nothing and raises no error.
   */
  public override suspend fun deleteById(id: Long): Unit = performSuspending(__db, false, true) {
      _connection ->
    val _sql: String = "DELETE FROM volumes WHERE id = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, id)
      _stmt.step()
    }
  }

  /**
   * Removes only the link between the two; the article row itself is left in place.
   */
  public override suspend fun deleteCrossRef(volumeId: Long, articleId: Long): Unit =
      performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM volume_article WHERE volumeId = ? AND articleId = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, volumeId)
      _argIndex = 2
      _stmt.bindLong(_argIndex, articleId)
      _stmt.step()
    }
  }

  /**
   * Fills each list in _map with the articles linked to that volume id, using one join over
   * volume_article for each batch of ids.
   */
  private fun __fetchRelationshiparticlesAscomMivonoHanDataLocalArticleEntity(_connection: SQLiteConnection,
      _map: LongSparseArray<MutableList<ArticleEntity>>) {
    // No volume ids means nothing to bind, so it returns at once.
    if (_map.isEmpty()) {
      return
    }
    // Above 999 keys the map is split into smaller maps and this method runs on each, keeping
    // every statement within SQLite's traditional 999-parameter limit; for example, 2,500 ids give
    // batches of 999, 999 and 502.
    if (_map.size() > 999) {
      recursiveFetchLongSparseArray(_map, true) { _tmpMap ->
        __fetchRelationshiparticlesAscomMivonoHanDataLocalArticleEntity(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    // The junction's volumeId is selected as the eighth column so each article row can be sent
    // back to its volume; an article linked to two requested volumes comes back once per volume.
    _stringBuilder.append("SELECT `articles`.`id` AS `id`,`articles`.`title` AS `title`,`articles`.`content` AS `content`,`articles`.`authorId` AS `authorId`,`articles`.`isBuiltIn` AS `isBuiltIn`,`articles`.`isFavorite` AS `isFavorite`,`articles`.`isCopied` AS `isCopied`,_junction.`volumeId` FROM `volume_article` AS _junction INNER JOIN `articles` ON (_junction.`articleId` = `articles`.`id`) WHERE _junction.`volumeId` IN (")
    val _inputSize: Int = _map.size()
    // Appends one placeholder per key, separated by commas; for example, three keys give ?,?,?.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    // Keys are bound in the map's index order, matching the placeholders one to one from position
    // 1.
    for (i in 0 until _map.size()) {
      val _item: Long = _map.keyAt(i)
      _stmt.bindLong(_argIndex, _item)
      _argIndex++
    }
    try {
      // The positions follow the aliased SELECT list above instead of being looked up by name, so
      // the two must change together.
      val _itemKeyIndex: Int = 7
      val _columnIndexOfId: Int = 0
      val _columnIndexOfTitle: Int = 1
      val _columnIndexOfContent: Int = 2
      val _columnIndexOfAuthorId: Int = 3
      val _columnIndexOfIsBuiltIn: Int = 4
      val _columnIndexOfIsFavorite: Int = 5
      val _columnIndexOfIsCopied: Int = 6
      while (_stmt.step()) {
        val _tmpKey: Long
        _tmpKey = _stmt.getLong(_itemKeyIndex)
        val _tmpRelation: MutableList<ArticleEntity>? = _map.get(_tmpKey)
        // Every returned volumeId comes from the IN list of map keys, so each row finds a list to
        // join.
        if (_tmpRelation != null) {
          val _item_1: ArticleEntity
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
          _item_1 =
              ArticleEntity(_tmpId,_tmpTitle,_tmpContent,_tmpAuthorId,_tmpIsBuiltIn,_tmpIsFavorite,_tmpIsCopied)
          _tmpRelation.add(_item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    /**
     * No type converters are registered because every column maps to a plain Long, Int, String or
     * Boolean.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
