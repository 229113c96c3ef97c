/*
 * Holds a text line, its alignment (leading by default) and a random UUID.
 */
package com.mivono.han.ui.copybook

import java.util.UUID

data class LetterLine(
    val id: String = UUID.randomUUID().toString(),
    val content: String,
    val alignment: TextAlignment = TextAlignment.LEADING
)
