/*
 * Delegates author storage to AuthorDao, converting entities to Author on every read with toAuthor
 * and Author to entities on every write with toEntity.
 */
package com.mivono.han.data.repository

import com.mivono.han.data.local.AuthorDao
import com.mivono.han.data.local.toAuthor
import com.mivono.han.data.local.toEntity
import com.mivono.han.model.Author
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** Room 作者仓库的默认实现。 */
class RoomAuthorRepository @Inject constructor(
    private val dao: AuthorDao,
) : AuthorRepository {

    /**
     * Each list the DAO emits is converted element by element.
     */
    override fun observeAll(): Flow<List<Author>> =
        dao.observeAll().map { authors -> authors.map { it.toAuthor() } }

    /**
     * A null from the DAO passes through as null.
     */
    override suspend fun findById(id: Long): Author? = dao.findById(id)?.toAuthor()

    override suspend fun findByNameAndDynasty(name: String, dynasty: String): Author? =
        dao.findByNameAndDynasty(name, dynasty)?.toAuthor()

    /**
     * Returns whatever Long dao.insert yields.
     */
    override suspend fun create(author: Author): Long = dao.insert(author.toEntity())

    override suspend fun update(author: Author) = dao.update(author.toEntity())

    override suspend fun delete(id: Long) = dao.deleteById(id)
}
