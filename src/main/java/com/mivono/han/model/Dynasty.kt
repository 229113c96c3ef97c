/*
 * Enumerates dynasties with Chinese display names; the companion reverses that mapping by exact
 * name match.
 */
package com.mivono.han.model

/**
 * 朝代枚举。
 *
 * @property displayName 用于显示的中文名称
 */
enum class Dynasty(val displayName: String) {
    CHUNQIU("春秋"),
    ZHANGUO("战国"),
    XIANQIN("先秦"),
    QIN("秦"),
    HAN("汉"),
    SANGUO("三国"),
    JIN("晋"),
    SUI("隋"),
    TANG("唐"),
    NANBEICHAO("南北朝"),
    SONG("宋"),
    YUAN("元"),
    MING("明"),
    QING("清"),
    JINXIANDAI("近现代"),
    /**
     * Author.displayTitle omits the dynasty prefix for this value.
     */
    UNKNOWN("未知");

    companion object {
        /**
         * 根据显示名称获取朝代，未找到则返回 UNKNOWN。
         */
        fun fromDisplayName(name: String): Dynasty =
            entries.firstOrNull { it.displayName == name } ?: UNKNOWN
    }
}
