package com.mivono.han.ui.copybook

import com.mivono.han.model.Article

/**
 * Square copybook (方格本): auto-building model. Each page is a fixed number of
 * lines; each line holds [columnCount] square cells.
 *
 *   - columnCount: number of squares on each line. Default 13.
 *   - perPage: number of lines on each page. Default 15.
 */
class SquareCopybook(
    val article: Article,
    val repeatToFillOnePage: Boolean = false,
    val perPage: Int = 15,
    val columnCount: Int = 13,
) {
    /**
     * Every page holds exactly perPage rows.
     */
    val pages: List<SquarePage>

    init {
        val allLines = mutableListOf<HanLine>()
        allLines += splitToLines(article.title)
        article.subtitle?.let { allLines += splitToLines(it) }
        // This is zero or negative when the title and subtitle fill the first page, and then
        // repetition is skipped.
        val bodyLineCount = perPage - allLines.size
        allLines += splitToLines(displayContent(bodyLineCount))

        // Pad so the article's last page is full.
        val remainder = allLines.size % perPage
        // For example, 17 rows with perPage 15 leave remainder 2, so 13 rows are added. A full
        // last page gets none.
        val padding = (perPage - remainder) % perPage
        repeat(padding) {
            // Padding rows are full width, so they draw a complete empty grid row.
            allLines.add(HanLine(List(columnCount) { HanChar(' ') }))
        }

        // Slice into pages of `perPage` lines.
        val built = mutableListOf<SquarePage>()
        var i = 0
        while (i < allLines.size) {
            val end = minOf(i + perPage, allLines.size)
            built.add(SquarePage(lines = allLines.subList(i, end)))
            i = end
        }
        pages = built
    }

    private fun displayContent(lineCountOfFirstPage: Int): String {
        val paragraphs = article.content.split("\n").map { it.trim() }.filter { it.isNotEmpty() }.toMutableList()

        // Indent paragraphs when the content contains punctuation.
        var indent = ""
        // A single punctuation character anywhere in the content turns on the indent for every
        // paragraph.
        for (ch in article.content) {
            val cat = Character.getType(ch)
            if (cat == Character.OTHER_PUNCTUATION.toInt() ||
                cat == Character.START_PUNCTUATION.toInt() ||
                cat == Character.END_PUNCTUATION.toInt() ||
                cat == Character.CONNECTOR_PUNCTUATION.toInt() ||
                cat == Character.DASH_PUNCTUATION.toInt()
            ) {
                indent = "　　"
                break
            }
        }

        // Pad each paragraph to multiple of columnCount width.
        for (idx in paragraphs.indices) {
            val withIndent = indent + paragraphs[idx]
            // Padding to whole rows makes each paragraph start on a new row. For example, length
            // 20 with 13 columns gives mod 7, so 6 spaces are added, making 26, which is two rows.
            val mod = withIndent.length % columnCount
            val spacesNum = (columnCount - mod) % columnCount
            paragraphs[idx] = withIndent + " ".repeat(spacesNum)
        }

        val joined = paragraphs.joinToString("")
        // With joined at 26 and target 182, repeats is 8 and extra is 156 characters, so the
        // result fills exactly 182 cells. The +1 guarantees enough text before the substring is
        // taken.
        return if (repeatToFillOnePage && joined.isNotEmpty() && joined.length < columnCount * lineCountOfFirstPage) {
            val totalTarget = columnCount * lineCountOfFirstPage
            val repeats = (totalTarget / joined.length) + 1
            val extra = joined.repeat(repeats).substring(0, totalTarget - joined.length)
            joined + extra
        } else {
            joined
        }
    }

    private fun splitToLines(s: String): List<HanLine> {
        // Each UTF-16 char takes its own cell.
        val chars = s.map { HanChar(it) }
        val ret = mutableListOf<HanLine>()
        var i = 0
        while (i < chars.size) {
            val end = minOf(i + columnCount, chars.size)
            // These are views over chars. The last row may be shorter than columnCount.
            ret.add(HanLine(chars.subList(i, end)))
            i = end
        }
        return ret
    }
}
