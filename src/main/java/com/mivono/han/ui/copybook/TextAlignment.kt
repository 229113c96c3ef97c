package com.mivono.han.ui.copybook

/** Horizontal placement of a lined copybook line's text. */
enum class TextAlignment {
    LEADING,
    CENTER,
}
