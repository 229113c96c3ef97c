/*
 * Converts between Room entity rows and the app's model objects in both directions, copying each
 * field across. An article read through the joined ArticleWithAuthor row carries its author as a
 * nested model, while writing an article back keeps only that author's id.
 */
package com.mivono.han.data.local

import com.mivono.han.model.Article
import com.mivono.han.model.Author
import com.mivono.han.model.Dynasty
import com.mivono.han.model.Volume

/**
 * A stored dynasty string that matches no Dynasty constant name becomes Dynasty.UNKNOWN instead of
 * throwing as valueOf would.
 */
fun AuthorEntity.toAuthor(): Author = Author(
    id = id,
    name = name,
    dynasty = Dynasty.entries.firstOrNull { it.name == dynasty } ?: Dynasty.UNKNOWN,
    isBuiltIn = isBuiltIn,
)

fun Author.toEntity(): AuthorEntity = AuthorEntity(
    id = id,
    name = name,
    dynasty = dynasty.name,
    isBuiltIn = isBuiltIn,
)

fun ArticleWithAuthor.toArticle(): Article = Article(
    id = article.id,
    title = article.title,
    content = article.content,
    author = author?.toAuthor(),
    isBuiltIn = article.isBuiltIn,
    isFavorite = article.isFavorite,
    isCopied = article.isCopied,
)

fun Article.toEntity(): ArticleEntity = ArticleEntity(
    id = id,
    title = title,
    content = content,
    authorId = author?.id,
    isBuiltIn = isBuiltIn,
    isFavorite = isFavorite,
    isCopied = isCopied,
)

fun VolumeEntity.toVolume(): Volume = Volume(
    id = id,
    title = title,
    displayOrder = displayOrder,
    isBuiltIn = isBuiltIn,
)

fun Volume.toEntity(): VolumeEntity = VolumeEntity(
    id = id,
    title = title,
    displayOrder = displayOrder,
    isBuiltIn = isBuiltIn,
)
