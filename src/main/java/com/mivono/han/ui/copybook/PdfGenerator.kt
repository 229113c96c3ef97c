/*
 * Turns a square or lined copybook model into a multi-page PDF, one PDF page per model page, drawn
 * with Canvas lines, rectangles and text. Each generator first works out a page height that fits
 * exactly perPage rows. It then starts, draws and finishes each page in order on one PdfDocument,
 * because a page must be finished before the next one starts. writePdf then saves the document
 * under the cache directory and closes it. Page width is a fixed 595 points.
 */
package com.mivono.han.ui.copybook

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.pdf.PdfDocument

import java.io.File

/**
 * Generates vector PDF copybooks from a [SquareCopybook] or [LinedCopybook] model.
 *
 * The PDF is produced using Android's built-in `PdfDocument`, drawing
 * directly with `Canvas` primitives — no bitmap rendering, no JPG intermediate.
 * Each `PdfDocument.Page` corresponds to one copybook page.
 */
object PdfGenerator {

    // ---- Square Copybook ----

    /**
     * Renders a [SquareCopybook] as a vector PDF and writes it to [context]'s cache.
     * Returns the File, or null on failure.
     *
     * @param fileName base name without extension
     */
    fun generateSquarePdf(context: Context, copybook: SquareCopybook, fileName: String): File? {
        val pdfWidth = 595
        val margin = 12f
        // The cell size is truncated to whole points. Example: 13 columns give 583/13 ≈ 44.85, so
        // 44, which leaves a little unused width on the right.
        val squareSize = (A4_CONTENT_WIDTH / copybook.columnCount).toInt().toFloat()
        // The 2-point gaps match the spacing drawSquarePage adds after each row. Example: 15 rows
        // of 44 give 660 + 28 = 688.
        val gridHeight = squareSize * copybook.perPage + (copybook.perPage - 1) * 2f
        // The 12-point margin is the 6-point spacing drawn above the first row plus an equal 6
        // below the last row. Example: 12 + 688 gives 700.
        val pdfHeight = (margin + gridHeight).toInt()

        val document = PdfDocument()
        copybook.pages.forEachIndexed { pageIdx, page ->
            val info = PdfDocument.PageInfo.Builder(pdfWidth, pdfHeight, pageIdx + 1).create()
            val pdfPage = document.startPage(info)
            val canvas: Canvas = pdfPage.canvas
            drawSquarePage(canvas, page, squareSize, HORIZONTAL_SPACING)
            document.finishPage(pdfPage)
        }
        return writePdf(context, document, fileName)
    }

    // ---- Lined Copybook ----

    fun generateLinedPdf(context: Context, copybook: LinedCopybook, fileName: String): File? {
        val pdfWidth = 595
        val margin = 12f
        // The row height scales with the font size. The gap is truncated to whole points, as in
        // the square layout. Example: fontSize 20 gives lineHeight 36 and lineGap 6.
        val lineHeight = 1.8f * copybook.fontSize
        val lineGap = (0.3f * copybook.fontSize).toInt().toFloat()
        // Example: 16 lines give 576 + 15 * 6 = 666, and the page height is 678. lineGap becomes
        // vSpacing in drawLinedPage, so the two must match.
        val gridHeight = lineHeight * copybook.perPage + (copybook.perPage - 1) * lineGap
        val pdfHeight = (margin + gridHeight).toInt()

        val document = PdfDocument()
        copybook.pages.forEachIndexed { pageIdx, page ->
            val info = PdfDocument.PageInfo.Builder(pdfWidth, pdfHeight, pageIdx + 1).create()
            val pdfPage = document.startPage(info)
            val canvas: Canvas = pdfPage.canvas
            drawLinedPage(canvas, page, copybook.fontSize, copybook.typeface, HORIZONTAL_SPACING, lineHeight, lineGap)
            document.finishPage(pdfPage)
        }
        return writePdf(context, document, fileName)
    }

    // ---- Drawing ----

    private const val COPYBOOK_COLOR = 0xFFFFC0CB.toInt()

