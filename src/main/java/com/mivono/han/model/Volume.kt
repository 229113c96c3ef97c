package com.mivono.han.model

/**
 * 书名数据模型。
 *
 * @property id 唯一标识
 * @property title 书名
 * @property displayOrder 排序序号
 * @property isBuiltIn 是否为内置文章簿
 */
data class Volume(
    val id: Long = 0,
    val title: String,
    val displayOrder: Int = 0,
    val isBuiltIn: Boolean = false
)
