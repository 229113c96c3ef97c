/*
 * Adapts VolumeDao rows to the VolumeRepository contract, mapping rows with toVolume on reads and
 * volumes with toEntity on writes. Observed queries are remapped on every emission, one-shot calls
 * suspend, and article membership is kept as VolumeArticleCrossRef rows.
 */
package com.mivono.han.data.repository

import com.mivono.han.data.local.VolumeArticleCrossRef
import com.mivono.han.data.local.VolumeDao
import com.mivono.han.data.local.toEntity
import com.mivono.han.data.local.toVolume
import com.mivono.han.model.Volume
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class RoomVolumeRepository @Inject constructor(
    private val dao: VolumeDao,
) : VolumeRepository {

    override fun observeAll(): Flow<List<Volume>> =
        dao.observeAll().map { rows -> rows.map { it.toVolume() } }

    override fun observeById(id: Long): Flow<Volume?> =
        dao.observeWithArticles(id).map { row -> row?.volume?.toVolume() }

    override suspend fun findById(id: Long): Volume? = dao.findById(id)?.toVolume()

    override suspend fun create(volume: Volume): Long {
        // Any displayOrder the caller set is replaced, so a new volume goes after the current
        // maximum: a max of 4 gives 5.
        return dao.insert(volume.copy(displayOrder = nextDisplayOrder()).toEntity())
    }

    override suspend fun update(volume: Volume) {
        dao.update(volume.toEntity())
    }

    override suspend fun delete(id: Long) {
        dao.deleteById(id)
    }

    override suspend fun addArticle(volumeId: Long, articleId: Long) {
        dao.insertCrossRef(VolumeArticleCrossRef(volumeId = volumeId, articleId = articleId))
    }

    override suspend fun removeArticle(volumeId: Long, articleId: Long) {
        dao.deleteCrossRef(volumeId, articleId)
    }

    // An empty table yields 0 as the first display order.
    override suspend fun nextDisplayOrder(): Int = (dao.maxDisplayOrder() ?: -1) + 1
}
