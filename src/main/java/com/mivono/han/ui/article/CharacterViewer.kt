/*
 * Shows one character per page in a horizontal pager, each drawn as a large square in the user's
 * chosen font. The view model provides the characters and the font path as flows, plus
 * initialIndex, the page to open on. The font path becomes a font family again only when the path
 * changes. The pager exists only while characters is non-empty, and its page count follows the
 * current list size.
 */
package com.mivono.han.ui.article

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.min
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.mivono.han.R
import com.mivono.han.ui.component.SquareText
import com.mivono.han.ui.navigation.LocalNavigator
import com.mivono.han.ui.settings.fontFamilyFromPath

/** Pages through the article's characters one large square cell at a time. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CharacterViewer(model: CharacterViewerViewModel = hiltViewModel()) {
    val navController = LocalNavigator.current
    val characters by model.characters.collectAsStateWithLifecycle()
    val fontPath by model.fontFamily.collectAsStateWithLifecycle()
    val context = LocalContext.current
    // Keying on fontPath rebuilds the family only when the path changes, not on every
    // recomposition such as a page swipe.
    val family = remember(fontPath) { fontFamilyFromPath(fontPath, context) }

    Scaffold(
        topBar = {
            TopAppBar(
                title = {},
                navigationIcon = {
                    IconButton(onClick = { navController.popBackStack() }) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.back))
                    }
                },
            )
        },
    ) { innerPadding ->
        // The pager is created once the characters have loaded, so it starts at initialIndex
        // rather than at an empty first page.
        if (characters.isNotEmpty()) {
            // initialPage is read only when the state is first remembered, so a later change to
            // initialIndex does not move the pager. The page-count lambda reads characters.size
            // each time, so a changed list resizes the pager.
            val pagerState = rememberPagerState(initialPage = model.initialIndex) { characters.size }
            HorizontalPager(pagerState, Modifier.fillMaxSize().padding(innerPadding)) { page ->
                BoxWithConstraints(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    // The side is the smaller bound less 32dp. For example, a 400×700dp page gives
                    // 368dp. Since the Box is centred, that leaves 16dp on each side along the
                    // shorter axis.
                    val side = min(maxWidth, maxHeight) - 32.dp
                    Box(Modifier.size(side)) {
                        SquareText(characters[page], side, fontFamily = family)
                    }
                }
            }
        }
    }
}
