/*
 * Wraps one character with a random UUID, so repeated characters compare unequal.
 */
package com.mivono.han.ui.copybook

import java.util.UUID

data class HanChar(
    val char: Char,
    val id: String = UUID.randomUUID().toString()
)
