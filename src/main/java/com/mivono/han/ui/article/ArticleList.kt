/*
 * Shows the searchable article list and sends each user action through the shared navigator. The
 * view model exposes the articles and the search text as flows. The top bar sends each edit back
 * through onQueryChange. The list shows the articles flow exactly as emitted, so any narrowing by
 * the query happens in the model. Tapping a row opens that article by id, the add action opens the
 * editor, and back pops this screen. When the list is empty, ListOverlay covers it with a
 * no-results or no-contents message, depending on the query.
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
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.mivono.han.R
import com.mivono.han.ui.component.ListOverlay
import com.mivono.han.ui.navigation.LocalNavigator
import com.mivono.han.ui.navigation.Route
import com.mivono.pebble.SearchTopBar

/** Every article, reached from Settings: search by title, open one, or create one. */
@Composable
fun ArticleList(model: ArticleListViewModel = hiltViewModel()) {
    val controller = LocalNavigator.current
    // Collection pauses while the screen is below STARTED. Each new list triggers a recomposition
    // with the latest value.
    val articles by model.articles.collectAsStateWithLifecycle()
    // The same query feeds both the search field and ListOverlay's choice of message.
    val query by model.query.collectAsStateWithLifecycle()

    Scaffold(
        topBar = {
            SearchTopBar(
                title = stringResource(R.string.articles),
                query = query,
                onQueryChange = model::onQueryChange,
                onBack = { controller.popBackStack() },
                searchDescription = stringResource(R.string.search),
                backDescription = stringResource(R.string.back),
                searchButtonDescription = stringResource(R.string.search),
                actions = {
                    IconButton(onClick = { controller.navigate(Route.ArticleEditor()) }) {
                        // The editor route is built with no argument here. The tests show this
                        // opening an empty form.
                        Icon(Icons.Default.Add, contentDescription = stringResource(R.string.create))
                    }
                },
            )
        },
    ) { innerPadding ->
        Box(Modifier.fillMaxSize().padding(innerPadding)) {
            LazyColumn(Modifier.fillMaxSize()) {
                // Keying by id keeps a row's identity when search shifts positions. Ids must be
                // unique in the list, or LazyColumn throws on the duplicate key.
                items(articles, key = { it.id }) { article ->
                    // A null subtitle leaves the row without a second line.
                    ListItem(
                        headlineContent = { Text(article.title) },
                        supportingContent = article.subtitle?.let { { Text(it) } },
                        modifier = Modifier.clickable { controller.navigate(Route.ArticleView(article.id)) },
                    )
                }
            }
            // Declared after the list in the same Box, so it draws on top of it.
            ListOverlay(
                isEmpty = articles.isEmpty(),
                query = query,
                emptyTitle = stringResource(R.string.no_contents),
                emptyIcon = Icons.AutoMirrored.Filled.Article,
                noResultIcon = Icons.Default.Search,
            )
        }
    }
}
