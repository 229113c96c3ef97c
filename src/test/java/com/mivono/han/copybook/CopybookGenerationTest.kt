/*
 * Opens a poem in the two-pane layout and chooses "As copybook" from the article's overflow menu.
 * It then generates the PDF and shares it. The 900dp-wide qualifier keeps the sidebar and the
 * detail pane on screen together, and native graphics mode makes real drawing available for the
 * PDF. The checks read the written file with PDFBox and inspect the chooser intent that
 * Robolectric recorded.
 */
package com.mivono.han.copybook

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.mivono.han.MainActivity
import com.mivono.han.tap
import com.mivono.han.waitForText
import java.io.File
import org.apache.pdfbox.Loader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** ArticleView ⋮ As copybook → CopybookGeneration writes the PDF and shares it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w900dp-h600dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CopybookGenerationTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun generateAndShareCopybookPdf() {
        compose.tap("诗文")
        compose.tap("静夜思")
        compose.waitForText("霜")
        // The detail pane's ⋮ (ArticleView) comes after the sidebar's (VolumeDetail).
        compose.onAllNodesWithContentDescription("More").onLast().performClick()
        compose.tap("As copybook")
        compose.tap("Generate PDF")
        compose.tap("Share PDF")

        // The PDF is expected under the activity's cache directory in pdfs/, named after the
        // article title.
        val file = File(compose.activity.cacheDir, "pdfs/静夜思.pdf")
        Loader.loadPDF(file).use { assertTrue(it.numberOfPages > 0) }
        // Robolectric records started activities instead of launching them; the next one must be
        // the share chooser.
        val chooser = shadowOf(compose.activity.application).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        // The stream is shared as a content URI, not a file path.
        assertEquals("content", send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!.scheme)
    }
}
