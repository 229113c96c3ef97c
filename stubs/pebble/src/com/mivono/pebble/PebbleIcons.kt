// Stand-in for the maker's pebble component library, which cannot be had here: only what the app calls.
package com.mivono.pebble

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Add
import androidx.compose.ui.graphics.vector.ImageVector

/** Icons of the library. */
object PebbleIcons {
    val Add: ImageVector get() = Icons.Rounded.Add
}
