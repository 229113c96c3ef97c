/*
 * Room relation result that pairs one volume with every article whose volumeId equals that
 * volume's id.
 */
package com.mivono.han.data.local

import androidx.room.Embedded
import androidx.room.Relation

data class VolumeWithArticles(
    @Embedded val volume: VolumeEntity,
    @Relation(
        parentColumn = "id",
        entityColumn = "volumeId",
    )
    val articles: List<ArticleEntity>,
)
