/*
 * Implements ArticleRepository by passing each call to ArticleDao, converting entities to Article
 * with toArticle on reads and Article to entities with toEntity on writes.
 */
package com.mivono.han.data.repository

import com.mivono.han.data.local.ArticleDao
import com.mivono.han.data.local.toArticle
import com.mivono.han.data.local.toEntity
import com.mivono.han.model.Article
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class RoomArticleRepository @Inject constructor(
    private val dao: ArticleDao,
) : ArticleRepository {

    /**
     * Each list the DAO flow emits is converted element by element, so an empty list stays empty.
     */
    override fun observeAll(): Flow<List<Article>> =
        dao.observeAll().map { list -> list.map { it.toArticle() } }

    override fun observeByVolumeId(volumeId: Long): Flow<List<Article>> =
        dao.observeByVolumeId(volumeId).map { list -> list.map { it.toArticle() } }

    /**
     * The safe call skips conversion and returns null when the DAO finds no row.
     */
    override suspend fun findById(id: Long): Article? = dao.findById(id)?.toArticle()

    override suspend fun volumeTitles(articleId: Long): List<String> =
        dao.volumeTitles(articleId)

    /**
     * Returns whatever id the DAO's insert yields.
     */
    override suspend fun create(article: Article): Long = dao.insert(article.toEntity())

    override suspend fun update(article: Article) {
        dao.update(article.toEntity())
    }

    override suspend fun delete(id: Long) {
        dao.deleteById(id)
    }

    override suspend fun setFavorite(id: Long, isFavorite: Boolean) {
        dao.updateFavorite(id, isFavorite)
    }

    override suspend fun setCopied(id: Long, isCopied: Boolean) {
        dao.updateCopied(id, isCopied)
    }
}
