/*
 * Lays out an article as a grid of square character cells, with the title rows and an optional
 * subtitle spanning the full grid width above the body. ArticleInSquares gets the column count
 * from calculateColumnCount and the cell list from prepareSquareCharacters, and both read
 * getStrippedLines, the punctuation-free split of the content. Content whose stripped lines share
 * one length from 3 to 7 becomes a poem grid with one line per row. Any other text becomes
 * indented paragraphs padded out to whole rows. A body click is mapped back through viewerIndex,
 * which matches the cells against viewerCharacters(content).
 */
package com.mivono.han.ui.article

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.mivono.han.model.Article
import com.mivono.han.ui.component.SquareText
import com.mivono.han.ui.navigation.LocalWindowRegular

/**
 * Upper bound of the 3.. range that both isEqualLengthPoem and calculateColumnCount test; stripped
 * lines of 8 or more characters make the content lay out by width instead.
 */
private const val MAX_CHAR_COUNT_WITHOUT_PUNCTUATION = 7

/**
 * Title cells report their index within the space-free title, counted row by row; body cells
 * report a converted index. The column count and cell list are remembered per article and width,
 * so they are recomputed only when either changes.
 */
@Composable
fun ArticleInSquares(
    article: Article,
    showTitle: Boolean = true,
    modifier: Modifier = Modifier,
    fontFamily: FontFamily? = null,
    onCharacterClick: (Int) -> Unit = {},
    onTitleCharacterClick: (Int) -> Unit = {},
) {
    val windowRegular = LocalWindowRegular.current
    BoxWithConstraints(modifier = modifier) {
        val horizontalPadding = if (windowRegular) 32.dp else 16.dp
        // The 48 dp floor keeps the width positive on very narrow windows, so calculateColumnCount
        // and cellWidth never work from zero or a negative width.
        val containerWidth = (maxWidth - horizontalPadding * 2).coerceAtLeast(48.dp)

        val columnCount = remember(article, containerWidth) {
            // The dp value is truncated to whole dp: a 360 dp compact window gives 360 - 32 = 328,
            // and 328 / 56 = 5 columns unless the content is a poem.
            calculateColumnCount(article.content, containerWidth.value.toInt())
        }
        val chars: List<Char> = remember(article, columnCount) {
            prepareSquareCharacters(article.content, columnCount)
        }
        val titleChars = remember(article.title) {
            // Spaces are dropped so every title cell holds a visible character; title click
            // indices therefore count only the kept characters.
            article.title.filter { it != ' ' }.toList()
        }
        // Side of each square cell; a poem grid of 5 columns over 328 dp gives 65.6 dp.
        val cellWidth = containerWidth / columnCount
        LazyVerticalGrid(
            columns = GridCells.Fixed(columnCount),
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = horizontalPadding),
            contentPadding = PaddingValues(vertical = 16.dp),
        ) {
            if (showTitle) {
                item(span = { GridItemSpan(maxLineSpan) }) {
                    // Starts at 0 on every composition of the title item and is read once per cell
                    // into itemIndex, so each click lambda captures its own fixed number rather
                    // than the final count.
                    var globalIndex = 0
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Title rows wrap at the body's column count, and a short last row is
                        // centered: 7 characters over 5 columns give rows of 5 and 2.
                        titleChars.chunked(columnCount).forEach { row ->
                            Row(
                                horizontalArrangement = Arrangement.Center,
                                verticalAlignment = Alignment.Top
                            ) {
                                row.forEach { char ->
                                    val itemIndex = globalIndex++
                                    Box(
                                        modifier = Modifier
                                            .size(cellWidth)
                                            .clickable { onTitleCharacterClick(itemIndex) },
                                        contentAlignment = Alignment.TopStart
                                    ) {
                                        SquareText(char, cellWidth, fontFamily = fontFamily)
                                    }
                                }
                            }
                        }
                    }
                }
                article.subtitle?.let {
                    item(span = { GridItemSpan(maxLineSpan) }) {
                        Text(
                            it,
                            fontFamily = fontFamily,
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.titleMedium,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(vertical = 16.dp)
                        )
                    }
                }
            }
            // The callback gets the cell's place among CharacterViewer's characters, not its place
            // in chars, which holds indent and padding spaces and may drop punctuation. Space cells
            // ignore clicks.
            itemsIndexed(chars) { index, char ->
                Box(
                    modifier = Modifier
                        .aspectRatio(1f)
                        .clickable { if (char != ' ') onCharacterClick(viewerIndex(chars, index, article.content)) },
                    contentAlignment = Alignment.TopStart
                ) {
                    SquareText(char, cellWidth, fontFamily = fontFamily)
                }
            }
        }
    }
}

/**
 * Matches every Unicode punctuation general category; Character.getType returns Int while the
 * category constants are Byte, hence toInt. Spaces, letters and symbols are not punctuation, so
 * they stay in stripped lines.
 */
