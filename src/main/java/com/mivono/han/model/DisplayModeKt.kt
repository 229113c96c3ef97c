/*
 * Chooses LINED or SQUARE for content by the share of ASCII letters among its first 20 characters.
 */
@file:JvmName("DisplayModeKt")

package com.mivono.han.model

/**
 * 根据文章内容中字母占比自动识别最适合的显示模式。
 *
 * 取内容前 20 个字符，若字母 [a-zA-Z] 占比超 30% 则返回 [DisplayMode.LINED]，
 * 否则返回 [DisplayMode.SQUARE]。
 */
fun detectDisplayMode(content: String): DisplayMode {
    val sample = content.take(20)
    if (sample.isEmpty()) return DisplayMode.SQUARE
    val letterCount = sample.count { it in 'A'..'Z' || it in 'a'..'z' }
    // The threshold is truncated: a full 20-character sample gives 6, so 7 or more letters switch
    // to LINED.
    return if (letterCount > (sample.length * 0.3).toInt()) DisplayMode.LINED else DisplayMode.SQUARE
}
