/*
 * Shows a searchable list of authors and hands the chosen author's id back to the screen beneath
 * it on the back stack. A pick writes "selectedAuthorId" into the previous entry's saved state and
 * then pops, so the caller reads it after returning. The view model supplies the author list and
 * the query as flows, and typing feeds onQueryChange. The add button opens the author editor. A
 * value stored under "createdAuthorId" in this entry's saved state is forwarded back in the same
 * way.
 */
package com.mivono.han.ui.author

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import com.mivono.han.R
import com.mivono.han.ui.navigation.LocalNavigator
import com.mivono.han.ui.navigation.Route
import com.mivono.pebble.PebbleIcons
import com.mivono.pebble.SearchTopBar

@Composable
fun AuthorPicker(model: AuthorListViewModel = hiltViewModel()) {
    val controller = LocalNavigator.current

    val authors by model.authors.collectAsStateWithLifecycle()
    val query by model.query.collectAsStateWithLifecycle()

    // The key is read as a StateFlow with -2L as its default, so the effect below reruns whenever
    // a new id is written under it. The whole chain is null when there is no current entry.
    val createdAuthorId = controller.currentBackStackEntry?.savedStateHandle
        ?.getStateFlow("createdAuthorId", -2L)
        ?.collectAsStateWithLifecycle()
    // An author created in the editor is picked right away; -2L means none was created.
    LaunchedEffect(createdAuthorId?.value) {
        val id = createdAuthorId?.value ?: return@LaunchedEffect
        if (id == -2L) return@LaunchedEffect
        controller.currentBackStackEntry?.savedStateHandle?.remove<Long>("createdAuthorId")
        // The id goes onto the previous entry before the pop, because after popBackStack that
        // entry is no longer reachable as previousBackStackEntry.
        controller.previousBackStackEntry?.savedStateHandle?.set("selectedAuthorId", id)
        controller.popBackStack()
    }

    Scaffold(
        topBar = {
            SearchTopBar(
                title = stringResource(R.string.author),
                query = query,
                onQueryChange = { model.onQueryChange(it) },
                searchDescription = stringResource(R.string.search),
                onBack = { controller.popBackStack() },
                actions = {
                    IconButton(onClick = { controller.navigate(Route.AuthorEditor()) }) {
                        Icon(PebbleIcons.Add, contentDescription = stringResource(R.string.new_author))
                    }
                }
            )
        },
        content = { padding ->
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(padding),
            ) {
                // The "no author" row is a separate item placed ahead of the authors, so it is
                // still offered when authors is empty.
                item {
                    ListItem(
                        headlineContent = {
                            Text(
                                stringResource(R.string.no_author),
                                style = LocalTextStyle.current.copy(
                                    fontStyle = FontStyle.Italic,
                                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                                )
                            )
                        },
                        // -1L stands for an unknown author.
                        modifier = Modifier.clickable { selectAuthor(controller, -1L) },
                    )
                }
                // Rows are keyed by id so they keep their identity as the list changes; LazyColumn
                // rejects two rows with the same key.
                items(authors, key = { it.id }) { author ->
                    ListItem(
                        headlineContent = { Text(author.name) },
                        modifier = Modifier.clickable { selectAuthor(controller, author.id) },
                    )
                }
            }
        },
    )
}

/**
 * Shared by every row. With no previous entry, nothing is stored, but the pop still runs.
 */
private fun selectAuthor(controller: NavHostController, id: Long) {
    controller.previousBackStackEntry?.savedStateHandle?.set("selectedAuthorId", id)
    controller.popBackStack()
}
