/*
 * Builds the app's navigation: single-pane and two-pane layouts, each with its own
 * NavHostControllers. Every host is built by AppNavHost with the same route table and no
 * animations. A LaunchedEffect on the back stack first replays the volume and article ids saved in
 * WindowState, then writes later destination changes back into it. In those ids, -1 means nothing
 * is open. Screens reach the right controller through the composition locals provided around each
 * host.
 */
package com.mivono.han.ui.navigation

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import androidx.navigation.toRoute
import com.mivono.han.ui.layout.rememberFoldChoice

/**
 * App navigation entry. The layout is chosen from the available width:
 *  - narrow → [CompactWindow]: one pane switching between lists;
 *  - wide → [RegularWindow]: sidebar (volume list) + detail area.
 *
 * The open volume and article are kept in a [WindowState] shared by both layouts,
 * so the selection is restored when the layout changes.
 */
@Composable
fun NavGraph() {
    BoxWithConstraints(Modifier.fillMaxSize(), content = windowContent)
}

// ── Compact: single pane ──

@Composable
internal fun CompactWindow(window: WindowState) {
    val nav = rememberNavController()

    val backStack by nav.currentBackStackEntryAsState()
    // Plain remember, not rememberSaveable, so a new composition of this window runs the restore
    // step again.
    var restored by remember { mutableStateOf(false) }
    // Restarts whenever the top back stack entry changes. The first run with a non-null entry
    // restores, and later runs record.
    LaunchedEffect(backStack) {
        val destination = backStack?.destination ?: return@LaunchedEffect
        if (!restored) {
            // Pushes only when the stack's top is the start route, so a stack that already shows a
            // volume or article is left alone. Example: volumeId 5 and articleId 9 give
            // VolumeList, VolumeDetail(5), ArticleView(9). With only an article id, ArticleView
            // goes straight over the list.
            if (destination.hasRoute<Route.VolumeList>()) {
                if (window.volumeId >= 0L) nav.navigate(Route.VolumeDetail(window.volumeId))
                if (window.articleId >= 0L) nav.navigate(Route.ArticleView(window.articleId))
            }
            // Set even when nothing was pushed. Returning skips recording on this run; the pushes
            // above retrigger the effect, and those runs record the ids just restored.
            restored = true
            return@LaunchedEffect
        }
        when {
            // Back on a volume, the article above it is closed.
            destination.hasRoute<Route.VolumeDetail>() -> {
                // toRoute decodes the ids from the entry's arguments.
                window.volumeId = backStack!!.toRoute<Route.VolumeDetail>().id
                window.articleId = -1L
            }
            destination.hasRoute<Route.ArticleView>() ->
                window.articleId = backStack!!.toRoute<Route.ArticleView>().id
            // Routes not matched here, such as editors, pickers and settings, leave the window
            // state unchanged.
            destination.hasRoute<Route.VolumeList>() -> {
                window.volumeId = -1L
                window.articleId = -1L
            }
        }
    }
    // Screens read this local to navigate without being handed the controller.
    CompositionLocalProvider(LocalNavigator provides nav) {
        AppNavHost(nav, Route.VolumeList)
    }
}

// ── Regular: sidebar + detail panes ──

