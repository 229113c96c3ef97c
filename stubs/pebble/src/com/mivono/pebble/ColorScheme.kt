// Stand-in for the maker's pebble component library, which cannot be had here: only what the app calls.
package com.mivono.pebble

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.ui.graphics.Color

/** Grouped-list colours: a grey (light) or black (dark) background under lighter sections, [accent] as primary. */
fun iosGroupedColorScheme(isDark: Boolean, accent: Color): ColorScheme =
    if (isDark) {
        darkColorScheme(
            primary = accent,
            background = Color.Black,
            surface = Color.Black,
            surfaceContainerLowest = Color(0xFF1C1C1E),
        )
    } else {
        lightColorScheme(
            primary = accent,
            background = Color(0xFFF2F2F7),
            surface = Color(0xFFF2F2F7),
            surfaceContainerLowest = Color.White,
        )
    }
