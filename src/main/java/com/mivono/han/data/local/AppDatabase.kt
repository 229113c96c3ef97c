/*
 * Room database at schema version 1 with four tables; Room builds the implementation.
 */
package com.mivono.han.data.local

import androidx.room.Database
import androidx.room.RoomDatabase

/**
 * Room database holding volumes, articles, authors and article↔volume links.
 */
@Database(
    entities = [VolumeEntity::class, ArticleEntity::class, AuthorEntity::class, VolumeArticleCrossRef::class],
    version = 1,
    exportSchema = true,
)
abstract class AppDatabase : RoomDatabase() {
    /**
     * Callers get DAOs from these accessors and never construct them directly.
     */
    abstract fun volumeDao(): VolumeDao
    abstract fun articleDao(): ArticleDao
    abstract fun authorDao(): AuthorDao
}
