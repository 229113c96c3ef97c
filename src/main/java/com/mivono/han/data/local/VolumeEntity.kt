/*
 * Maps one row of the Room volumes table.
 */
package com.mivono.han.data.local

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = "volumes",
    indices = [Index(value = ["title"], unique = true)],
)
/**
 * An id of 0 lets Room generate the key on insert, and the title index forbids duplicate titles.
 */
data class VolumeEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val title: String,
    val displayOrder: Int,
    val isBuiltIn: Boolean,
)
