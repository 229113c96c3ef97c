/*
 * Shows a font selection screen that lists fonts bundled in the app's assets, a follow-system
 * entry and the font files found in /system/fonts, each previewing the user's sample text in its
 * own typeface. The search box narrows the bundled and system lists by display name, and system
 * fonts are further limited to those that have a glyph for the first sample character. Tapping a
 * row passes the font's path to the view model, or an empty string for follow-system, and then
 * pops back. The helper functions below turn such a stored path back into a display name, an
 * Android Typeface or a Compose FontFamily. A path with the "asset:" prefix is loaded from the app
 * assets and so needs a Context.
 */
package com.mivono.han.ui.settings

import android.content.Context
import android.graphics.Paint
import android.graphics.Typeface
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.ListItemDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.sp
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.mivono.han.R
import com.mivono.han.ui.navigation.LocalNavigator
import com.mivono.pebble.Section
import java.io.File

/**
 * Shown and tested for glyph support whenever the sample text is empty.
 */
private const val DEFAULT_SAMPLE = "百善孝为先"

/**
 * Paths carry an "asset:" prefix so that typefaceFromPath loads them from the app assets;
 * fontDisplayName matches these exact paths to return the names given here.
 */
private val BUNDLED_FONTS =
  listOf(
    SystemFont("LXGW WenKai GB", "asset:fonts/霞鹜文楷GB.ttf"),
    SystemFont("Alimama DongFang DaKai", "asset:fonts/DongFangDaKai.otf"),
  )

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FontPicker(viewModel: FontPickerViewModel = hiltViewModel()) {
  val nav = LocalNavigator.current
  val sampleText by viewModel.sampleText.collectAsStateWithLifecycle()
  // The query is saved with TextFieldValue.Saver, so the text and cursor survive configuration
  // changes, as does the expanded flag below.
  var search by rememberSaveable(stateSaver = TextFieldValue.Saver) { mutableStateOf(TextFieldValue()) }
  var searchExpanded by rememberSaveable { mutableStateOf(false) }
  val focusRequester = remember { FocusRequester() }
  val context = LocalContext.current
  val searchQuery = search.text
  // Only the first sample character is tested for support; an empty sample tests the first
  // character of the default sample that is shown in its place.
  val charForSupport = remember(sampleText) { sampleText.ifEmpty { DEFAULT_SAMPLE }.first() }
  // Keyed on nothing, so the system font directory is scanned once for as long as this composition
  // keeps the value.
  val systemFonts = remember { getSystemFonts() }
  val filteredBundled = remember(searchQuery) {
    BUNDLED_FONTS.filter {
      searchQuery.isEmpty() || it.displayName.contains(searchQuery, ignoreCase = true)
    }
  }
  // System fonts are also limited to those that can render the first sample character
  val filteredSystem = remember(systemFonts, searchQuery, charForSupport) {
    systemFonts
      .filter { searchQuery.isEmpty() || it.displayName.contains(searchQuery, ignoreCase = true) }
      .filter { isFontSupportingCharacter(it.filePath, charForSupport) }
  }

  Scaffold(
    topBar = {
      TopAppBar(
        title = {
          if (searchExpanded) {
            TextField(
              search,
              onValueChange = { search = it },
              modifier = Modifier.fillMaxWidth().focusRequester(focusRequester),
              placeholder = { Text("Search") },
              singleLine = true,
              colors = TextFieldDefaults.colors(
                focusedContainerColor = Color.Transparent,
                unfocusedContainerColor = Color.Transparent,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent
              )
            )
            // Runs each time the field enters composition, which happens whenever search is
            // expanded, so the field takes focus right away.
            LaunchedEffect(Unit) { focusRequester.requestFocus() }
          } else {
            Text(stringResource(R.string.select_a_font))
          }
        },
        navigationIcon = {
          IconButton(onClick = { nav.popBackStack() }) {
            Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
          }
        },
        actions = {
          if (searchExpanded) {
            IconButton(
              onClick = { searchExpanded = false; search = TextFieldValue() }
            ) {
              Icon(imageVector = Icons.Default.Close, contentDescription = null)
            }
          } else {
            IconButton(onClick = { searchExpanded = true }) {
              Icon(imageVector = Icons.Default.Search, contentDescription = null)
            }
          }
        }
      )
    }
  ) { innerPadding ->
    LazyColumn(
      modifier = Modifier.fillMaxSize().padding(innerPadding)
    ) {
      item {
        Section(header = { Text("Sample text") }) {
          item {
            ListItem(
              headlineContent = {},
              trailingContent = {
                TextField(
                  value = sampleText,
                  onValueChange = { viewModel.setSampleText(it) },
                  textStyle = MaterialTheme.typography.bodyLarge.copy(fontSize = 20.sp),
                  placeholder = { Text(DEFAULT_SAMPLE) },
                  singleLine = true,
                  colors = TextFieldDefaults.colors(
                    focusedContainerColor = Color.Transparent,
                    unfocusedContainerColor = Color.Transparent,
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent
                  )
                )
              },
              colors = ListItemDefaults.colors(containerColor = Color.Transparent)
            )
          }
        }
      }

      // File paths serve as stable keys; bundled paths all start with "asset:", so they cannot
      // clash with the absolute system paths.
      items(count = filteredBundled.size, key = { filteredBundled[it].filePath }) { idx ->
        val font = filteredBundled[idx]
        // The context is needed for asset paths; a null result leaves the preview in the default
        // font.
        val fontFamily = remember(font.filePath) { fontFamilyFromPath(font.filePath, context) }
        FontItem(font.displayName, sampleText, fontFamily) {
          viewModel.setFontFamily(font.filePath)
          nav.popBackStack()
        }
      }

      item {
        // Not filtered by the search query, so this row stays visible between the two lists.
        FontItem(stringResource(R.string.follow_system), sampleText, FontFamily.Default) {
          // An empty path stands for the system default: fontDisplayName and typefaceFromPath both
          // return null for it.
          viewModel.setFontFamily("")
          nav.popBackStack()
        }
      }

      items(count = filteredSystem.size, key = { filteredSystem[it].filePath }) { idx ->
        val font = filteredSystem[idx]
        val fontFamily = remember(font.filePath) { fontFamilyFromPath(font.filePath, context) }
        FontItem(font.displayName, sampleText, fontFamily) {
          viewModel.setFontFamily(font.filePath)
          nav.popBackStack()
        }
      }
    }
  }
}

