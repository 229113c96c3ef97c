/*
 * Declares author storage: a Flow of all authors plus suspend calls to create, change, remove and
 * look up single authors.
 */
package com.mivono.han.data.repository

import com.mivono.han.model.Author
import kotlinx.coroutines.flow.Flow

interface AuthorRepository {
    fun observeAll(): Flow<List<Author>>
    suspend fun create(author: Author): Long
    suspend fun update(author: Author)
    suspend fun delete(id: Long)
    suspend fun findById(id: Long): Author?
    suspend fun findByNameAndDynasty(name: String, dynasty: String): Author?
}
