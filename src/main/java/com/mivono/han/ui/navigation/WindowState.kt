/*
 * Holds the selected volume and article ids as snapshot state, so readers recompose when either
 * changes. The state is saved as a two-element list.
 */
package com.mivono.han.ui.navigation

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.listSaver
import androidx.compose.runtime.setValue

/**
 * 笔记界面显示状态：正阅读的卷 id 与篇 id（-1 表示未选），可经 [Saver] 保存与恢复。
 */
class WindowState(volumeId: Long, articleId: Long) {
    var volumeId by mutableLongStateOf(volumeId)
    var articleId by mutableLongStateOf(articleId)

    companion object {
        // Restore reads the ids in the same order save writes them, index 0 as volume and index 1
        // as article. Casting through Number accepts any boxed numeric type.
        val Saver = listSaver<WindowState, Any>(
            save = { listOf(it.volumeId, it.articleId) },
            restore = { WindowState((it[0] as Number).toLong(), (it[1] as Number).toLong()) },
        )
    }
}
