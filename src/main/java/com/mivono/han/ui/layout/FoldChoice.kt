/*
 * The non-Compose core of the fold layout: a hinge's bounds in dp, the layout choice made from
 * them, and FoldWindow.choose, which makes that choice from the window size, the hinge and the
 * layout direction.
 */
package com.mivono.han.ui.layout

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** 折叠铰链在窗口中的边界（dp）。 */
data class ContentFold(val left: Dp, val top: Dp, val right: Dp, val bottom: Dp)

/**
 * 布局判定结果：[sidebarWidth] 为 null 时由宽度决定是否显示侧栏，侧栏取首选宽度；
 * 否则侧栏必显示，宽度到铰链远端为止，[gap] 跨过铰链。
 */
data class FoldChoice(val sidebarWidth: Dp? = null, val gap: Dp = 0.dp) {
    fun showsSidebar(isRegularWidth: Boolean): Boolean = sidebarWidth != null || isRegularWidth

    fun columnWidth(preferred: Dp): Dp = sidebarWidth ?: preferred

    fun columnGap(): Dp = gap
}

object FoldWindow {
    /**
     * Only a vertical hinge, one spanning the whole window height, splits the layout. The sidebar
     * takes the side before the hinge in the layout direction, and its column reaches the far edge
     * of the hinge so that the end gap covers it.
     */
    fun choose(width: Dp, height: Dp, fold: ContentFold?, isLtr: Boolean): FoldChoice {
        if (fold == null || fold.top > 0.dp || fold.bottom < height) return FoldChoice()
        return FoldChoice(
            sidebarWidth = if (isLtr) fold.right else width - fold.left,
            gap = fold.right - fold.left,
        )
    }
}
