package com.mivono.han.model

/**
 * 正文显示模式。
 *
 * - [SQUARE] 方框模式
 * - [LINED] 横线模式
 */
enum class DisplayMode {
    /**
     * detectDisplayMode returns SQUARE for empty or mostly non-Latin text.
     */
    SQUARE,
    LINED
}
