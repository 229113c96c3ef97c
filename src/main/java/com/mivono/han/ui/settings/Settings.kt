/*
 * Renders the settings screen from view-model state. Settings collects dark mode, font path and
 * sample text, turns the path into a Compose FontFamily, and passes these values and callbacks to
 * SettingsContent. SettingsContent only draws the screen and reports taps. Navigation goes through
 * LocalNavigator routes, and the back arrow falls back to LocalCloseSettings when nothing can be
 * popped. The preview calls SettingsContent directly with empty values, so it needs no view model
 * or navigator.
 */
package com.mivono.han.ui.settings

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.ListItemDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.mivono.han.R
import com.mivono.han.ui.navigation.Route
import com.mivono.han.ui.navigation.LocalCloseSettings
import com.mivono.han.ui.navigation.LocalNavigator
import com.mivono.han.ui.theme.HanTheme
import com.mivono.pebble.Section

/**
 * This stateful entry point connects model state and navigation to SettingsContent; the model
 * defaults to hiltViewModel, so callers normally pass no argument.
 */
@Composable
fun Settings(model: SettingsViewModel = hiltViewModel()) {
    val navigator = LocalNavigator.current
    val closeSettings = LocalCloseSettings.current
    // The context is read here because fontFamilyFromPath needs it inside remember, which is not a
    // composable scope.
    val context = LocalContext.current
    // Lifecycle-aware collection stops reading the flows while the screen is below the started
    // state, then resumes from their current values.
    val isDarkMode by model.isDarkMode.collectAsStateWithLifecycle()
    val fontFamily by model.fontFamily.collectAsStateWithLifecycle()
    val fontSampleText by model.fontSampleText.collectAsStateWithLifecycle()
    val family =
        remember(fontFamily) {
            fontFamilyFromPath(fontFamily, context)
        }
    SettingsContent(
        isDarkMode = isDarkMode,
        fontFamily = fontFamily,
        fontSampleText = fontSampleText,
        composeFontFamily = family,
        onToggleDarkMode = model::toggleDarkMode,
        onNavigateToFontPicker = { navigator.navigate(Route.FontPicker) },
        onNavigateToArticleList = { navigator.navigate(Route.ArticleList) },
        onNavigateToAuthorList = { navigator.navigate(Route.AuthorList) },
        onNavigateBack = {
            // Nothing left to pop: close the settings window instead
            if (!navigator.popBackStack() && closeSettings != null) {
                closeSettings()
            }
        },
    )
}

/**
 * Every value arrives as a parameter, so both Settings and the preview can drive this body; the
 * opt-in covers the experimental TopAppBar.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SettingsContent(
    isDarkMode: Boolean,
    fontFamily: String,
    fontSampleText: String,
    composeFontFamily: FontFamily?,
    onToggleDarkMode: () -> Unit,
    onNavigateToFontPicker: () -> Unit,
    onNavigateToArticleList: () -> Unit,
    onNavigateToAuthorList: () -> Unit,
    onNavigateBack: () -> Unit,
) {
    // A transparent container lets the items show whatever is drawn behind them instead of
    // ListItem's own container color; one instance is shared by all four items.
    val listItemColors = ListItemDefaults.colors(containerColor = Color.Transparent)
    // The Scaffold padding pv is applied after verticalScroll, so the space reserved for the top
    // bar lies inside the scrolled content and scrolls with it.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(text = stringResource(R.string.settings)) },
                navigationIcon = {
                    IconButton(onClick = onNavigateBack) {
                        Icon(
                            painter = painterResource(id = R.drawable.arrow_back),
                            contentDescription = null,
                        )
                    }
                },
            )
        },
    ) { pv ->
        Column(
            modifier =
                Modifier
                    .verticalScroll(rememberScrollState())
                    .padding(pv)
                    .padding(vertical = 8.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            Section(header = { Text(stringResource(R.string.reading)) }) {
                item {
                    // fontDisplayName runs again only when the path changes; when it returns null,
                    // the follow-system label is shown in its place.
                    val fontName =
                        remember(fontFamily) {
                            fontDisplayName(fontFamily)
                        }
                    ListItem(
                        headlineContent = {
                            Column {
                                Text(text = stringResource(R.string.fonts))
                                Text(
                                    text = fontName
                                        ?: stringResource(R.string.follow_system),
                                    style = MaterialTheme.typography.bodyMedium,
                                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                                )
                                // Empty sample text, as in the preview, falls back to a fixed
                                // sample string; a null composeFontFamily leaves the text in the
                                // default font.
                                Text(
                                    text = fontSampleText.ifEmpty { "百善孝为先" },
                                    fontFamily = composeFontFamily,
                                    fontSize = 24.sp,
                                )
                            }
                        },
                        modifier = Modifier.clickable(onClick = onNavigateToFontPicker),
                        colors = listItemColors,
                    )
                }
            }
            Section {
                item {
                    ListItem(
                        headlineContent = { Text(text = stringResource(R.string.articles)) },
                        modifier = Modifier.clickable(onClick = onNavigateToArticleList),
                        colors = listItemColors,
                    )
                }
                item {
                    ListItem(
                        headlineContent = { Text(text = stringResource(R.string.authors)) },
                        modifier = Modifier.clickable(onClick = onNavigateToAuthorList),
                        colors = listItemColors,
                    )
                }
            }
            Section {
                item {
                    // The switch ignores its new value and calls onToggleDarkMode, so its position
                    // changes only once isDarkMode comes back changed from the model.
                    ListItem(
                        headlineContent = { Text(text = stringResource(R.string.dark_mode)) },
                        trailingContent = {
                            Switch(
                                checked = isDarkMode,
                                onCheckedChange = { onToggleDarkMode() },
                            )
                        },
                        colors = listItemColors,
                    )
                }
            }
        }
    }
}

/**
 * The preview passes an empty path, empty sample text and a null FontFamily, so it shows the
 * fallback sample in the default font with no-op callbacks.
 */
@Preview
@Composable
private fun SettingsPreview() {
    HanTheme {
        SettingsContent(
            isDarkMode = false,
            fontFamily = "",
            fontSampleText = "",
            composeFontFamily = null,
            onToggleDarkMode = {},
            onNavigateToFontPicker = {},
            onNavigateToArticleList = {},
            onNavigateToAuthorList = {},
            onNavigateBack = {},
        )
    }
}
