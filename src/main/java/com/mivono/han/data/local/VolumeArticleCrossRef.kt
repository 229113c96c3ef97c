/*
 * Links volumes to articles many-to-many; the composite key forbids a duplicate pair, and the
 * articleId index serves lookups by article.
 */
package com.mivono.han.data.local

import androidx.room.Entity
import androidx.room.Index

@Entity(
    tableName = "volume_article",
    primaryKeys = ["volumeId", "articleId"],
    indices = [Index("articleId")],
)
data class VolumeArticleCrossRef(
    val volumeId: Long,
    val articleId: Long,
)
