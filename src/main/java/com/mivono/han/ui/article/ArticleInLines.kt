/*
 * Shows an article as a scrolling column of lines that are pre-broken to fit the available width,
 * each drawn at a fixed 30sp size. The box constraints, minus the side padding, give a pixel
 * width. breakTextIntoLines measures the title and content with an android.graphics.Paint against
 * that width, using the typeface loaded from fontPath. The resulting line lists are cached with
 * remember and turned into a LazyListScope block, which LazyColumn renders through LinedText.
 */
package com.mivono.han.ui.article

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.mivono.han.model.Article
import com.mivono.han.ui.component.LinedText
import com.mivono.han.ui.navigation.LocalWindowRegular
import com.mivono.han.ui.settings.typefaceFromPath
import kotlin.ranges.coerceAtLeast

private const val FONT_SIZE_SP = 30

@Composable
fun ArticleInLines(
    article: Article,
    showTitle: Boolean = true,
    modifier: Modifier = Modifier,
    fontFamily: FontFamily? = null,
    fontPath: String = ""
) {
    val context = LocalContext.current
    val density = LocalDensity.current
    val isRegularWidth = LocalWindowRegular.current
    // The font size is converted to pixels and used as the Paint text size for measuring; for
    // example, 30sp is 60px at density 2 with font scale 1.
    val lineHeight = with(density) { FONT_SIZE_SP.sp.toPx() }
    val gap = 9.dp

    // 加载外部字体
    val fontTypeface = remember(fontPath) {
        // If no typeface is returned for fontPath, measuring falls back to the default typeface.
        typefaceFromPath(fontPath, context) ?: android.graphics.Typeface.DEFAULT
    }

    BoxWithConstraints(modifier = modifier) {
        val edgePadding = if (isRegularWidth) 32.dp else 16.dp
        // For example, a 400dp max width in regular mode gives 400 - 2×32 = 336dp; the 1dp floor
        // keeps breakText from getting a zero or negative width on very narrow layouts.
        val lineWidthPx = with(density) {
            (maxWidth - edgePadding * 2).coerceAtLeast(1.dp).toPx()
        }

        // Remember line breaks so they're not recomputed on every recomposition
        val titleLines = remember(article.title, lineWidthPx, lineHeight, showTitle, fontTypeface) {
            if (showTitle) {
                breakTextIntoLines(article.title, lineWidthPx, lineHeight, fontTypeface)
            } else {
                emptyList()
            }
        }
        val bodyLines = remember(article.content, lineWidthPx, lineHeight, fontTypeface) {
            breakTextIntoLines(article.content, lineWidthPx, lineHeight, fontTypeface)
        }

        // Caching the block lets LazyColumn get the same lambda instance until the lines, title
        // flag, article or font family change.
        val lazyContent = remember(titleLines, bodyLines, showTitle, article, fontFamily) {
            val block: LazyListScope.() -> Unit = {
                if (showTitle) {
                    items(titleLines.size) { i ->
                        LinedText(
                            text = titleLines[i],
                            fontSize = FONT_SIZE_SP.sp,
                            modifier = Modifier.fillMaxWidth(),
                            fontFamily = fontFamily,
                            textAlign = TextAlign.Center
                        )
                    }
                    // The subtitle row is added only when the title is shown and the subtitle is
                    // non-null.
                    article.subtitle?.let {
                        item {
                            Text(
                                text = it,
                                modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                                textAlign = TextAlign.Center,
                                style = MaterialTheme.typography.bodyMedium
                            )
                        }
                    }
                }

                items(bodyLines.size) { i ->
                    LinedText(
                        text = bodyLines[i],
                        fontSize = FONT_SIZE_SP.sp,
                        modifier = Modifier.fillMaxWidth(),
                        fontFamily = fontFamily,
                        textAlign = TextAlign.Start
                    )
                }
            }
            block
        }

        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = edgePadding)
                .padding(vertical = 16.dp),
            verticalArrangement = Arrangement.spacedBy(gap),
            content = lazyContent
        )
    }
}

/**
 * Splits on '\n', trims each paragraph and skips blank ones, so empty lines between paragraphs
 * produce no output row. Breaks are made per character, not at word boundaries, taking as many
 * characters as fit the width when measured forward.
 */
private fun breakTextIntoLines(
    text: String,
    lineWidthPx: Float,
    lineHeightPx: Float,
    typeface: android.graphics.Typeface
): List<String> {
    val paint = android.graphics.Paint().apply {
        this.typeface = typeface
        this.textSize = lineHeightPx
    }
    val result = mutableListOf<String>()
    for (para in text.split('\n')) {
        var remaining = para.trim()
        if (remaining.isEmpty()) continue
        while (remaining.isNotEmpty()) {
            val count = paint.breakText(remaining, true, lineWidthPx, null)
            // If not even one character fits, the loop stops and the rest of that paragraph is not
            // emitted; otherwise remaining would never shrink and the loop would never end.
            if (count <= 0) break
            // For example, at 672px width and 60px glyph advances, each pass takes 11 characters.
            result.add(remaining.substring(0, count))
            remaining = remaining.substring(count)
        }
    }
    return result
}
