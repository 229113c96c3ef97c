/*
 * Holds a line of HanChar values under its own random UUID.
 */
package com.mivono.han.ui.copybook

import java.util.UUID

data class HanLine(
    val content: List<HanChar>,
    val id: String = UUID.randomUUID().toString()
)
