/*
 * Builds the page layout for a lined copybook: the title, then the optional subtitle, each wrapped
 * and centered, then the wrapped body text. Wrapping measures text with a Paint set to fontSize
 * and typeface, so lineWidth is in the same units as that text size. The constructor collects
 * every line in order and pads the list with blank lines to a multiple of perPage. It then cuts
 * the list into pages, which are final once construction ends.
 */
package com.mivono.han.ui.copybook

import android.graphics.Paint
import android.graphics.Typeface

/**
 * Lined copybook (行格本): auto-building model that word-wraps the article into
 * a fixed number of lines per page.
 *
 * Character font size is configurable; lineWidth is the maximum width used
 * when word-wrapping each line.
 */
class LinedCopybook(
    val articleTitle: String,
    val articleSubtitle: String?,
    val articleContent: String,
    val repeatToFillOnePage: Boolean = false,
    val fontSize: Float = 20f,
    val lineWidth: Float,
    val typeface: Typeface = Typeface.DEFAULT,
    val perPage: Int = 16,
) {
    /**
     * Every page holds exactly perPage lines; an empty title, subtitle and body give no pages.
     */
    val pages: List<LinedPage>

    init {
        val allLines = mutableListOf<LetterLine>()
        allLines += titleLines()
        allLines += subtitleLines()
        // Lines left on the first page, so repeat-to-fill-one-page knows where to stop
        val lineCountOfFirstPage = perPage - allLines.size
        allLines += contentLines(lineCountOfFirstPage)

        val remainder = allLines.size % perPage
        // Example: perPage 16 and 21 lines give remainder 5 and padding 11, so there are 32 lines.
        // An exact multiple gives (16 - 0) % 16 = 0.
        val padding = (perPage - remainder) % perPage
        repeat(padding) {
            // A single space is blank, so the PDF draws the ruled box but no text for these lines.
            allLines.add(LetterLine(content = " "))
        }

        val built = mutableListOf<LinedPage>()
        var i = 0
        while (i < allLines.size) {
            val end = minOf(i + perPage, allLines.size)
            built.add(LinedPage(lines = allLines.subList(i, end)))
            i = end
        }
        pages = built
    }

    private fun titleLines(): List<LetterLine> =
        calculateLines(articleTitle).map { LetterLine(content = it, alignment = TextAlignment.CENTER) }

    private fun subtitleLines(): List<LetterLine> {
        // A null subtitle adds no lines, which leaves more room on the first page.
        val s = articleSubtitle ?: return emptyList()
        return calculateLines(s).map { LetterLine(content = it, alignment = TextAlignment.CENTER) }
    }

    private fun contentLines(lineCountOfFirstPage: Int): List<LetterLine> {
        val wrapped = calculateLines(articleContent).map { LetterLine(content = it) }
        val lines = wrapped.toMutableList()
        if (repeatToFillOnePage && lines.isNotEmpty()) {
            val source = lines.toList()
            var i = 0
            while (lines.size < lineCountOfFirstPage) {
                lines.add(LetterLine(content = source[i].content))
                i = (i + 1) % source.size
            }
        }
        return lines
    }

    private fun calculateLines(text: String): List<String> {
        val textPaint = Paint().apply {
            textSize = fontSize
            this.typeface = this@LinedCopybook.typeface
        }
        val ret = mutableListOf<String>()
        // Empty paragraphs from blank lines or repeated newlines are dropped; lines holding only
        // spaces are kept.
        val paragraphs = text.split("\n").filter { it.isNotEmpty() }
        for (p in paragraphs) {
            ret.addAll(wrapLine(p, textPaint))
        }
        return ret
    }

    private fun wrapLine(text: String, textPaint: Paint): List<String> {
        val ret = mutableListOf<String>()
        var startIndex = 0
        while (startIndex < text.length) {
            // breakText measures forward from startIndex and returns how many characters fit
            // within lineWidth.
            val actualCounts = textPaint.breakText(text, startIndex, text.length, true, lineWidth, null)
            // A zero count would leave startIndex where it is, so the loop stops instead of
            // spinning.
            if (actualCounts == 0) break
            val endIndex = startIndex + actualCounts
            ret.add(text.substring(startIndex, endIndex))
            startIndex = endIndex
        }
        // If not even the first character fits, the whole paragraph becomes one unbroken line.
        if (ret.isEmpty()) ret.add(text)
        return ret
    }
}
