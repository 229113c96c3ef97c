package com.mivono.han.model

/**
 * 作者数据模型。
 *
 * @property id 唯一标识
 * @property name 作者名
 * @property dynasty 所属朝代（枚举）
 * @property isBuiltIn 是否为内置数据
 */
data class Author(
    val id: Long = 0,
    val name: String,
    val dynasty: Dynasty = Dynasty.UNKNOWN,
    val isBuiltIn: Boolean = false
) {
    /**
     * 格式化显示标题：朝代+名字格式。
     */
    val displayTitle: String
        get() = if (dynasty != Dynasty.UNKNOWN) {
            "${dynasty.displayName}，$name"
        } else {
            // UNKNOWN shows the name alone, without a "未知，" prefix.
            name
        }
}