private fun isPunctuation(c: Char) = when (Character.getType(c)) {
    Character.START_PUNCTUATION.toInt(),
    Character.END_PUNCTUATION.toInt(),
    Character.OTHER_PUNCTUATION.toInt(),
    Character.DASH_PUNCTUATION.toInt(),
    Character.CONNECTOR_PUNCTUATION.toInt(),
    Character.INITIAL_QUOTE_PUNCTUATION.toInt(),
    Character.FINAL_QUOTE_PUNCTUATION.toInt(),
        -> true

    else -> false
}

/**
 * Returns the content's lines with punctuation removed and ends trimmed, empty ones dropped. With
 * fewer than two such lines, the content is cut at each punctuation mark and newline instead, so
 * the single line "床前明月光，疑是地上霜。" yields two five-character pieces.
 */
private fun getStrippedLines(content: String): List<String> {
    val splitLines = content.split("\n")
        .map { line -> line.filterNot { isPunctuation(it) }.trim() }
        .filter { it.isNotEmpty() }
    if (splitLines.size >= 2) return splitLines

    val result = mutableListOf<String>()
    val current = StringBuilder()
    for (char in content) {
        when {
            isPunctuation(char) -> {
                val sentence = current.toString().trim()
                if (sentence.isNotEmpty()) result.add(sentence)
                current.clear()
            }

            // Only reached when the content has at most one nonblank line, so this just splits off
            // stray newlines around that line.
            char == '\n' -> {
                val sentence = current.toString().trim()
                if (sentence.isNotEmpty()) result.add(sentence)
                current.clear()
            }

            else -> current.append(char)
        }
    }
    val lastSentence = current.toString().trim()
    if (lastSentence.isNotEmpty()) result.add(lastSentence)
    return result
}

private fun isEqualLengthPoem(content: String): Boolean {
    val lines = getStrippedLines(content)

    // A single line, however long, never counts as a poem.
    if (lines.size < 2) return false
    val lengths = lines.map { it.length }
    val allEqual = lengths.toSet().size == 1
    if (!allEqual) return false

    val length = lengths.first()
    return length in 3..MAX_CHAR_COUNT_WITHOUT_PUNCTUATION
}

/**
 * Repeats the isEqualLengthPoem test inline; the two must stay in step or the column count and the
 * cell layout will disagree.
 */
private fun calculateColumnCount(content: String, screenWidthDp: Int): Int {
    val lines = getStrippedLines(content)
    if (lines.size >= 2) {
        val lengths = lines.map { it.length }
        if (lengths.toSet().size == 1) {
            val length = lengths.first()
            if (length in 3..MAX_CHAR_COUNT_WITHOUT_PUNCTUATION) return length
        }
    }

    val charWidthDp = 56
    // Non-poem text gets one column per 56 dp of container width; the 48 dp floor alone gives 48 /
    // 56 = 0, hence the coercion to 1.
    return (screenWidthDp / charWidthDp).coerceAtLeast(1)
}

/**
 * The cell's characters up to index, spaces left out, stand in order among [viewerCharacters]
 * (only punctuation may lie between): the last of them gives the place.
 */
private fun viewerIndex(chars: List<Char>, index: Int, content: String): Int {
    // The click is guarded against space cells, so shown is never empty and shown[0] is in range.
    val shown = chars.take(index + 1).filter { it != ' ' }
    var matched = 0
    // Greedy in-order match: each viewer character equal to the next expected cell character
    // advances matched, and the return fires at the final match, before shown[matched] could run
    // past the end. If the viewer sequence never covers all of shown, the result is 0.
    viewerCharacters(content).forEachIndexed { i, c ->
        if (c == shown[matched] && ++matched == shown.size) return i
    }
    return 0
}

private fun prepareSquareCharacters(content: String, columnCount: Int): List<Char> {
    if (isEqualLengthPoem(content)) {
        // Poem grid: lines are joined with no indent or padding and punctuation already gone, so
        // each line fills exactly one row because its length equals columnCount.
        return getStrippedLines(content).joinToString("").toList()
    }

    val result = mutableListOf<Char>()
    // Punctuation is kept here; only blank lines are dropped.
    val lines = content.split("\n").map { it.trim() }.filter { it.isNotEmpty() }

    for (line in lines) {
        // 插入两个空格模拟段落缩进
        val indentedLine = "  $line"
        result.addAll(indentedLine.toList())

        // 填充空白使该段落占满完整的行（Grid 模式下相当于自动使用 \n 效果）
        val remainder = result.size % columnCount
        if (remainder != 0) {
            val paddingCount = columnCount - remainder
            repeat(paddingCount) {
                result.add(' ')
            }
        }
    }
    return result
}
