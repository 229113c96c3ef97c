/*
 * Builds the app theme from the dark flag. It picks the accent and stroke colors, provides the
 * extended colors, then wraps content in MaterialTheme with the shared typography.
 */
package com.mivono.han.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import com.mivono.pebble.iosGroupedColorScheme

/**
 * Returns whatever the nearest provider set, so inside HanTheme it follows darkTheme.
 */
val MaterialTheme.extendedColors: ExtendedColors
    @Composable
    get() = LocalExtendedColors.current

@Composable
fun HanTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit,
) {
    val colorScheme = iosGroupedColorScheme(
        isDark = darkTheme,
        accent = if (darkTheme) Blue80 else Blue40,
    )

    // The provider wraps MaterialTheme, so content can read both color sets. Copybook pink is the
    // same in both modes.
    CompositionLocalProvider(
        LocalExtendedColors provides ExtendedColors(
            squareStroke = if (darkTheme) SquareStrokeDark else SquareStrokeLight,
            copybookPink = CopybookPink,
        )
    ) {
        MaterialTheme(
            colorScheme = colorScheme,
            typography = Typography,
            content = content,
        )
    }
}
