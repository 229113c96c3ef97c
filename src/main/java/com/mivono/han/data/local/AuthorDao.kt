/*
 * Declares the author queries that Room implements: a flow of all authors by id, lookups by id or
 * by name plus dynasty, and suspending insert, update and delete.
 */
package com.mivono.han.data.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow

@Dao
interface AuthorDao {
    @Query("SELECT * FROM authors ORDER BY id")
    fun observeAll(): Flow<List<AuthorEntity>>

    @Query("SELECT * FROM authors WHERE id = :id")
    suspend fun findById(id: Long): AuthorEntity?

    @Query("SELECT * FROM authors WHERE name = :name AND dynasty = :dynasty LIMIT 1")
    suspend fun findByNameAndDynasty(name: String, dynasty: String): AuthorEntity?

    @Insert
    suspend fun insert(entity: AuthorEntity): Long

    /**
     * Matches the row by the entity's id. An id with no row changes nothing.
     */
    @Update
    suspend fun update(entity: AuthorEntity)

    /**
     * The articles foreign key sets authorId to null in this author's articles.
     */
    @Query("DELETE FROM authors WHERE id = :id")
    suspend fun deleteById(id: Long)
}
