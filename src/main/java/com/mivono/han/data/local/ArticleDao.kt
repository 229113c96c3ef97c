/*
 * Article queries for Room: Flow queries emit again whenever their tables change, and suspend
 * functions do one-off reads and writes.
 */
package com.mivono.han.data.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import kotlinx.coroutines.flow.Flow

@Dao
interface ArticleDao {
    @Query("SELECT * FROM articles ORDER BY id")
    fun observeAll(): Flow<List<ArticleWithAuthor>>

    /**
     * The join goes through volume_article. Its composite key stops one article from being listed
     * twice for the same volume.
     */
    @Transaction
    @Query("SELECT a.* FROM articles a INNER JOIN volume_article va ON va.articleId = a.id WHERE va.volumeId = :volumeId ORDER BY a.id")
    fun observeByVolumeId(volumeId: Long): Flow<List<ArticleWithAuthor>>

    /**
     * Sorted by displayOrder, with id breaking ties; the list is empty when the article is in no
     * volume.
     */
    @Query("SELECT v.title FROM volumes v INNER JOIN volume_article va ON va.volumeId = v.id WHERE va.articleId = :articleId ORDER BY v.displayOrder, v.id")
    suspend fun volumeTitles(articleId: Long): List<String>

    /**
     * Returns null when no article has this id.
     */
    @Transaction
    @Query("SELECT * FROM articles WHERE id = :id")
    suspend fun findById(id: Long): ArticleWithAuthor?

    @Insert
    suspend fun insert(entity: ArticleEntity): Long

    @Update
    suspend fun update(entity: ArticleEntity)

    /**
     * Writes only this flag; when no row has the id, nothing changes.
     */
    @Query("UPDATE articles SET isFavorite = :isFavorite WHERE id = :id")
    suspend fun updateFavorite(id: Long, isFavorite: Boolean)

    @Query("UPDATE articles SET isCopied = :isCopied WHERE id = :id")
    suspend fun updateCopied(id: Long, isCopied: Boolean)

    /**
     * The article's volume_article rows are deleted with it by ON DELETE CASCADE, since foreign
     * keys are turned on at open.
     */
    @Query("DELETE FROM articles WHERE id = :id")
    suspend fun deleteById(id: Long)
}
