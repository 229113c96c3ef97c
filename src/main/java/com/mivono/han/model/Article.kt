package com.mivono.han.model

/**
 * 文章数据模型。
 *
 * @property id 唯一标识
 * @property title 文章标题
 * @property content 正文（以 `\n` 分行）
 * @property author 关联的作者（可能为 null）
 * @property isBuiltIn 是否为内置文章
 */
data class Article(
    val id: Long = 0,
    val title: String,
    val content: String,
    val author: Author? = null,
    val isBuiltIn: Boolean = false,
    val isFavorite: Boolean = false,
    val isCopied: Boolean = false
) {
    /**
     * 副标题文本（作者显示标题）。
     */
    val subtitle: String?
        get() = author?.displayTitle

    /**
     * 校验标题是否有效（非空白）。
     */
    val isTitleValid: Boolean
        get() = title.isNotBlank()

    /**
     * 校验正文是否有效（非空白）。
     */
    val isContentValid: Boolean
        get() = content.isNotBlank()

    /**
     * 正文是否至少有两行非空行且各非空行等长。
     */
    val areAllLinesEqualLength: Boolean
        get() {
            // Blank lines are dropped first, so trailing newlines or blank stanza breaks don't
            // affect the result.
            val lines = content.split("\n").filter { it.isNotBlank() }
            // Empty content or a single non-blank line gives false.
            if (lines.size < 2) return false
            // Length counts UTF-16 chars. For example, "ab\ncd\n" gives lengths {2}, so true.
            val lengths = lines.map { it.length }.toSet()
            return lengths.size == 1
        }
}
