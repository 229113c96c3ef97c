package com.mivono.han.ui.copybook

import java.util.UUID

/** One page of a square copybook: a list of rows of square cells. */
data class SquarePage(
    val id: String = UUID.randomUUID().toString(),
    val lines: List<HanLine>,
)
