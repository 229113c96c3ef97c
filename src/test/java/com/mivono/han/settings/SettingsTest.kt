package com.mivono.han.settings

import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.LoadedFontFamily
import com.mivono.han.MainActivity
import com.mivono.han.tap
import com.mivono.han.waitForText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.Rule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The settings screen (dark mode, font row) and the font picker. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w900dp-h600dp")
class SettingsTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    @Before
    fun openSettings() {
        compose.onNodeWithContentDescription("settings").performClick()
        compose.waitForText("Dark mode")
    }

    /** Picks the font row [name] in FontPicker; back in Settings, the font row shows it. */
    private fun choose(name: String) {
        compose.tap(name)
        compose.waitForText("Dark mode")
        compose.waitForText(name)
    }

    /** The style the text [text] is laid out with (its resolved colour and font family). */
    private fun style(text: String): TextStyle {
        val results = mutableListOf<TextLayoutResult>()
        compose.onNodeWithText(text, useUnmergedTree = true)
            .performSemanticsAction(SemanticsActions.GetTextLayoutResult) { it(results) }
        return results.single().layoutInput.style
    }

    /** Whether [text] is set in a font loaded from a file (a bundled or system font, not the default). */
    private fun inLoadedFont(text: String) = style(text).fontFamily is LoadedFontFamily

    private fun isDark() = style("Dark mode").color.luminance() > 0.5f

    @Test
    fun darkModeAtOnceAndKeptAndFontRowShowsFontAndSample() {
        assertTrue(inLoadedFont("百善孝为先"))
        compose.onNodeWithText("LXGW WenKai GB").assertExists()
        assertEquals(false, isDark())
        compose.onNode(isToggleable()).performClick()
        compose.waitUntil(10_000) { isDark() }
        compose.activityRule.scenario.recreate()
        compose.waitForText("Dark mode")
        compose.onNode(isToggleable()).assertIsOn()
        compose.waitUntil(10_000) { isDark() }
    }

    @Test
    fun chooseFontAndSample() {
        compose.tap("LXGW WenKai GB")
        compose.onAllNodes(hasSetTextAction())[0].performTextReplacement("永")
        compose.waitUntil(10_000) { compose.onAllNodesWithText("百善孝为先").fetchSemanticsNodes().isEmpty() }
        // The search button is the top bar's last button (it has no label).
        compose.onAllNodes(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button)).onLast().performClick()
        compose.onNode(hasSetTextAction() and hasText("Search")).performTextInput("dakai")
        compose.waitUntil(10_000) { compose.onAllNodesWithText("LXGW WenKai GB").fetchSemanticsNodes().isEmpty() }
        compose.onNodeWithText("Follow system").assertExists()
        choose("Alimama DongFang DaKai")
        assertTrue(inLoadedFont("永"))
        compose.tap("Alimama DongFang DaKai")
        choose("Follow system")
        assertFalse(inLoadedFont("永"))
        // ArticleView and CharacterViewer use the choice too (the system font).
        compose.tap("Articles")
        compose.tap("静夜思")
        compose.waitForText("霜")
        assertFalse(inLoadedFont("霜"))
        compose.tap("霜")
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Contents").fetchSemanticsNodes().isEmpty() }
        assertFalse(inLoadedFont("霜"))
    }
}