@Composable
internal fun RegularWindow(window: WindowState) {
    val sidebarNav = rememberNavController()
    val detailNav = rememberNavController()
    // Saveable, so the open settings overlay survives recreation, while the restore flag below
    // does not.
    val showSettings = rememberSaveable { mutableStateOf(false) }

    var restored by remember { mutableStateOf(false) }
    val sidebarBack by sidebarNav.currentBackStackEntryAsState()
    val detailBack by detailNav.currentBackStackEntryAsState()

    // Keyed on both panes' top entries, so a change in either pane reruns it.
    LaunchedEffect(sidebarBack, detailBack) {
        // Once restored, only the sidebar's top entry is written back. Changes in the detail pane
        // are not recorded by this effect.
        if (restored) {
            val destination = sidebarBack?.destination ?: return@LaunchedEffect
            when {
                destination.hasRoute<Route.VolumeList>() -> {
                    window.volumeId = -1L
                    window.articleId = -1L
                }
                destination.hasRoute<Route.VolumeDetail>() ->
                    window.volumeId = sidebarBack!!.toRoute<Route.VolumeDetail>().id
            }
            return@LaunchedEffect
        }
        // Waits until both hosts have a current entry. restored stays false, so a later run
        // retries.
        if (sidebarBack == null || detailBack == null) return@LaunchedEffect
        // The volume is pushed only while the sidebar still shows its start route, and the article
        // only while the detail pane shows ChooseContents.
        if (window.volumeId >= 0L && sidebarBack?.destination
                ?.hasRoute<Route.VolumeList>() == true
        ) {
            sidebarNav.navigate(Route.VolumeDetail(window.volumeId))
        }
        if (window.articleId >= 0L && detailBack?.destination
                ?.hasRoute<Route.ChooseContents>() == true
        ) {
            detailNav.navigate(Route.ArticleView(window.articleId))
        }
        restored = true
    }

    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        Row(Modifier.fillMaxSize(), verticalAlignment = Alignment.Top) {
            val fold = rememberFoldChoice()
            Surface(
                color = MaterialTheme.colorScheme.surfaceContainerLow,
                modifier = Modifier.width(fold.columnWidth(320.dp))
                    .padding(end = fold.columnGap())
                    .fillMaxHeight(),
            ) {
                // Sidebar screens navigate their own pane with LocalNavigator and open content in
                // the right pane with LocalDetailNavigator. LocalOpenSettings shows the overlay.
                CompositionLocalProvider(
                    LocalNavigator provides sidebarNav,
                    LocalDetailNavigator provides detailNav,
                    LocalOpenSettings provides { showSettings.value = true },
                ) {
                    AppNavHost(sidebarNav, Route.VolumeList)
                }
            }
            VerticalDivider()
            Box(Modifier.weight(1f).fillMaxHeight()) {
                // Both locals point to detailNav, so navigation started in this pane stays in it.
                CompositionLocalProvider(
                    LocalNavigator provides detailNav,
                    LocalDetailNavigator provides detailNav,
                ) {
                    AppNavHost(detailNav, Route.ChooseContents)
                }
            }
        }

        // Full-size settings overlay.
        if (showSettings.value) {
            // Remembered inside the condition, so closing the overlay drops the controller and
            // reopening starts again at Settings.
            val settingsNav = rememberNavController()
            // Placed after the Row in the Box, so it is drawn over both panes.
            Surface(modifier = Modifier.fillMaxSize()) {
                CompositionLocalProvider(
                    LocalNavigator provides settingsNav,
                    LocalCloseSettings provides { showSettings.value = false },
                ) {
                    AppNavHost(settingsNav, Route.Settings)
                }
            }
        }
    }
}

// ── Shared NavHost builder ──

@Composable
private fun AppNavHost(nav: NavHostController, startDestination: Route) {
    // With every transition set to None, destination changes appear at once.
    NavHost(
        navController = nav,
        startDestination = startDestination,
        modifier = Modifier.fillMaxSize(),
        enterTransition = { EnterTransition.None },
        exitTransition = { ExitTransition.None },
        popEnterTransition = { EnterTransition.None },
        popExitTransition = { ExitTransition.None },
    ) {
        appRoutes()
    }
}

// Screens take their navigator from the composition locals provided above.
private fun NavGraphBuilder.appRoutes() {
    // Every host registers the full route table, so any pane can show any route; only the start
    // destination differs.
    composable<Route.VolumeList>(content = volumeListDestination)
    composable<Route.VolumeDetail>(content = volumeDetailDestination)
    composable<Route.VolumeEditor>(content = volumeEditorDestination)
    composable<Route.ArticleView>(content = articleViewDestination)
    composable<Route.ArticleList>(content = articleListDestination)
    composable<Route.ArticleEditor>(content = articleEditorDestination)
    composable<Route.ArticlePicker>(content = articlePickerDestination)
    composable<Route.CharacterViewer>(content = characterViewerDestination)
    composable<Route.AuthorList>(content = authorListDestination)
    composable<Route.AuthorEditor>(content = authorEditorDestination)
    composable<Route.AuthorPicker>(content = authorPickerDestination)
    composable<Route.Settings>(content = settingsDestination)
    composable<Route.FontPicker>(content = fontPickerDestination)
    composable<Route.CopybookGeneration>(content = copybookGenerationDestination)
    composable<Route.ChooseContents>(content = chooseContentsDestination)
}