    private fun drawSquarePage(
        canvas: Canvas,
        page: SquarePage,
        squareWidth: Float,
        hSpacing: Float,
    ) {
        val gridPainter = Paint().apply {
            isAntiAlias = true
            color = COPYBOOK_COLOR
            style = Paint.Style.STROKE
            strokeWidth = 0.5f
        }
        // The copy constructor takes the color, stroke style and width from gridPainter, so only
        // the dash pattern differs.
        val dashedPainter = Paint(gridPainter).apply {
            pathEffect = DashPathEffect(floatArrayOf(4f, 4f), 0f)
        }
        val contentPainter = Paint().apply {
            isAntiAlias = true
            color = COPYBOOK_COLOR
            // The glyph is sized to 70% of the cell so it sits inside the borders.
            textSize = 0.7f * squareWidth
            textAlign = Paint.Align.CENTER
        }
        var top = hSpacing
        for (line in page.lines) {
            var left = hSpacing
            for (hanChar in line.content) {
                val right = left + squareWidth
                val bottom = top + squareWidth
                canvas.drawRect(left, top, right, bottom, gridPainter)
                val centerY = top + squareWidth / 2
                canvas.drawLine(left, centerY, right, centerY, dashedPainter)
                val centerX = left + squareWidth / 2
                canvas.drawLine(centerX, top, centerX, bottom, dashedPainter)
                // Padding cells keep their grid and guide lines but get no glyph.
                if (hanChar.char != ' ') {
                    // ascent is negative and descent positive, so subtracting their average puts
                    // the middle of the glyph box on centerY.
                    val textY = centerY - (contentPainter.ascent() + contentPainter.descent()) / 2
                    canvas.drawText(hanChar.char.toString(), centerX, textY, contentPainter)
                }
                // Neighbouring cells share an edge, and each row begins at the same left spacing.
                left = right
            }
            top += squareWidth + 2f
        }
    }

    private fun drawLinedPage(
        canvas: Canvas,
        page: LinedPage,
        fontSize: Float,
        typeface: Typeface,
        hSpacing: Float,
        lineHeight: Float,
        vSpacing: Float,
    ) {
        val boardPainter = Paint().apply {
            isAntiAlias = true
            color = COPYBOOK_COLOR
            style = Paint.Style.STROKE
            strokeWidth = 0.5f
        }
        val textPainter = Paint().apply {
            isAntiAlias = true
            color = COPYBOOK_COLOR
            textSize = fontSize
            this.typeface = typeface
        }
        // Example: a 595-wide canvas minus 2 * 6 gives 583, the same value as A4_CONTENT_WIDTH.
        val contentWidth = (canvas.width.toFloat() - 2 * hSpacing)
        var top = hSpacing
        for (line in page.lines) {
            canvas.drawRect(hSpacing, top, hSpacing + contentWidth, top + lineHeight, boardPainter)
            // Two internal lines at 1/3 and 2/3 of the line height
            val oneThirdOffset = lineHeight / 3f
            canvas.drawLine(hSpacing, top + oneThirdOffset, hSpacing + contentWidth, top + oneThirdOffset, boardPainter)
            val twoThirdsOffset = lineHeight * 2f / 3f
            canvas.drawLine(hSpacing, top + twoThirdsOffset, hSpacing + contentWidth, top + twoThirdsOffset, boardPainter)

            // Padding lines of a single space get only their ruled box and guide lines.
            if (line.content.isNotBlank()) {
                val xOffset = when (line.alignment) {
                    // The centering measures the text with this painter's typeface and size, so it
                    // matches what is drawn.
                    TextAlignment.CENTER -> (contentWidth - textPainter.measureText(line.content)) / 2
                    // Example: leading lines start 2 points inside the box at fontSize 20.
                    TextAlignment.LEADING -> fontSize * 0.1f
                }
                // The text is centered vertically in the row in the same way as the square cells.
                val textY = top + lineHeight / 2 - (textPainter.ascent() + textPainter.descent()) / 2
                canvas.drawText(line.content, hSpacing + xOffset, textY, textPainter)
            }
            top += lineHeight + vSpacing
        }
    }

    private fun writePdf(context: Context, document: PdfDocument, fileName: String): File? {
        return try {
            // mkdirs is a no-op when the folder already exists, so repeated exports reuse it.
            val dir = File(context.cacheDir, "pdfs").also { it.mkdirs() }
            // The same fileName overwrites the earlier PDF.
            val file = File(dir, "$fileName.pdf")
            // use closes the file stream after writing, even if writeTo throws.
            file.outputStream().use { document.writeTo(it) }
            document.close()
            file
        } catch (e: Exception) {
            // The document is closed on failure too, so each path releases it exactly once.
            document.close()
            null
        }
    }

    // ---- Constants ----

    private const val HORIZONTAL_SPACING = 6f
    /** Page width (595 pt) minus the horizontal spacing on both sides (6 each). */
    internal const val A4_CONTENT_WIDTH = 583f
}
