package com.mivono.han.ui.copybook

import java.util.UUID

/** One page of a lined copybook: a list of letter lines. */
data class LinedPage(
    val id: String = UUID.randomUUID().toString(),
    val lines: List<LetterLine>,
)
