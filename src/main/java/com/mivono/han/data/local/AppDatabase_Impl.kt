package com.mivono.han.data.local

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import javax.`annotation`.processing.Generated
import kotlin.reflect.KClass

@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class AppDatabase_Impl : AppDatabase() {
  private val _volumeDao: Lazy<VolumeDao> = lazy {
    VolumeDao_Impl(this)
  }

  private val _articleDao: Lazy<ArticleDao> = lazy {
    ArticleDao_Impl(this)
  }

  private val _authorDao: Lazy<AuthorDao> = lazy {
    AuthorDao_Impl(this)
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(1,
        "0f238e81bc8dd9b59c08c9b0108e8d91", "54c517459f827c7c658e4a04ea3015b8") {
      public override fun createAllTables(connection: SQLiteConnection) {
        connection.execSQL("CREATE TABLE IF NOT EXISTS `volumes` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL, `displayOrder` INTEGER NOT NULL, `isBuiltIn` INTEGER NOT NULL)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `articles` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL, `content` TEXT NOT NULL, `authorId` INTEGER, `isBuiltIn` INTEGER NOT NULL, `isFavorite` INTEGER NOT NULL, `isCopied` INTEGER NOT NULL, FOREIGN KEY(`authorId`) REFERENCES `authors`(`id`) ON UPDATE NO ACTION ON DELETE SET NULL )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_articles_authorId` ON `articles` (`authorId`)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `authors` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `dynasty` TEXT NOT NULL, `isBuiltIn` INTEGER NOT NULL)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `volume_article` (`volumeId` INTEGER NOT NULL, `articleId` INTEGER NOT NULL, PRIMARY KEY(`volumeId`, `articleId`), FOREIGN KEY(`volumeId`) REFERENCES `volumes`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`articleId`) REFERENCES `articles`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_volume_article_articleId` ON `volume_article` (`articleId`)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0f238e81bc8dd9b59c08c9b0108e8d91')")
      }

      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `volumes`")
        connection.execSQL("DROP TABLE IF EXISTS `articles`")
        connection.execSQL("DROP TABLE IF EXISTS `authors`")
        connection.execSQL("DROP TABLE IF EXISTS `volume_article`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        connection.execSQL("PRAGMA foreign_keys = ON")
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      public override fun onValidateSchema(connection: SQLiteConnection):
          RoomOpenDelegate.ValidationResult {
        val _columnsVolumes: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsVolumes.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsVolumes.put("title", TableInfo.Column("title", "TEXT", true, 0, null, 1))
        _columnsVolumes.put("displayOrder", TableInfo.Column("displayOrder", "INTEGER", true, 0,
            null, 1))
        _columnsVolumes.put("isBuiltIn", TableInfo.Column("isBuiltIn", "INTEGER", true, 0, null, 1))
        val _foreignKeysVolumes: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesVolumes: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoVolumes: TableInfo = TableInfo("volumes", _columnsVolumes, _foreignKeysVolumes,
            _indicesVolumes)
        val _existingVolumes: TableInfo = read(connection, "volumes")
        if (!_infoVolumes.equals(_existingVolumes)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |volumes(com.mivono.han.data.local.VolumeEntity).
              | Expected:
              |""".trimMargin() + _infoVolumes + """
              |
              | Found:
              |""".trimMargin() + _existingVolumes)
        }
        val _columnsArticles: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsArticles.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsArticles.put("title", TableInfo.Column("title", "TEXT", true, 0, null, 1))
        _columnsArticles.put("content", TableInfo.Column("content", "TEXT", true, 0, null, 1))
        _columnsArticles.put("authorId", TableInfo.Column("authorId", "INTEGER", false, 0, null, 1))
        _columnsArticles.put("isBuiltIn", TableInfo.Column("isBuiltIn", "INTEGER", true, 0, null,
            1))
        _columnsArticles.put("isFavorite", TableInfo.Column("isFavorite", "INTEGER", true, 0, null,
            1))
        _columnsArticles.put("isCopied", TableInfo.Column("isCopied", "INTEGER", true, 0, null, 1))
        val _foreignKeysArticles: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysArticles.add(TableInfo.ForeignKey("authors", "SET NULL", "NO ACTION",
            listOf("authorId"), listOf("id")))
        val _indicesArticles: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesArticles.add(TableInfo.Index("index_articles_authorId", false, listOf("authorId"),
            listOf("ASC")))
        val _infoArticles: TableInfo = TableInfo("articles", _columnsArticles,
            _foreignKeysArticles, _indicesArticles)
        val _existingArticles: TableInfo = read(connection, "articles")
        if (!_infoArticles.equals(_existingArticles)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |articles(com.mivono.han.data.local.ArticleEntity).
              | Expected:
              |""".trimMargin() + _infoArticles + """
              |
              | Found:
              |""".trimMargin() + _existingArticles)
        }
        val _columnsAuthors: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsAuthors.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsAuthors.put("name", TableInfo.Column("name", "TEXT", true, 0, null, 1))
        _columnsAuthors.put("dynasty", TableInfo.Column("dynasty", "TEXT", true, 0, null, 1))
        _columnsAuthors.put("isBuiltIn", TableInfo.Column("isBuiltIn", "INTEGER", true, 0, null, 1))
        val _foreignKeysAuthors: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesAuthors: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoAuthors: TableInfo = TableInfo("authors", _columnsAuthors, _foreignKeysAuthors,
            _indicesAuthors)
        val _existingAuthors: TableInfo = read(connection, "authors")
        if (!_infoAuthors.equals(_existingAuthors)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |authors(com.mivono.han.data.local.AuthorEntity).
              | Expected:
              |""".trimMargin() + _infoAuthors + """
              |
              | Found:
              |""".trimMargin() + _existingAuthors)
        }
        val _columnsVolumeArticle: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsVolumeArticle.put("volumeId", TableInfo.Column("volumeId", "INTEGER", true, 1, null,
            1))
        _columnsVolumeArticle.put("articleId", TableInfo.Column("articleId", "INTEGER", true, 2,
            null, 1))
        val _foreignKeysVolumeArticle: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysVolumeArticle.add(TableInfo.ForeignKey("volumes", "CASCADE", "NO ACTION",
            listOf("volumeId"), listOf("id")))
        _foreignKeysVolumeArticle.add(TableInfo.ForeignKey("articles", "CASCADE", "NO ACTION",
            listOf("articleId"), listOf("id")))
        val _indicesVolumeArticle: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesVolumeArticle.add(TableInfo.Index("index_volume_article_articleId", false,
            listOf("articleId"), listOf("ASC")))
        val _infoVolumeArticle: TableInfo = TableInfo("volume_article", _columnsVolumeArticle,
            _foreignKeysVolumeArticle, _indicesVolumeArticle)
        val _existingVolumeArticle: TableInfo = read(connection, "volume_article")
        if (!_infoVolumeArticle.equals(_existingVolumeArticle)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |volume_article(com.mivono.han.data.local.VolumeArticleCrossRef).
              | Expected:
              |""".trimMargin() + _infoVolumeArticle + """
              |
              | Found:
              |""".trimMargin() + _existingVolumeArticle)
        }
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "volumes", "articles",
        "authors", "volume_article")
  }

  public override fun clearAllTables() {
    super.performClear(true, "volumes", "articles", "authors", "volume_article")
  }

  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(VolumeDao::class, VolumeDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ArticleDao::class, ArticleDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(AuthorDao::class, AuthorDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override
      fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  public override fun volumeDao(): VolumeDao = _volumeDao.value

  public override fun articleDao(): ArticleDao = _articleDao.value

  public override fun authorDao(): AuthorDao = _authorDao.value
}
