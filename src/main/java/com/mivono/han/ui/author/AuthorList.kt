/*
 * Lists authors and lets the user search, create, open and delete them, with deletion only after a
 * confirmation dialog. The model supplies the authors and the query as flows. The composable's own
 * state is pendingDelete, the author picked for deletion. A row's delete icon sets it, which shows
 * the dialog. Confirming clears it and calls deleteAuthor with that author's id; cancelling or
 * dismissing only clears it. Each row's content other than the delete button comes from
 * AuthorListItemContent.
 */
package com.mivono.han.ui.author

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.mivono.han.R
import com.mivono.han.model.Author
import com.mivono.han.ui.component.ListOverlay
import com.mivono.han.ui.navigation.LocalNavigator
import com.mivono.han.ui.navigation.Route
import com.mivono.pebble.PebbleIcons
import com.mivono.pebble.SearchTopBar

/** Every author, reached from Settings: search, open in AuthorEditor, create, or delete. */
@Composable
fun AuthorList(model: AuthorListViewModel = hiltViewModel()) {
    val controller = LocalNavigator.current
    val authors by model.authors.collectAsStateWithLifecycle()
    val query by model.query.collectAsStateWithLifecycle()
    // The author waiting for the delete confirmation, or null while no dialog is shown.
    var pendingDelete by remember { mutableStateOf<Author?>(null) }
    // Keyed on authors and controller, so it is recreated whenever the list changes. It is built
    // from the same list the rows below index into.
    val itemContent = remember(authors, controller) { AuthorListItemContent(authors, controller) }

    Scaffold(
        topBar = {
            SearchTopBar(
                title = stringResource(R.string.authors),
                query = query,
                onQueryChange = model::onQueryChange,
                onBack = { controller.popBackStack() },
                searchDescription = stringResource(R.string.search),
                backDescription = stringResource(R.string.back),
                searchButtonDescription = stringResource(R.string.search),
                actions = {
                    IconButton(onClick = { controller.navigate(Route.AuthorEditor()) }) {
                        Icon(PebbleIcons.Add, contentDescription = stringResource(R.string.create))
                    }
                },
            )
        },
    ) { innerPadding ->
        Box(Modifier.fillMaxSize().padding(innerPadding)) {
            LazyColumn(Modifier.fillMaxSize()) {
                // Rows are built by index rather than by element but keyed by author id, so they
                // keep their state across search changes. Each index is valid only against this
                // same authors list.
                items(authors.size, key = { authors[it].id }) { index ->
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Box(Modifier.weight(1f)) { itemContent(this@items, index) }
                        // Stores the Author itself, not the index, so the dialog names and deletes
                        // the author the user tapped even if the list changes first.
                        IconButton(onClick = { pendingDelete = authors[index] }) {
                            Icon(Icons.Default.Delete, contentDescription = stringResource(R.string.delete))
                        }
                    }
                }
            }
            ListOverlay(
                isEmpty = authors.isEmpty(),
                query = query,
                emptyTitle = stringResource(R.string.no_authors),
                emptyIcon = Icons.Default.Person,
                noResultIcon = Icons.Default.Search,
            )
        }
    }
    // The dialog sits outside the Scaffold and shows whenever pendingDelete is non-null. Both
    // buttons and dismissal end by setting it back to null.
    pendingDelete?.let { author ->
        AlertDialog(
            onDismissRequest = { pendingDelete = null },
            confirmButton = {
                TextButton(onClick = {
                    pendingDelete = null
                    model.deleteAuthor(author.id)
                }) { Text(stringResource(R.string.delete)) }
            },
            dismissButton = {
                TextButton(onClick = { pendingDelete = null }) { Text(stringResource(R.string.cancel)) }
            },
            title = { Text(stringResource(R.string.delete_author_title)) },
            text = { Text(author.displayTitle) },
        )
    }
}
