/*
 * Supplies the composable bodies that the app's window and its navigation graph render.
 * windowContent runs inside a BoxWithConstraints scope, so it can read maxWidth. It publishes its
 * layout decision and a window state object through LocalWindowRegular and LocalWindowState, then
 * renders one of two window layouts. Each destination value wraps a single screen call in the
 * lambda shape a navigation destination takes. Because they are top-level vals, each lambda
 * instance is created once and reused on every recomposition.
 */
package com.mivono.han.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.navigation.NavBackStackEntry

import com.mivono.han.ui.article.ArticleEditor
import com.mivono.han.ui.article.ArticleList
import com.mivono.han.ui.article.ArticlePicker
import com.mivono.han.ui.article.ArticleView
import com.mivono.han.ui.article.CharacterViewer
import com.mivono.han.ui.author.AuthorEditor
import com.mivono.han.ui.author.AuthorList
import com.mivono.han.ui.author.AuthorPicker
import com.mivono.han.ui.copybook.CopybookGeneration
import com.mivono.han.ui.layout.rememberFoldChoice
import com.mivono.han.ui.settings.FontPicker
import com.mivono.han.ui.settings.Settings
import com.mivono.han.ui.volume.VolumeDetail
import com.mivono.han.ui.volume.VolumeEditor
import com.mivono.han.ui.volume.VolumeList

// Chooses the sidebar layout or the compact layout from the fold state and the available width.
@Suppress("ktlint:standard:function-naming")
internal val windowContent: @Composable BoxWithConstraintsScope.() -> Unit = {
    val showsSidebar = rememberFoldChoice().showsSidebar(maxWidth >= RegularWindowMinWidth)
    val state = rememberWindowState()
    CompositionLocalProvider(LocalWindowRegular provides showsSidebar, LocalWindowState provides state) {
        // The state is obtained before this branch, so whichever layout is chosen receives the
        // same object that descendants read from LocalWindowState. For example, when maxWidth is
        // below RegularWindowMinWidth, false is passed to showsSidebar, and only its result
        // decides the layout.
        if (showsSidebar) RegularWindow(state) else CompactWindow(state)
    }
}

/**
 * Every destination lambda below ignores both its AnimatedContentScope receiver and the
 * NavBackStackEntry argument. No route arguments reach the screen through this lambda, and the
 * screen composable is called with no parameters.
 */
@Suppress("ktlint:standard:function-naming")
val volumeListDestination: @Composable (AnimatedContentScope.(NavBackStackEntry) -> Unit) = {
    VolumeList()
}

@Suppress("ktlint:standard:function-naming")
val volumeDetailDestination: @Composable (AnimatedContentScope.(NavBackStackEntry) -> Unit) = {
    VolumeDetail()
}

@Suppress("ktlint:standard:function-naming")
val volumeEditorDestination: @Composable (AnimatedContentScope.(NavBackStackEntry) -> Unit) = {
    VolumeEditor()
}

@Suppress("ktlint:standard:function-naming")
val articleViewDestination: @Composable (AnimatedContentScope.(NavBackStackEntry) -> Unit) = {
    ArticleView()
}

@Suppress("ktlint:standard:function-naming")
val articleListDestination: @Composable (AnimatedContentScope.(NavBackStackEntry) -> Unit) = {
    ArticleList()
}

@Suppress("ktlint:standard:function-naming")
val articleEditorDestination: @Composable (AnimatedContentScope.(NavBackStackEntry) -> Unit) = {
    ArticleEditor()
}

/**
 * The picker screens are registered like any other destination. Their lambdas return Unit, so any
 * choice made on them is not handed back through this code.
 */
@Suppress("ktlint:standard:function-naming")
val articlePickerDestination: @Composable (AnimatedContentScope.(NavBackStackEntry) -> Unit) = {
    ArticlePicker()
}

@Suppress("ktlint:standard:function-naming")
val characterViewerDestination: @Composable (AnimatedContentScope.(NavBackStackEntry) -> Unit) = {
    CharacterViewer()
}

@Suppress("ktlint:standard:function-naming")
val authorListDestination: @Composable (AnimatedContentScope.(NavBackStackEntry) -> Unit) = {
    AuthorList()
}

@Suppress("ktlint:standard:function-naming")
val authorEditorDestination: @Composable (AnimatedContentScope.(NavBackStackEntry) -> Unit) = {
    AuthorEditor()
}

@Suppress("ktlint:standard:function-naming")
val authorPickerDestination: @Composable (AnimatedContentScope.(NavBackStackEntry) -> Unit) = {
    AuthorPicker()
}

@Suppress("ktlint:standard:function-naming")
val settingsDestination: @Composable (AnimatedContentScope.(NavBackStackEntry) -> Unit) = {
    Settings()
}

@Suppress("ktlint:standard:function-naming")
val fontPickerDestination: @Composable (AnimatedContentScope.(NavBackStackEntry) -> Unit) = {
    FontPicker()
}

@Suppress("ktlint:standard:function-naming")
val copybookGenerationDestination: @Composable (AnimatedContentScope.(NavBackStackEntry) -> Unit) = {
    CopybookGeneration()
}

/**
 * ChooseContents has no import, so it resolves from this same package,
 * com.mivono.han.ui.navigation, unlike the other screens.
 */
@Suppress("ktlint:standard:function-naming")
val chooseContentsDestination: @Composable (AnimatedContentScope.(NavBackStackEntry) -> Unit) = {
    ChooseContents()
}
