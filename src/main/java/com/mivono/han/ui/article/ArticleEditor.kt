/*
 * Shows a screen for writing a new article or editing an existing one. Its title, author and body
 * fields are bound to state flows in ArticleEditorViewModel, and each edit goes straight to the
 * model's change handlers. The author row opens an author picker, which hands its choice back
 * through this screen's back stack entry saved state. A LaunchedEffect forwards that id to the
 * model and then clears the key. Saving calls model.save, puts any returned id into the previous
 * entry's saved state under "createdArticleId", and pops this screen.
 */
package com.mivono.han.ui.article

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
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
import com.mivono.han.ui.navigation.Route
import com.mivono.han.ui.navigation.LocalNavigator
import com.mivono.pebble.LocalItemContentPadding
import com.mivono.pebble.PlainTextField
import com.mivono.pebble.Section

/**
 * The model defaults to a Hilt-provided view model. Its flows are collected with
 * collectAsStateWithLifecycle, so collection pauses while the screen is below the started state.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ArticleEditor(model: ArticleEditorViewModel = hiltViewModel()) {
    val navController = LocalNavigator.current
    val title by model.title.collectAsStateWithLifecycle()
    val content by model.content.collectAsStateWithLifecycle()
    val author by model.selectedAuthor.collectAsStateWithLifecycle()

    // Author id handed back by the author picker; -2 means nothing was picked
    val pickedAuthorIdFlow = navController.currentBackStackEntry
        ?.savedStateHandle
        ?.getStateFlow("selectedAuthorId", -2L)
    // When there is no current back stack entry, both the flow and this state are null, and the
    // effect below returns at once.
    val pickedAuthorId = pickedAuthorIdFlow?.collectAsStateWithLifecycle()
    // The effect is keyed on the picked value, so it runs again each time the picker writes a
    // different id back.
    LaunchedEffect(pickedAuthorId?.value) {
        val authorId = pickedAuthorId?.value ?: return@LaunchedEffect
        if (authorId == -2L) return@LaunchedEffect
        model.onAuthorSelectedById(authorId)
        // The key is removed once the model has the id. A later getStateFlow call on this handle
        // then starts from the -2 default instead of the old id.
        navController.currentBackStackEntry?.savedStateHandle?.remove<Long>("selectedAuthorId")
    }

    // The save button is enabled only when both title and content contain non-whitespace text. A
    // blank field, such as "   ", keeps it disabled.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(if (model.isEditing) R.string.edit else R.string.create)) },
                navigationIcon = {
                    IconButton(onClick = {
                        navController.popBackStack()
                    }) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, null)
                    }
                },
                actions = {
                    TextButton(onClick = {
                        model.save { savedArticleId ->
                            savedArticleId?.let { articleId ->
                                navController.previousBackStackEntry?.savedStateHandle?.set(
                                    "createdArticleId",
                                    articleId
                                )
                            }
                            // The pop happens inside the save callback, so the screen closes only
                            // after the model reports back. A null id skips the hand-off to the
                            // previous screen but still pops.
                            navController.popBackStack()
                        }
                    }, enabled = !title.isBlank() && !content.isBlank()) {
                        Text(
                            stringResource(R.string.save)
                        )
                    }
                }
            )
        },
    ) { innerPadding ->
        Column(
            modifier = Modifier.padding(innerPadding).padding(vertical = 8.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            Section() {
                // 标题
                item {
                    PlainTextField(
                        value = title,
                        onValueChange = model::onTitleChange,
                        modifier = Modifier.fillMaxWidth(),
                        placeholder = stringResource(R.string.title)
                    )
                }

                // 作者
                item {
                    // The picker route gets the selected author's id, or -1 when no author is
                    // selected. The padding comes after clickable, so the whole padded row is the
                    // touch target.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable(onClick = {
                                navController.navigate(Route.AuthorPicker(author?.id ?: -1L))
                            })
                            .padding(LocalItemContentPadding.current),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text(
                            stringResource(R.string.author),
                            style = MaterialTheme.typography.bodyLarge
                        )
                        // The weighted spacer takes up the free width and pushes the author name
                        // and arrow to the trailing edge.
                        Spacer(Modifier.weight(1f))
                        // When no author is selected, the no_author string is shown instead of a
                        // name.
                        Text(
                            author?.displayTitle ?: stringResource(R.string.no_author),
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.bodyMedium
                        )
                        Icon(
                            imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                            contentDescription = null,
                            tint = MaterialTheme.colorScheme.onSurfaceVariant,
                        )
                    }
                }
            }
            // 内容
            Section() {
                item {
                    // Unlike the title field, the body sets singleLine to false so the text can
                    // wrap and span several lines.
                    PlainTextField(
                        value = content,
                        onValueChange = model::onContentChange,
                        modifier = Modifier.fillMaxWidth(),
                        placeholder = stringResource(R.string.content),
                        singleLine = false
                    )
                }
            }
        }
    }
}
