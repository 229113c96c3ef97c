/*
 * Renders one character centred over a square grid cell. SquareText derives a font size from
 * squareSize and stacks SquareGrid and then the Text in a Box that fills the parent's constraints,
 * so the cell's drawn size comes from those constraints rather than from squareSize. SquareGrid
 * scales its dash pattern to the width of its canvas.
 */
package com.mivono.han.ui.component

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.Dp

import com.mivono.han.ui.theme.extendedColors

@Composable
fun SquareText(
    c: Char,
    squareSize: Dp,
    modifier: Modifier = Modifier,
    fontFamily: FontFamily? = null,
    strokeColor: Color = MaterialTheme.extendedColors.squareStroke,
    strokeWidth: Float = 1f
) {
    val density = LocalDensity.current
    // The glyph is 71.4% of the square side, converted px to sp, e.g. a 28dp square gives about
    // 20sp at a font scale of 1.
    val charFontSize = with(density) { (squareSize.toPx() * 0.714f).toSp() }

    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // SquareGrid is drawn first so that the character paints on top of the grid lines.
        SquareGrid(
            strokeColor = strokeColor,
            strokeWidth = strokeWidth
        )
        // A space leaves only the empty grid cell.
        if (c != ' ') {
            Text(
                text = c.toString(),
                color = MaterialTheme.colorScheme.onSurface,
                fontSize = charFontSize,
                fontFamily = fontFamily
            )
        }
    }
}

/**
 * Draws a single square grid cell with a solid border and a dashed
 * cross-hair (horizontal + vertical midlines) in [strokeColor].
 */
@Composable
fun SquareGrid(
    modifier: Modifier = Modifier,
    strokeColor: Color = MaterialTheme.extendedColors.squareStroke,
    strokeWidth: Float = 1f
) {
    Canvas(modifier = modifier.fillMaxSize()) {
        val w = size.width
        val h = size.height

        // Solid rectangle border
        drawRect(
            color = strokeColor,
            style = Stroke(width = strokeWidth)
        )

        // Compute interval from the cell width in dp
        val widthDp = w / density
        // Narrower cells get fewer, longer dashes. For example, a 30dp width at density 2 gives w
        // = 60px, interval 14, and dashes and gaps of about 4.3px each.
        val interval = when {
            widthDp <= 20f -> 10
            widthDp <= 40f -> 14
            else -> 18
        }
        val dashGap = w / interval
        // Dash and gap both take w / interval, and the phase shifts the pattern by half a dash.
        // The same effect runs along h for the vertical line, so a non-square canvas ends there on
        // a different point of the pattern.
        val dashEffect = PathEffect.dashPathEffect(
            intervals = floatArrayOf(w / interval, w / interval),
            phase = dashGap / 2f
        )

        // Dashed horizontal midline
        drawLine(
            color = strokeColor,
            start = Offset(0f, h / 2),
            end = Offset(w, h / 2),
            strokeWidth = strokeWidth,
            pathEffect = dashEffect
        )
        // Dashed vertical midline
        drawLine(
            color = strokeColor,
            start = Offset(w / 2, 0f),
            end = Offset(w / 2, h),
            strokeWidth = strokeWidth,
            pathEffect = dashEffect
        )
    }
}
