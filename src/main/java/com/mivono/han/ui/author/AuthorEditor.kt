/*
 * Shows a create-or-edit screen for an author, with a name text field and a dynasty picker backed
 * by the view model's state. Each edit goes to a model callback, and the model's name and dynasty
 * flows feed the new values back into the screen. Save runs the model's save and, once its
 * callback fires, may hand an id to the previous screen before navigating back.
 */
package com.mivono.han.ui.author

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.mivono.han.R
import com.mivono.han.model.Dynasty
import com.mivono.han.ui.navigation.LocalNavigator
import com.mivono.pebble.Picker
import com.mivono.pebble.PlainTextField
import com.mivono.pebble.Section

/**
 * TopAppBar is an experimental Material3 API, so this opt-in is required.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AuthorEditor(model: AuthorEditorViewModel = hiltViewModel()) {
    val nav = LocalNavigator.current
    // Lifecycle-aware collection pauses while the screen is not started; name also gates the Save
    // button, so blank or whitespace-only names cannot be saved.
    val name by model.name.collectAsStateWithLifecycle()
    val dynasty by model.dynasty.collectAsStateWithLifecycle()

    // Content must apply innerPadding so it is not drawn under the top bar.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(if (model.isEditing) stringResource(R.string.edit) else stringResource(R.string.create)) },
                navigationIcon = {
                    IconButton(onClick = { nav.popBackStack() }) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.back))
                    }
                },
                actions = {
                    TextButton(
                        onClick = {
                            model.save { id ->
                                // Hand the new author's id back to the previous screen
                                if (id != null) {
                                    // The value is stored only if a previous back stack entry
                                    // exists, and the previous screen must read the same key.
                                    nav.previousBackStackEntry?.savedStateHandle?.set("createdAuthorId", id)
                                }
                                // Back navigation waits for the model's save callback, and it
                                // happens whether or not an id arrived.
                                nav.popBackStack()
                            }
                        },
                        enabled = name.isNotBlank(),
                    ) { Text(stringResource(R.string.save)) }
                },
            )
        },
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .padding(innerPadding)
                .padding(vertical = 8.dp),
        ) {
            Section {
                item {
                    // The field shows the model's name flow, so typed text appears only after
                    // onNameChange updates that flow.
                    PlainTextField(
                        value = name,
                        onValueChange = model::onNameChange,
                        modifier = Modifier.fillMaxWidth(),
                        placeholder = stringResource(R.string.name_label),
                    )
                }
                item {
                    // Both the shown value and each option label come from displayName, and the
                    // options list every Dynasty entry in declaration order.
                    Picker(
                        title = stringResource(R.string.dynasty),
                        value = dynasty.displayName,
                        options = Dynasty.entries.toList(),
                        labelOf = { it.displayName },
                        onValueChange = model::onDynastyChange,
                    )
                }
            }
        }
    }
}
