package com.mivono.han.navigation

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.mivono.han.MainActivity
import com.mivono.han.tap
import com.mivono.han.waitForText
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The sidebar layout from 600dp, one pane below it, and the open volume and article kept across both. */
@RunWith(RobolectricTestRunner::class)
class LayoutTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    @Config(qualifiers = "w900dp-h600dp")
    fun sidebarAndDetailPaneThenOnePane() {
        rule.waitForText("中庸")
        rule.onNodeWithText("Choose contents").assertExists()
        rule.tap("诗文")
        rule.tap("静夜思")
        // The article opens in the detail pane beside the volume, without a back button of its own.
        rule.waitForText("Contents")
        rule.onNodeWithText("Choose contents").assertDoesNotExist()
        rule.onNodeWithText("早发白帝城").assertExists()
        rule.onNodeWithContentDescription("Favorite").assertExists()
        rule.activityRule.scenario.recreate()
        rule.waitForText("Contents")
        rule.onNodeWithText("早发白帝城").assertExists()
        // Below 600dp: one pane, the article on top of its volume.
        RuntimeEnvironment.setQualifiers("w400dp-h700dp")
        rule.activityRule.scenario.recreate()
        rule.waitForText("Contents")
        rule.onNodeWithText("早发白帝城").assertDoesNotExist()
        rule.onNodeWithContentDescription("Back").performClick()
        rule.waitForText("早发白帝城")
        rule.onNodeWithText("Volumes").assertDoesNotExist()
        rule.onNodeWithContentDescription("Back").performClick()
        rule.waitForText("Volumes")
        rule.onNodeWithText("Choose contents").assertDoesNotExist()
    }
}
