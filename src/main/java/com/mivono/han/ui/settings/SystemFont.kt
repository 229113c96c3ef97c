/*
 * Pairs a font's display name with the path of its file.
 */
package com.mivono.han.ui.settings

data class SystemFont(
    /** 字体显示名 */
    val displayName: String,
    /** 字体文件路径 */
    val filePath: String
)
