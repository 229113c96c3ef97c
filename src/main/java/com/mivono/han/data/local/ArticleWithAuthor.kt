package com.mivono.han.data.local

import androidx.room.Embedded
import androidx.room.Relation

/**
 * author is null when authorId is null or names no author row.
 */
data class ArticleWithAuthor(
    @Embedded val article: ArticleEntity,
    @Relation(
        parentColumn = "authorId",
        entityColumn = "id",
    )
    val author: AuthorEntity?,
)
