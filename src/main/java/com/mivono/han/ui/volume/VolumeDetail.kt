/*
 * Shows one volume's articles in a searchable list. The top bar toggles favorite and copied
 * filters and offers add, edit and delete actions. List data comes from VolumeDetailViewModel
 * flows collected with lifecycle awareness, and user actions call back into the model. Navigation
 * goes through the detail navigator when one is provided, otherwise through the main navigator.
 * The window state holds the volume and article ids: tapping a row records the article id, and
 * Back resets both. An article id left in this entry's saved state is added to the volume and then
 * cleared. ArticleRow draws each row with its bookmark, favorite and copied marks.
 */
package com.mivono.han.ui.volume

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Article
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Bookmark
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.FilterList
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.outlined.CheckCircle
import androidx.compose.material.icons.outlined.StarOutline
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.ListItemDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.mivono.han.R
import com.mivono.han.model.Article
import com.mivono.han.ui.component.ListOverlay
import com.mivono.han.ui.navigation.LocalDetailNavigator
import com.mivono.han.ui.navigation.LocalNavigator
import com.mivono.han.ui.navigation.LocalWindowState
import com.mivono.han.ui.navigation.Route
import com.mivono.pebble.SearchTopBar

/** Screen listing the articles of a single volume. */
@Composable
fun VolumeDetail(
    model: VolumeDetailViewModel = hiltViewModel(),
) {
    // The main navigator serves Back, the menu destinations and the saved-state handoff below.
    val controller = LocalNavigator.current
    // Null when no detail navigator is provided; every branch on it below falls back to the main
    // navigator.
    val detailNavigator = LocalDetailNavigator.current
    // Nullable, so every write and read goes through a safe call and is skipped when no window
    // state exists.
    val window = LocalWindowState.current
    // Null until the model supplies a volume, so the title falls back to an empty string and the
    // edit and delete items stay hidden.
    val volume by model.volume.collectAsStateWithLifecycle()
    val articles by model.articles.collectAsStateWithLifecycle()
    val query by model.query.collectAsStateWithLifecycle()
    val showFavorites by model.showFavorites.collectAsStateWithLifecycle()
    val showCopied by model.showCopied.collectAsStateWithLifecycle()
    // Compared with each article id to decide which single row shows the bookmark mark.
    val bookmarkedArticleId by model.bookmarkedArticleId.collectAsStateWithLifecycle()
    // Reads "selectedArticleId" from this entry's saved state, defaulting to -2L when the key is
    // unset; the whole chain is null if there is no current entry.
    val selectedArticleId = controller.currentBackStackEntry
        ?.savedStateHandle
        ?.getStateFlow("selectedArticleId", -2L)
        ?.collectAsStateWithLifecycle()
    // Keyed on the value, so the effect runs again only when a different id arrives.
    LaunchedEffect(selectedArticleId?.value) {
        val id = selectedArticleId?.value ?: return@LaunchedEffect
        // The -2L default means no id has been stored, so nothing is added.
        if (id == -2L) return@LaunchedEffect
        model.addArticle(id)
        // Clears the key after the add, so a later read of this entry's saved state does not hand
        // the same id over again.
        controller.currentBackStackEntry?.savedStateHandle?.remove<Long>("selectedArticleId")
    }
    // Lives outside the Scaffold so the dialog can open from the dropdown and survive the menu
    // closing.
    var showDeleteDialog by remember { mutableStateOf(false) }
    var showMenu by remember { mutableStateOf(false) }
    Scaffold(
        topBar = {
            SearchTopBar(
                title = volume?.title.orEmpty(),
                query = query,
                onQueryChange = model::onQueryChange,
                onBack = {
                    window?.volumeId = -1L
                    window?.articleId = -1L
                    controller.popBackStack()
                },
                searchDescription = stringResource(R.string.search),
                backDescription = stringResource(R.string.back),
                searchButtonDescription = stringResource(R.string.search),
                actions = {
                    IconButton(onClick = { model.toggleFavorites() }) {
                        // A filled star marks the favorites filter as on, an outlined one as off.
                        Icon(
                            if (showFavorites) Icons.Filled.Star else Icons.Outlined.StarOutline,
                            contentDescription = stringResource(R.string.favorites),
                        )
                    }
                    IconButton(onClick = { model.toggleCopied() }) {
                        // Filled versus outlined check shows the copied filter state the same way.
                        Icon(
                            if (showCopied) Icons.Filled.CheckCircle else Icons.Outlined.CheckCircle,
                            contentDescription = stringResource(R.string.copied),
                        )
                    }
                    IconButton(onClick = { showMenu = true }) {
                        Icon(Icons.Default.MoreVert, contentDescription = stringResource(R.string.more))
                    }
                    DropdownMenu(expanded = showMenu, onDismissRequest = { showMenu = false }) {
                        // Every item first closes the menu, so it is not left expanded behind the
                        // next screen or dialog.
                        DropdownMenuItem(text = { Text(stringResource(R.string.add_contents)) },
                            leadingIcon = { Icon(Icons.Default.Add, contentDescription = null) }, onClick = {
                                showMenu = false
                                controller.navigate(Route.ArticlePicker)
                            })
                        // built-in volumes cannot be edited or deleted
                        if (volume?.isBuiltIn == false) {
                            // volume?.let guards against the volume turning null between
                            // composition and the click.
                            DropdownMenuItem(text = { Text(stringResource(R.string.edit)) },
                                leadingIcon = { Icon(Icons.Default.Edit, contentDescription = null) }, onClick = {
                                    showMenu = false
                                    volume?.let { controller.navigate(Route.VolumeEditor(it.id)) }
                                })
                            // Opens the confirmation dialog rather than deleting straight away.
                            DropdownMenuItem(text = { Text(stringResource(R.string.delete)) },
                                leadingIcon = { Icon(Icons.Default.Delete, contentDescription = null) }, onClick = {
                                    showMenu = false
                                    showDeleteDialog = true
                                })
                        }
                    }
                },
            )
        },
    ) { innerPadding ->
        // With a detail navigator present, a tapped article opens there; otherwise it is
        // pushed onto the main navigator.
        Box(Modifier
            .fillMaxSize()
            .padding(innerPadding)) {
            LazyColumn(modifier = Modifier.fillMaxSize()) {
                // Article ids are the keys, so rows keep their state when the list changes;
                // LazyColumn rejects duplicate keys, so ids must be unique.
                items(articles, key = { it.id }) { article ->
                    ArticleRow(
                        article = article, isBookmarked = article.id == bookmarkedArticleId, onClick = {
                            window?.articleId = article.id
                            if (detailNavigator != null) {
                                detailNavigator.navigate(Route.ArticleView(article.id)) {
                                    // Pops the detail stack back to ChooseContents, keeping it, so
                                    // tapping one article after another replaces the open article
                                    // instead of stacking views.
                                    popUpTo<Route.ChooseContents> {}
                                }
                            } else {
                                controller.navigate(Route.ArticleView(article.id))
                            }
                        }, selected = detailNavigator?.let {
                            // Yields null without a detail navigator, which gives the plain row.
                            // Otherwise it is true only when the window's article id matches, e.g.
                            // articleId 7 highlights just the row with id 7.
                            window != null && article.id == window.articleId
                        })
                }
            }
            // Drawn over the list in the same Box. It receives what it needs to tell an empty
            // volume, a search with no hits and an active filter apart; which state it shows is
            // decided inside ListOverlay.
            ListOverlay(
                isEmpty = articles.isEmpty(),
                query = query,
                emptyTitle = stringResource(R.string.no_contents),
                emptyIcon = Icons.AutoMirrored.Filled.Article,
                noResultIcon = Icons.Default.Search,
                isFiltered = showFavorites || showCopied,
                filteredIcon = Icons.Default.FilterList,
            )
        }
    }
    // Dismissing and Cancel both only reset the flag; only Confirm reaches the model.
    if (showDeleteDialog) {
        // The back-stack pop is handed to deleteVolume as a lambda rather than called here
        // directly.
        AlertDialog(
            onDismissRequest = { showDeleteDialog = false }, confirmButton = {
                TextButton(onClick = {
                    showDeleteDialog = false
                    model.deleteVolume { controller.popBackStack() }
                }) { Text(stringResource(R.string.delete)) }
            }, dismissButton = {
                TextButton(onClick = { showDeleteDialog = false }) { Text(stringResource(R.string.cancel)) }
            }, title = { Text(stringResource(R.string.delete_volume_title)) }, text = {
                Text(stringResource(R.string.delete_volume_message))
            })
    }
}

