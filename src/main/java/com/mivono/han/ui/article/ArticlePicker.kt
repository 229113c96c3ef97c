/*
 * Shows a searchable list of articles from ArticlePickerViewModel and hands the chosen article's
 * id back to the previous back-stack entry under the key "selectedArticleId", then pops this
 * screen. The id arrives by one of two paths: a tap on a list row, or an id that the editor writes
 * back as "createdArticleId" into this entry's saved state after the add button opens
 * Route.ArticleEditor. Both paths write to the previous entry before popping, because the screen
 * that opened the picker is reachable through it.
 */
package com.mivono.han.ui.article

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Article
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import com.mivono.han.R
import com.mivono.han.ui.component.ListOverlay
import com.mivono.han.ui.navigation.LocalNavigator
import com.mivono.han.ui.navigation.Route
import com.mivono.pebble.SearchTopBar

@Composable
fun ArticlePicker(model: ArticlePickerViewModel = hiltViewModel()) {
    val controller = LocalNavigator.current
    val articles by model.articles.collectAsStateWithLifecycle()
    val query by model.query.collectAsStateWithLifecycle()
    // -2 means no article has been created by the editor
    val createdArticleId = controller.currentBackStackEntry?.savedStateHandle
        ?.getStateFlow("createdArticleId", -2L)
        ?.collectAsStateWithLifecycle()

    // Keyed on the collected value, so the effect runs again each time the editor's result
    // changes. A null flow, which happens when there is no current entry, or the -2 default exits
    // without navigating.
    LaunchedEffect(createdArticleId?.value) {
        val articleId = createdArticleId?.value ?: return@LaunchedEffect
        if (articleId == -2L) {
            return@LaunchedEffect
        }
        // Clearing the key first means a later read of this entry's saved state no longer finds
        // the id that was already passed on.
        controller.currentBackStackEntry?.savedStateHandle?.remove<Long>("createdArticleId")
        controller.previousBackStackEntry?.savedStateHandle
            ?.set("selectedArticleId", articleId)
        controller.popBackStack()
    }

    Scaffold(
        topBar = {
            SearchTopBar(
                title = stringResource(R.string.add_contents),
                query = query,
                onQueryChange = model::onQueryChange,
                searchDescription = stringResource(R.string.search),
                onBack = controller::popBackStack,
                actions = {
                    IconButton(
                        onClick = { controller.navigate(Route.ArticleEditor()) },
                        content = { Icon(Icons.Default.Add, null) }
                    )
                }
            )
        }
    ) { innerPadding ->
        Box(
            Modifier.fillMaxSize().padding(innerPadding),
            contentAlignment = Alignment.TopStart
        ) {
            LazyColumn(Modifier.fillMaxSize()) {
                // Rows are keyed by article id, so ids must be unique within the list, because
                // LazyColumn throws on a duplicate key.
                items(items = articles, key = { it.id }) { article ->
                    with(article) {
                        ListItem(
                            modifier = Modifier.clickable(onClick = { selectArticle(controller, id) }),
                            leadingContent = {
                                Icon(Icons.AutoMirrored.Filled.Article, null)
                            },
                            headlineContent = {
                                Text(title, maxLines = 1, overflow = TextOverflow.Ellipsis)
                            },
                        )
                    }
                }
            }

            // Drawn over the list in the same Box. It receives the emptiness flag and the current
            // query, along with separate icons for the empty case and the no-result case.
            ListOverlay(
                isEmpty = articles.isEmpty(),
                query = query,
                emptyTitle = stringResource(R.string.no_contents),
                emptyIcon = Icons.AutoMirrored.Filled.Article,
                noResultIcon = Icons.Default.Search
            )
        }
    }
}

/**
 * Same hand-off as the created-article path. The id is set before the pop because afterwards
 * previousBackStackEntry would no longer name the screen that opened the picker.
 */
private fun selectArticle(controller: NavHostController, articleId: Long) {
    controller.previousBackStackEntry?.savedStateHandle?.set("selectedArticleId", articleId)
    controller.popBackStack()
}
