/*
 * Renders one article's reading screen. The view model's article, display mode, bookmark id, font
 * path and title flag are collected as lifecycle-aware state, and any new value recomposes the
 * screen. The top bar's favorite and bookmark buttons and its menu call the view model's toggle
 * and delete methods, or navigate through the controller from LocalNavigator. The body shows a
 * spinner until the article is non-null, then a grid or lined layout chosen by display mode. Only
 * the grid layout passes tap callbacks, which open the character viewer. The window's
 * keep-screen-on flag is held while this composable stays in composition.
 */
package com.mivono.han.ui.article

import android.app.Activity
import android.view.WindowManager
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Bookmark
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.GridView
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.PictureAsPdf
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.filled.ViewHeadline
import androidx.compose.material.icons.outlined.BookmarkBorder
import androidx.compose.material.icons.outlined.CheckCircleOutline
import androidx.compose.material.icons.outlined.StarOutline
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.mivono.han.R
import com.mivono.han.model.DisplayMode
import com.mivono.han.ui.navigation.LocalNavigator
import com.mivono.han.ui.navigation.Route
import com.mivono.han.ui.navigation.LocalDetailNavigator
import com.mivono.han.ui.settings.fontFamilyFromPath

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ArticleView(model: ArticleViewViewModel = hiltViewModel()) {
    val navController = LocalNavigator.current
    val detailNavController = LocalDetailNavigator.current
    // The === check compares controller instances, not routes. When both composition locals hold
    // the same controller, isDetail is true and the back arrow is not drawn, so no back button
    // appears in that setup.
    val isDetail = detailNavController === navController
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED.
    // Delegating with by means every read, including reads inside click lambdas, sees the latest
    // emitted value.
    val article by model.article.collectAsStateWithLifecycle()
    val displayMode by model.displayMode.collectAsStateWithLifecycle()
    val bookmarkedArticleId by model.bookmarkedArticleId.collectAsStateWithLifecycle()
    val fontPath by model.fontFamily.collectAsStateWithLifecycle()
    val showPracticeTitle by model.showPracticeTitle.collectAsStateWithLifecycle()

    // Kebab menu open state
    var showMenu by remember { mutableStateOf(false) }

    val context = LocalContext.current
    // Keyed on fontPath, the font family is rebuilt only when the path changes, not on every
    // recomposition. context is not part of the key, so the first context seen for a given path is
    // the one used.
    val family = remember(fontPath) { fontFamilyFromPath(fontPath, context) }

    // Keep the screen on while the article is shown
    DisposableEffect(Unit) {
        // This is a safe cast. If the context is not itself an Activity, window is null, both flag
        // calls below are skipped and the effect does nothing.
        val window = (context as? Activity)?.window
        window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // The Unit key makes the effect run once per entry into composition. The flag is cleared
        // only when the screen leaves composition, not on recomposition.
        onDispose {
            window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    // Only the article id is nullable; bookmarkedArticleId is -1 until the preference emits, so
    // this is false while the article loads.
    val isBookmarked = article?.id == bookmarkedArticleId

    Scaffold(
        topBar = {
            TopAppBar(
                title = { ArticleViewTopBarTitle() },
                navigationIcon = {
                    if (!isDetail) {
                        // Pops the main navigator's back stack. This button exists only when
                        // isDetail is false.
                        IconButton(onClick = { navController.popBackStack() }) {
                            BackIcon()
                        }
                    }
                },
                actions = {
                    // Favorite (star) toggle
                    IconButton(onClick = { model.toggleFavorite() }) {
                        // The == true comparison makes a null article show the outline star, so
                        // nothing appears filled while loading.
                        Icon(
                            imageVector = if (article?.isFavorite == true) Icons.Filled.Star else Icons.Outlined.StarOutline,
                            contentDescription = stringResource(R.string.favorite)
                        )
                    }

                    // Bookmark toggle
                    IconButton(onClick = { model.toggleBookmark() }) {
                        // The description names the action the tap will perform, remove or add,
                        // rather than the current state alone.
                        Icon(
                            imageVector = if (isBookmarked) Icons.Filled.Bookmark else Icons.Outlined.BookmarkBorder,
                            contentDescription = stringResource(if (isBookmarked) R.string.remove_bookmark else R.string.bookmark)
                        )
                    }

                    // Kebab menu
                    IconButton(onClick = { showMenu = true }) {
                        MoreIcon()
                    }

                    DropdownMenu(
                        expanded = showMenu,
                        onDismissRequest = { showMenu = false }
                    ) {
                        // Display mode toggle
                        DropdownMenuItem(
                            text = {
                                Text(
                                    if (displayMode == DisplayMode.SQUARE) stringResource(R.string.display_in_lines)
                                    else stringResource(R.string.display_in_squares)
                                )
                            },
                            onClick = {
                                showMenu = false
                                model.toggleDisplayMode()
                            },
                            leadingIcon = {
                                Icon(
                                    imageVector = if (displayMode == DisplayMode.SQUARE) Icons.Default.ViewHeadline else Icons.Default.GridView,
                                    contentDescription = null
                                )
                            }
                        )

                        // Mark as copied toggle
                        DropdownMenuItem(
                            text = {
                                Text(
                                    if (article?.isCopied == true) stringResource(R.string.mark_as_not_copied)
                                    else stringResource(R.string.mark_as_copied)
                                )
                            },
                            onClick = {
                                showMenu = false
                                model.toggleCopied()
                            },
                            leadingIcon = {
                                Icon(
                                    imageVector = if (article?.isCopied == true) Icons.Filled.CheckCircle else Icons.Outlined.CheckCircleOutline,
                                    contentDescription = null
                                )
                            }
                        )

                        // Copybook generation
                        DropdownMenuItem(
                            text = { ArticleViewCopybookMenuText() },
                            onClick = {
                                showMenu = false
                                article?.let {
                                    // displayMode.name passes the enum constant's name as a
                                    // string, for example "SQUARE", so the copybook screen starts
                                    // in the current layout. With a null article the let block is
                                    // skipped and the item only closes the menu.
                                    navController.navigate(Route.CopybookGeneration(it.id, displayMode.name))
                                }
                            },
                            leadingIcon = { ArticleViewCopybookMenuIcon() }
                        )

                        // The == false comparison is used instead of negation so that a null
                        // article also yields false. Edit and delete are therefore hidden both
                        // while loading and for built-in articles.
                        if (article?.isBuiltIn == false) {
                            DropdownMenuItem(
                                text = { ArticleViewEditMenuText() },
                                onClick = {
                                    showMenu = false
                                    article?.let { navController.navigate(Route.ArticleEditor(it.id)) }
                                },
                                leadingIcon = { ArticleViewEditMenuIcon() }
                            )
                            // popBackStack is passed as a callback rather than called here. The
                            // screen leaves only when the view model invokes it, not at click
                            // time.
                            DropdownMenuItem(
                                text = { ArticleViewDeleteMenuText() },
                                onClick = {
                                    showMenu = false
                                    model.deleteArticle { navController.popBackStack() }
                                },
                                leadingIcon = { ArticleViewDeleteMenuIcon() }
                            )
                        }
                    }
                }
            )
        }
    ) { innerPadding ->
        val article = article
        // The local val shadows the delegated property so the compiler can smart-cast it to
        // non-null below, which a by-delegated value does not allow. Both branches then use one
        // snapshot from this composition.
        if (article == null) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(innerPadding),
                contentAlignment = Alignment.Center
            ) {
                // Centered inside the scaffold padding so the spinner sits below the top bar.
                CircularProgressIndicator()
            }
        } else {
            // The display mode is read on every recomposition, so toggling it from the menu swaps
            // the layout in place without navigating.
            when (displayMode) {
                // A tap opens CharacterViewer at the tapped index. A tap on a title cell opens the
                // same route with true as the third argument (title mode).
                DisplayMode.SQUARE -> ArticleInSquares(
                    article = article,
                    showTitle = showPracticeTitle,
                    modifier = Modifier.fillMaxSize().padding(innerPadding),
                    fontFamily = family,
                    onCharacterClick = { index -> navController.navigate(Route.CharacterViewer(article.id, index)) },
                    onTitleCharacterClick = { index -> navController.navigate(Route.CharacterViewer(article.id, index, true)) },
                )
                // The lined layout also receives the raw fontPath alongside the built family. It
                // gets no click callbacks, so taps in this mode do not open the character viewer.
                DisplayMode.LINED -> ArticleInLines(
                    article = article,
                    showTitle = showPracticeTitle,
                    modifier = Modifier.fillMaxSize().padding(innerPadding),
                    fontFamily = family,
                    fontPath = fontPath,
                )
            }
        }
    }
}

