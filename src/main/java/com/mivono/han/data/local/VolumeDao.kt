/*
 * Declares the Room queries for volumes and their article links: reactive reads that emit again
 * when their tables change, one-shot suspend lookups, and writes to both the volumes and
 * volume_article tables.
 */
package com.mivono.han.data.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import kotlinx.coroutines.flow.Flow

@Dao
interface VolumeDao {
    @Query("SELECT * FROM volumes ORDER BY displayOrder")
    fun observeAll(): Flow<List<VolumeEntity>>

    /**
     * Transaction makes the volume row and its linked articles come from one consistent read; the
     * flow emits null when no volume has this id.
     */
    @Transaction
    @Query("SELECT * FROM volumes WHERE id = :id")
    fun observeWithArticles(id: Long): Flow<VolumeWithArticles?>

    @Query("SELECT * FROM volumes WHERE id = :id")
    suspend fun findById(id: Long): VolumeEntity?

    @Query("SELECT MAX(displayOrder) FROM volumes")
    suspend fun maxDisplayOrder(): Int?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(entity: VolumeEntity): Long

    @Update
    suspend fun update(entity: VolumeEntity)

    @Query("DELETE FROM volumes WHERE id = :id")
    suspend fun deleteById(id: Long)

    /**
     * IGNORE makes adding an article that is already in the volume do nothing, since the pair is
     * the primary key.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertCrossRef(ref: VolumeArticleCrossRef)

    @Query("DELETE FROM volume_article WHERE volumeId = :volumeId AND articleId = :articleId")
    suspend fun deleteCrossRef(volumeId: Long, articleId: Long)
}
