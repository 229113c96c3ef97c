/*
 * Declares composition locals for window-wide values: the width form, the detail navigator, the
 * settings callbacks and the note display state. It also provides a saveable factory for that
 * state and the regular-width threshold.
 */
package com.mivono.han.ui.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController

/**
 * 窗口是否为“常规”宽度的形态；默认 false。
 */
val LocalWindowRegular = staticCompositionLocalOf { false }

/**
 * 详情窗格的导航器；默认 null。
 */
val LocalDetailNavigator = staticCompositionLocalOf<NavHostController?> { null }

/** 打开设置的回调；默认 null。 */
val LocalOpenSettings = staticCompositionLocalOf<(() -> Unit)?> { null }

/** 关闭设置的回调；默认 null。 */
val LocalCloseSettings = staticCompositionLocalOf<(() -> Unit)?> { null }

/**
 * 笔记界面显示状态的容器（见 [rememberWindowState]）；默认 null。
 */
val LocalWindowState = staticCompositionLocalOf<WindowState?> { null }

/**
 * 创建可随状态保存恢复的 [WindowState]，初始卷与篇 id 均为 -1。
 */
@Composable
fun rememberWindowState(): WindowState {
    // The Saver restores both ids after configuration change or process recreation. Only a fresh
    // start uses -1, which means nothing is selected.
    return rememberSaveable(saver = WindowState.Saver) {
        WindowState(volumeId = -1, articleId = -1)
    }
}

/** 常规宽度的最小宽度。 */
val RegularWindowMinWidth = 600.dp
