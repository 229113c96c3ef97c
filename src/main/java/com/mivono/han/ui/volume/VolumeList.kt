/*
 * Shows the searchable list of volumes, driven by three flows from VolumeListViewModel: the
 * filtered volumes, the search query and an initializing flag. The top bar sends query edits back
 * to the view model, which then emits the matching volumes. While initializing, a centred spinner
 * takes the place of the list; afterwards the rows are shown with ListOverlay stacked above them.
 * Navigation comes from composition locals, so the caller must provide LocalNavigator, while
 * LocalOpenSettings and LocalWindowState may be null.
 */
package com.mivono.han.ui.volume

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.LibraryBooks
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import com.mivono.han.R
import com.mivono.han.model.Volume
import com.mivono.han.ui.component.ListOverlay
import com.mivono.han.ui.navigation.LocalNavigator
import com.mivono.han.ui.navigation.LocalOpenSettings
import com.mivono.han.ui.navigation.LocalWindowState
import com.mivono.han.ui.navigation.Route
import com.mivono.han.ui.navigation.WindowState
import com.mivono.pebble.SearchTopBar

@Composable
fun VolumeList(
    viewModel: VolumeListViewModel = hiltViewModel(),
) {
    // These are read from composition locals, not passed in, so the same screen works under any
    // host that provides them.
    val nav = LocalNavigator.current
    val openSettings = LocalOpenSettings.current
    val windowState = LocalWindowState.current
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED, and each
    // new value triggers recomposition.
    val volumes by viewModel.volumes.collectAsStateWithLifecycle()
    val query by viewModel.query.collectAsStateWithLifecycle()
    val isInitializing by viewModel.isInitializing.collectAsStateWithLifecycle()

    Scaffold(
        topBar = {
            SearchTopBar(
                title = stringResource(R.string.volumes),
                query = query,
                onQueryChange = { viewModel.onQueryChange(it) },
                searchDescription = stringResource(R.string.search),
                searchButtonDescription = stringResource(R.string.search),
                actions = {
                    IconButton(onClick = { nav.navigate(Route.VolumeEditor()) }) {
                        // The editor route is built with its default arguments, with no volume id
                        // taken from the list.
                        Icon(Icons.Default.Add, contentDescription = "Add Volume")
                    }
                    IconButton(onClick = { openSettings?.invoke() ?: nav.navigate(Route.Settings) }) {
                        // A provided settings callback takes precedence; only when
                        // LocalOpenSettings is null does the elvis fall back to navigating to
                        // Route.Settings on the same navigator.
                        Icon(Icons.Default.Settings, contentDescription = "settings")
                    }
                },
            )
        },
        content = { innerPadding ->
            if (isInitializing) {
                // While initializing, the whole content is this spinner, so the list and overlay
                // are not composed at all.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(innerPadding),
                    contentAlignment = Alignment.Center,
                ) { CircularProgressIndicator() }
            } else {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(innerPadding),
                    contentAlignment = Alignment.TopStart,
                ) {
                    // Keying rows by volume id keeps each row's identity stable as filtering adds
                    // or removes items; LazyColumn requires these keys to be unique.
                    LazyColumn(modifier = Modifier.fillMaxSize()) {
                        items(
                            volumes,
                            key = { it.id },
                        ) { volume ->
                            VolumeListItem(volume, windowState, nav)
                        }
                    }
                    // Being declared after the list in the same Box, the overlay is drawn on top
                    // of it, and it receives both the empty flag and the current query.
                    ListOverlay(
                        isEmpty = volumes.isEmpty(),
                        query = query,
                        emptyTitle = stringResource(R.string.no_volumes),
                        emptyIcon = Icons.AutoMirrored.Filled.LibraryBooks,
                        noResultIcon = Icons.Default.Search,
                    )
                }
            }
        },
    )
}

/** One volume row: a tap records the volume in the window state and opens its detail. */
@Composable
private fun VolumeListItem(volume: Volume, windowState: WindowState?, nav: NavHostController) {
    ListItem(
        headlineContent = { Text(volume.title) },
        modifier = Modifier.clickable {
            // The window state is updated before navigating; when windowState is null, the tap
            // only navigates.
            windowState?.volumeId = volume.id
            nav.navigate(Route.VolumeDetail(volume.id))
        },
    )
}
