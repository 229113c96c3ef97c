package com.mivono.han.data.local

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The dynasty is stored as a [com.mivono.han.model.Dynasty] constant name.
 */
@Entity(tableName = "authors")
data class AuthorEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val name: String,
    val dynasty: String,
    val isBuiltIn: Boolean,
)
