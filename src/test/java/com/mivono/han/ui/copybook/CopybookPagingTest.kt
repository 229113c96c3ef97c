/*
 * Builds SquareCopybook and LinedCopybook directly and compares each page's rows as strings. The
 * checks cover the title and author rows, body indentation, padding of the last page with blank
 * rows, repeat-to-fill on a single page, and splitting long content across pages. Native graphics
 * mode lets Paint measure real glyph widths, which the lined wrapping depends on. The rows and
 * texts extensions flatten the pages so they can be compared with assertEquals.
 */
package com.mivono.han.ui.copybook

import android.graphics.Paint
import com.mivono.han.model.Article
import com.mivono.han.model.Author
import com.mivono.han.model.Dynasty
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** Paging, padding and repeat-to-fill of both copybooks; lines are measured with real fonts. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CopybookPagingTest {
    private val poem = Article(
        title = "静夜思",
        content = "床前明月光，\n疑是地上霜。",
        author = Author(name = "李白", dynasty = Dynasty.TANG),
    )
    /**
     * A square row is 13 cells: two full-width indent spaces, six characters including the
     * punctuation, then five blank cells.
     */
    private val row1 = "　　床前明月光，     "
    private val row2 = "　　疑是地上霜。     "
    /**
     * A blank row has the same 13 cells. A page holds 15 rows: 2 header rows + 2 poem rows + 11
     * blank rows.
     */
    private val blankRow = " ".repeat(13)

    private fun SquareCopybook.rows() = pages.map { p -> p.lines.map { l -> l.content.map { it.char }.joinToString("") } }

    private fun LinedCopybook.texts() = pages.map { p -> p.lines.map { it.content } }

    @Test
    fun squareCopybookIndentsPadsAndRepeats() {
        assertEquals(listOf(listOf("静夜思", "唐，李白", row1, row2) + List(11) { blankRow }), SquareCopybook(poem).rows())
        // Repetition fills the 13 rows left on the first page, so the last one is cut after row1.
        assertEquals(
            listOf(listOf("静夜思", "唐，李白") + List(13) { if (it % 2 == 0) row1 else row2 }),
            SquareCopybook(poem, repeatToFillOnePage = true).rows(),
        )
    }

    @Test
    fun squareCopybookPagesLongContentWithoutRepeating() {
        // 13 characters fill exactly one row. The 260-character paragraph takes 20 rows: 14 on
        // page one after the single title row (there is no author), then 6 on page two plus 9
        // blank rows.
        val line = "二".repeat(13)
        for (repeat in listOf(false, true)) {
            val rows = SquareCopybook(Article(title = "一", content = line.repeat(20)), repeat).rows()
            assertEquals(listOf("一") + List(14) { line }, rows[0])
            assertEquals(List(6) { line } + List(9) { blankRow }, rows[1])
            assertEquals(2, rows.size)
        }
        // Title + 14 full rows exactly fills one page.
        assertEquals(1, SquareCopybook(Article(title = "一", content = line.repeat(14))).pages.size)
    }

    @Test
    fun linedCopybookWrapsPadsAndRepeats() {
        // At width 1000 every line fits whole. The empty middle line is dropped, and 12 padding
        // lines bring the page to 16.
        val lined = LinedCopybook("静夜思", "唐，李白", "床前明月光，\n\n疑是地上霜。", lineWidth = 1000f)
        assertEquals(listOf(listOf("静夜思", "唐，李白", "床前明月光，", "疑是地上霜。") + List(12) { " " }), lined.texts())
        assertEquals(
            listOf(TextAlignment.CENTER, TextAlignment.CENTER, TextAlignment.LEADING),
            lined.pages[0].lines.take(3).map { it.alignment },
        )
        // Repetition fills the 14 body lines left after the title and author, alternating the two
        // poem lines.
        assertEquals(
            listOf(listOf("静夜思", "唐，李白") + List(14) { if (it % 2 == 0) "床前明月光，" else "疑是地上霜。" }),
            LinedCopybook("静夜思", "唐，李白", "床前明月光，\n疑是地上霜。", repeatToFillOnePage = true, lineWidth = 1000f).texts(),
        )
        // Three letters fit the width; a width that fits nothing leaves the paragraph whole.
        val width = Paint().apply { textSize = 20f }.measureText("aaa") + 1f
        assertEquals(listOf("t", "aaa", "aaa", "a"), LinedCopybook("t", null, "aaaaaaa", lineWidth = width).texts()[0].take(4))
        assertEquals(listOf("t", "aaaaaaa", " "), LinedCopybook("t", null, "aaaaaaa", lineWidth = 0f).texts()[0].take(3))
    }

    @Test
    fun linedCopybookPagesLongContentWithoutRepeating() {
        // 20 one-line paragraphs against 15 body lines per page after the title: page two gets
        // 16–20 plus 11 padding lines, and repeating changes nothing.
        val content = (1..20).joinToString("\n")
        for (repeat in listOf(false, true)) {
            val texts = LinedCopybook("t", null, content, repeatToFillOnePage = repeat, lineWidth = 1000f).texts()
            assertEquals(listOf("t") + (1..15).map { "$it" }, texts[0])
            assertEquals((16..20).map { "$it" } + List(11) { " " }, texts[1])
            assertEquals(2, texts.size)
        }
        // Exactly 15 lines still fit on a single page.
        assertEquals(1, LinedCopybook("t", null, (1..15).joinToString("\n"), lineWidth = 1000f).pages.size)
    }
}
