/*
 * Draws one line of text over a thin box split into three equal horizontal bands by lines at one
 * third and two thirds of its height. A Box stacks a Canvas and the Text. The Box's size comes
 * from the caller's modifier and the text, and the Canvas only follows that size.
 */
package com.mivono.han.ui.component

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit

import com.mivono.han.ui.theme.extendedColors

/**
 * 带有中间水平线的文字容器
 */
@Composable
fun LinedText(
    text: String,
    fontSize: TextUnit,
    modifier: Modifier = Modifier,
    fontFamily: FontFamily? = null,
    strokeColor: Color = MaterialTheme.extendedColors.squareStroke,
    textAlign: TextAlign = TextAlign.Start
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // matchParentSize lets the grid take the Box's measured size without adding to it, so the
        // frame tracks the text and modifier.
        Canvas(
            modifier = Modifier.matchParentSize()
        ) {
            // For a 90 by 60 box, the inner lines sit at y = 20 and y = 40.
            val w = size.width
            val h = size.height

            // 外框
            drawRect(
                color = strokeColor,
                style = Stroke(width = 0.5f)
            )

            // 中间水平线
            drawLine(
                color = strokeColor,
                start = Offset(0f, h / 3),
                end = Offset(w, h / 3),
                strokeWidth = 0.5f
            )

            drawLine(
                color = strokeColor,
                start = Offset(0f, h * 2 / 3),
                end = Offset(w, h * 2 / 3),
                strokeWidth = 0.5f
            )
        }

        // The Text spans the full width, so textAlign sets its horizontal position. maxLines = 1
        // keeps long text on one line instead of growing the box.
        Text(
            text = text,
            modifier = Modifier.fillMaxWidth().align(Alignment.Center),
            color = MaterialTheme.colorScheme.onSurface,
            fontSize = fontSize,
            fontFamily = fontFamily,
            textAlign = textAlign,
            maxLines = 1
        )
    }
}
