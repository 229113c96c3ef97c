/*
 * Shares the app's NavHostController down the composition, and reading it where no value was
 * provided fails immediately.
 */
package com.mivono.han.ui.navigation

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.navigation.NavHostController

/**
 * 通过 CompositionLocal 为 Compose 树提供 [NavHostController]，
 * 子树可经 LocalNavigator.current 取用；未提供时抛出异常。
 */
val LocalNavigator = staticCompositionLocalOf<NavHostController> {
    error("No NavHostController provided.")
}
