/*
 * Groups the two app-specific colors handed down through LocalExtendedColors.
 */
package com.mivono.han.ui.theme

import androidx.compose.ui.graphics.Color

data class ExtendedColors(
    val squareStroke: Color,
    val copybookPink: Color
)
