/*
 * Reports a half-opened hinge and turns it into a layout choice. rememberHalfOpenedFold finds the
 * host Activity, collects its window layout info in a lifecycle-aware way and keeps only the first
 * half-opened folding feature. rememberFoldChoice converts the window container size and that
 * fold's pixel bounds to dp, then passes them with the layout direction to FoldWindow.choose. When
 * there is no Activity or no half-opened hinge, choose receives a null fold.
 */
package com.mivono.han.ui.layout

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.unit.LayoutDirection
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.window.layout.FoldingFeature
import androidx.window.layout.WindowInfoTracker
import androidx.window.layout.WindowLayoutInfo

/**
 * 实时折叠特征：仅在折叠设备处于半开态时返回 [FoldingFeature]，其余（折叠态/展开态/非折叠设备）为 null。
 * 非 Activity 上下文（如预览环境）时直接返回 null。
 */
@Composable
fun rememberHalfOpenedFold(): FoldingFeature? {
    val context = LocalContext.current
    // Window layout info needs an Activity, so without one (for example in a preview) the function
    // returns null before the tracker is ever created.
    val activity = findActivity(context) ?: return null
    val layoutInfo by WindowInfoTracker.getOrCreate(activity)
        .windowLayoutInfo(activity)
        .collectAsStateWithLifecycle(initialValue = WindowLayoutInfo(emptyList()))
    // Flat, folded or absent hinges all give null here, and only the first half-opened fold
    // counts.
    return layoutInfo.displayFeatures.filterIsInstance<FoldingFeature>()
        .firstOrNull { it.state == FoldingFeature.State.HALF_OPENED }
}

/**
 * 把 [rememberHalfOpenedFold] 接成 Compose 友好的形态：把像素边界换成 dp，并交给非 Compose 的判定核心
 * （[FoldWindow.choose]），调用方只管读结果。
 */
@Composable
fun rememberFoldChoice(): FoldChoice {
    val feature = rememberHalfOpenedFold()
    val density = LocalDensity.current
    val isLtr = LocalLayoutDirection.current == LayoutDirection.Ltr
    val containerSize = LocalWindowInfo.current.containerSize
    val width = with(density) { containerSize.width.toDp() }
    val height = with(density) { containerSize.height.toDp() }
    // With no half-opened hinge, fold stays null, so choose decides from the window size and
    // direction alone.
    val fold = feature?.let {
        with(density) {
            ContentFold(
                left = it.bounds.left.toDp(),
                top = it.bounds.top.toDp(),
                right = it.bounds.right.toDp(),
                bottom = it.bounds.bottom.toDp(),
            )
        }
    }
    return FoldWindow.choose(width = width, height = height, fold = fold, isLtr = isLtr)
}

/** 从 Context 链上溯到宿主 Activity（Compose 的 LocalContext 常是 ContextThemeWrapper 等包装）。 */
private fun findActivity(context: Context): Activity? {
    var current = context
    // Unwraps one ContextWrapper layer per pass through baseContext. A chain with no Activity ends
    // at a non-wrapper context and yields null.
    while (current is ContextWrapper) {
        if (current is Activity) return current
        current = current.baseContext
    }
    return null
}
