package com.mivono.han

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

/**
 * The app's start under Robolectric, its host here (see README): launches MainActivity as the app
 * joins it, waits until the first screen has settled, writes target/screenshot.png and prints the
 * texts on that screen. `-Dwide=true` gives a 900dp wide window (the sidebar layout).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun start() {
        if (System.getProperty("wide") == "true") RuntimeEnvironment.setQualifiers("w900dp-h600dp-land")
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            val texts = SemanticsMatcher.keyIsDefined(SemanticsProperties.Text)
            val progress = SemanticsMatcher.keyIsDefined(SemanticsProperties.ProgressBarRangeInfo)
            compose.waitUntil(20_000) {
                compose.onAllNodes(progress).fetchSemanticsNodes().isEmpty() &&
                    compose.onAllNodes(texts).fetchSemanticsNodes().size > 1
            }
            compose.waitForIdle()
            scenario.onActivity { activity ->
                val view = activity.window.decorView
                val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
                view.draw(Canvas(bitmap))
                File("target/screenshot.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            }
            compose.onAllNodes(texts, useUnmergedTree = true).fetchSemanticsNodes()
                .flatMap { it.config[SemanticsProperties.Text] }
                .forEach { println(it) }
        }
    }
}