/**
 * Draws one article as a list item with optional trailing marks, in either a plain full-width
 * style or an inset pill style that highlights when selected.
 */
@Composable
fun ArticleRow(
    article: Article,
    isBookmarked: Boolean,
    onClick: () -> Unit,
    selected: Boolean? = null,
) {
    // The title takes the full width, with flag glyphs trailing on the right. `selected`
    // is null when there is no detail navigator: the row then renders flush to the
    // full-width touch target. Otherwise the row is inset into a pill and tinted when
    // it matches the window's current article.
    val rowModifier = if (selected == null) Modifier.clickable(onClick = onClick)
    else Modifier.padding(horizontal = 8.dp, vertical = 2.dp)
        .clip(RoundedCornerShape(28.dp)).clickable(onClick = onClick)
    // A null subtitle gives null supporting content, so the item has only a headline.
    ListItem(
        headlineContent = { Text(article.title) }, modifier = rowModifier, supportingContent = article.subtitle?.let {
            { Text(it) }
        }, trailingContent = {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Marks appear in a fixed order: bookmark, favorite, then copied.
                if (isBookmarked) {
                    Icon(
                        Icons.Default.Bookmark, contentDescription = null,
                        tint = MaterialTheme.colorScheme.tertiary
                    )
                    // A gap follows the bookmark and favorite marks only; copied is always last,
                    // so it needs none.
                    Spacer(Modifier.width(4.dp))
                }
                if (article.isFavorite) {
                    Icon(
                        Icons.Default.Star, contentDescription = null, tint = MaterialTheme.colorScheme.primary
                    )
                    Spacer(Modifier.width(4.dp))
                }
                // The copied mark uses the secondary tint, setting it apart from the tertiary
                // bookmark and the primary favorite star.
                if (article.isCopied) Icon(
                    Icons.Default.CheckCircle, contentDescription = null,
                    tint = MaterialTheme.colorScheme.secondary
                )
            }
        }, colors = ListItemDefaults.colors(
            containerColor = if (selected == true) MaterialTheme.colorScheme.secondaryContainer else Color.Transparent
        )
    )
}