@Composable
private fun FontItem(name: String, sampleText: String, fontFamily: FontFamily?, onClick: () -> Unit) {
  ListItem(
    headlineContent = {
      Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
      ) {
        Text(
          text = name,
          color = MaterialTheme.colorScheme.onSurfaceVariant,
          style = MaterialTheme.typography.bodyMedium
        )
        // Falls back to the same default sample whose first character the system list was checked
        // against.
        Text(
          text = sampleText.ifEmpty { DEFAULT_SAMPLE },
          fontSize = 36.sp,
          fontFamily = fontFamily
        )
      }
    },
    modifier = Modifier.clickable(onClick = onClick)
  )
}

fun getSystemFonts(): List<SystemFont> {
  val systemFontsDir = File("/system/fonts/")
  // listFiles gives null when the directory is missing or unreadable, which yields an empty list
  // here.
  val files = systemFontsDir.listFiles() ?: return emptyList()
  return files
    .filter { it.extension in listOf("ttf", "otf", "ttc") }
    .map {
      // For example, "NotoSerif-Bold.ttf" becomes "NotoSerif" once a dash and capital letter start
      // a suffix, and "Roboto[wdth,wght].ttf" becomes "Roboto" after the bracket part is dropped.
      val displayName = it.nameWithoutExtension
        .replace(Regex("-[A-Z].*$"), "")
        .replace(Regex("\\[.*]"), "")
      // distinctBy then keeps only the first file with each name in listFiles order, so the
      // weights of one family collapse into a single row.
      SystemFont(displayName, it.absolutePath)
    }
    .distinctBy { it.displayName }
    .sortedBy { it.displayName }
}

/**
 * Maps a stored path to a readable name, with null for the empty follow-system path.
 */
fun fontDisplayName(path: String): String? {
  if (path.isEmpty()) return null
  val bundled = BUNDLED_FONTS.firstOrNull { it.filePath == path }
  if (bundled != null) return bundled.displayName
  // Applies the same cleanup as getSystemFonts, so "/system/fonts/NotoSerif-Bold.ttf" gives
  // "NotoSerif"; a name without a dot keeps its whole file name.
  return path.substringAfterLast("/")
    .substringBeforeLast(".")
    .replace(Regex("-[A-Z].*$"), "")
    .replace(Regex("\\[.*]"), "")
}

fun fontFamilyFromPath(path: String, context: Context? = null): FontFamily? {
  val nativeTf = typefaceFromPath(path, context) ?: return null
  // Wraps the platform Typeface so that Compose Text can use it.
  return FontFamily(androidx.compose.ui.text.font.Typeface(nativeTf))
}

fun typefaceFromPath(path: String, context: Context? = null): android.graphics.Typeface? {
  if (path.isEmpty()) return null
  return try {
    if (path.startsWith("asset:")) {
      val assetPath = path.removePrefix("asset:")
      // Without a context, an asset font cannot be opened and the result is null.
      val assetManager = context?.assets ?: return null
      // The remaining path is relative to the assets root, for example "fonts/DongFangDaKai.otf".
      android.graphics.Typeface.createFromAsset(assetManager, assetPath)
    } else {
      android.graphics.Typeface.createFromFile(path)
    }
  } catch (_: Exception) {
    null
  }
}

/**
 * Only plain file paths work here, which is why it is applied to system fonts and never to the
 * "asset:" entries.
 */
private fun isFontSupportingCharacter(filePath: String, char: Char): Boolean {
  return try {
    val typeface = Typeface.createFromFile(filePath)
    val paint = Paint().apply {
      this.typeface = typeface
    }
    // hasGlyph reports whether this typeface can draw the character itself, not through a fallback
    // font.
    paint.hasGlyph(char.toString())
  } catch (e: Exception) {
    // A file that cannot be loaded counts as not supporting the character, so it is dropped from
    // the list.
    false
  }
}
