/*
 * Compose screen for creating or editing a volume, made of a title field and a list of articles.
 * The title and article list are collected from VolumeEditorViewModel flows. The add button
 * navigates to Route.ArticlePicker. An id found under "selectedArticleId" in the current
 * back-stack entry's saved state is passed to addArticleById and then removed from that state.
 * Save stays disabled until the title has non-blank text, and the view model's save receives the
 * back-stack pop as its completion callback.
 */
package com.mivono.han.ui.volume

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ArrowBack
import androidx.compose.material.icons.rounded.Add
import androidx.compose.material.icons.rounded.Remove
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.mivono.han.R
import com.mivono.han.ui.navigation.LocalNavigator
import com.mivono.han.ui.navigation.Route
import com.mivono.pebble.LocalItemContentPadding
import com.mivono.pebble.PlainTextField
import com.mivono.pebble.Section

/**
 * The opt-in is required because Material3's TopAppBar is marked ExperimentalMaterial3Api.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun VolumeEditor(viewModel: VolumeEditorViewModel = hiltViewModel()) {
    val controller = LocalNavigator.current
    val title by viewModel.title.collectAsStateWithLifecycle()
    val articles by viewModel.articles.collectAsStateWithLifecycle()

    // The chain is null when there is no current back-stack entry. Otherwise it yields the stored
    // id, or -2L when the key is absent.
    val selectedArticleIdFlow = controller.currentBackStackEntry?.savedStateHandle
        ?.getStateFlow("selectedArticleId", -2L)?.collectAsStateWithLifecycle()
    val selectedArticleId = selectedArticleIdFlow?.value

    // Keyed on the id, so this effect reruns each time the collected value changes.
    LaunchedEffect(selectedArticleId) {
        // -2 marks that no article has been picked
        if (selectedArticleIdFlow?.value != -2L) {
            // When a real id is present, it is added to the volume. The key is then removed from
            // the saved state handle, so the handoff value does not stay stored there.
            selectedArticleIdFlow?.value?.let { id ->
                viewModel.addArticleById(id)
                controller.currentBackStackEntry?.savedStateHandle
                    ?.remove<Long>("selectedArticleId")
            }
        }
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = {
                    Text(stringResource(if (viewModel.isEditing) R.string.edit else R.string.create))
                },
                navigationIcon = {
                    IconButton(onClick = { controller.popBackStack() }) {
                        Icon(
                            Icons.AutoMirrored.Rounded.ArrowBack,
                            stringResource(R.string.back)
                        )
                    }
                },
                actions = {
                    TextButton(
                        onClick = { viewModel.save { controller.popBackStack() } },
                        enabled = title.isNotBlank()
                    ) {
                        Text(stringResource(R.string.save))
                    }
                }
            )
        }
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .padding(innerPadding)
                .padding(vertical = 8.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            Section {
                item {
                    // Each keystroke goes through onTitleChange, and the field displays whatever
                    // the title flow emits back.
                    PlainTextField(
                        value = title,
                        onValueChange = viewModel::onTitleChange,
                        modifier = Modifier.fillMaxWidth(),
                        placeholder = stringResource(R.string.title)
                    )
                }
            }

            Section {
                item {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(LocalItemContentPadding.current),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = stringResource(R.string.articles),
                            style = MaterialTheme.typography.titleSmall
                        )
                        // The weighted spacer takes up the free width, which pushes the add button
                        // to the row's end.
                        Spacer(Modifier.weight(1f))
                        IconButton(
                            onClick = { controller.navigate(Route.ArticlePicker) }
                        ) {
                            Icon(Icons.Rounded.Add, stringResource(R.string.new_article))
                        }
                    }
                }
                // Each article gets its own item, in the order the articles flow lists them.
                for (article in articles) {
                    item {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(LocalItemContentPadding.current),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // With weight(1f), the title fills the remaining width, so the remove
                            // button stays at the right edge.
                            Text(
                                text = article.title,
                                modifier = Modifier.weight(1f),
                                style = MaterialTheme.typography.bodyLarge
                            )
                            // Removal is done by article id through the view model, and the row
                            // disappears once the articles flow emits the updated list.
                            IconButton(onClick = { viewModel.removeArticle(article.id) }) {
                                Icon(Icons.Rounded.Remove, "Remove")
                            }
                        }
                    }
                }
            }
        }
    }
}