// Fixed slot contents of the top bar and the kebab menu.
@Composable
private fun ArticleViewTopBarTitle() = Text(stringResource(R.string.contents))

/**
 * The auto-mirrored arrow flips in right-to-left layouts. Its description is set because the icon
 * is the button's only label.
 */
@Composable
private fun BackIcon() = Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.back))

@Composable
private fun MoreIcon() = Icon(Icons.Default.MoreVert, contentDescription = stringResource(R.string.more))

@Composable
private fun ArticleViewCopybookMenuText() = Text(stringResource(R.string.as_copybook))

/**
 * The description is null because the menu item's text already labels it, which avoids a duplicate
 * announcement. The same holds for the edit and delete icons below.
 */
@Composable
private fun ArticleViewCopybookMenuIcon() = Icon(Icons.Default.PictureAsPdf, contentDescription = null)

@Composable
private fun ArticleViewEditMenuText() = Text(stringResource(R.string.edit))

@Composable
private fun ArticleViewEditMenuIcon() = Icon(Icons.Default.Edit, contentDescription = null)

@Composable
private fun ArticleViewDeleteMenuText() = Text(stringResource(R.string.delete))

@Composable
private fun ArticleViewDeleteMenuIcon() = Icon(Icons.Default.Delete, contentDescription = null)
