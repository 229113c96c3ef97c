package com.mivono.han.model

/**
 * 练习册专属书名。
 */
object PracticeVolume {
    const val TITLE = "数字、拼音、英语字母"

    /**
     * 判断是否需要显示书名：书名列表中包含练习册专属书名时不显示。
     *
     * @param volumeTitles 书名列表
     * @return true 表示需要显示书名，false 表示无需显示书名
     */
    fun showsTitle(volumeTitles: Collection<String>): Boolean {
        // Only an exact title match counts. An empty list shows titles.
        return TITLE !in volumeTitles
    }
}
