/*
 * Defines one row of the articles table: an auto-numbered id, the title and content, an optional
 * indexed link to an author, and built-in, favorite and copied flags, where favorite and copied
 * default to false.
 */
package com.mivono.han.data.local

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Deleting an author sets authorId to null in that author's articles.
 */
@Entity(
    tableName = "articles",
    foreignKeys = [
        ForeignKey(
            entity = AuthorEntity::class,
            parentColumns = ["id"],
            childColumns = ["authorId"],
            onDelete = ForeignKey.SET_NULL,
        ),
    ],
    indices = [Index("authorId")],
)
data class ArticleEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val title: String,
    val content: String,
    val authorId: Long?,
    val isBuiltIn: Boolean,
    val isFavorite: Boolean = false,
    val isCopied: Boolean = false,
)
