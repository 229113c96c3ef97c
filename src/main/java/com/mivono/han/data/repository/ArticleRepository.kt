/*
 * Declares the article data contract: observe methods return Flows that can emit updated lists,
 * while one-shot lookups and writes are suspend functions.
 */
package com.mivono.han.data.repository

import com.mivono.han.model.Article
import kotlinx.coroutines.flow.Flow

interface ArticleRepository {
    fun observeAll(): Flow<List<Article>>
    fun observeByVolumeId(volumeId: Long): Flow<List<Article>>
    /**
     * A null result means no article matched the id.
     */
    suspend fun findById(id: Long): Article?
    suspend fun create(article: Article): Long
    suspend fun update(article: Article)
    suspend fun delete(id: Long)
    suspend fun setFavorite(id: Long, isFavorite: Boolean)
    suspend fun setCopied(id: Long, isCopied: Boolean)
    suspend fun volumeTitles(articleId: Long): List<String>
}
