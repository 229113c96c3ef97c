/*
 * Declares the volume store that callers depend on: Flow methods for watching volumes, and suspend
 * methods for one-shot reads, edits and article links.
 */
package com.mivono.han.data.repository

import com.mivono.han.model.Volume
import kotlinx.coroutines.flow.Flow

interface VolumeRepository {
    fun observeAll(): Flow<List<Volume>>
    fun observeById(id: Long): Flow<Volume?>
    suspend fun findById(id: Long): Volume?
    suspend fun create(volume: Volume): Long
    suspend fun update(volume: Volume)
    suspend fun delete(id: Long)
    suspend fun addArticle(volumeId: Long, articleId: Long)
    suspend fun removeArticle(volumeId: Long, articleId: Long)
    suspend fun nextDisplayOrder(): Int
}
