/*
 * Drives MainActivity through Compose UI under Robolectric. It opens poems from the built-in
 * volumes, switches them between square and lined display, and sets favorite, copied and bookmark
 * marks. Private helpers wrap the repeated steps: opening the overflow menu, waiting for a button
 * by its description, reading an article's stored row through a fresh database handle, and reading
 * the bookmarked id from the activity's preferences repository. Mark checks poll the stored row
 * until it matches instead of asserting once right after a click.
 */
package com.mivono.han.article

import android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.mivono.han.MainActivity
import com.mivono.han.appDatabase
import com.mivono.han.data.local.ArticleEntity
import com.mivono.han.tap
import com.mivono.han.waitForText
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Reading an article in squares or lines, and marking it. */
@RunWith(RobolectricTestRunner::class)
class ReadingTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * Opens the overflow menu by its "More" description, then taps the named menu item by its
     * text.
     */
    private fun more(item: String) {
        rule.onNodeWithContentDescription("More").performClick()
        rule.tap(item)
    }

    /**
     * Waits up to 10 seconds for at least one node with this content description. After a click,
     * the bookmark button's description switches between "Bookmark" and "Remove bookmark", so
     * waiting for the new one shows the click took effect.
     */
    private fun waitForButton(description: String) =
        rule.waitUntil(10_000) { rule.onAllNodesWithContentDescription(description).fetchSemanticsNodes().isNotEmpty() }

    private fun back() = rule.onNodeWithContentDescription("Back").performClick()

    /**
     * True only while FLAG_KEEP_SCREEN_ON is set in the window flags. The test expects it set
     * while an article is open and cleared after leaving it.
     */
    private fun keepsScreenOn() = (rule.activity.window.attributes.flags and FLAG_KEEP_SCREEN_ON) != 0

    /**
     * Opens appDatabase() on each call and closes it in finally, so polling does not pile up open
     * handles. single throws unless exactly one article has this title, so the titles used here
     * must be unique across all articles.
     */
    private fun stored(title: String): ArticleEntity = appDatabase().run {
        try {
            runBlocking { articleDao().observeAll().first().single { it.article.title == title }.article }
        } finally {
            close()
        }
    }

    /**
     * Re-reads the stored row on every poll until check passes, failing after 10 seconds.
     */
    private fun waitForStored(title: String, check: (ArticleEntity) -> Boolean) =
        rule.waitUntil(10_000) { check(stored(title)) }

    /**
     * A single read of the current bookmarked id; -1 stands for no bookmark, as asserted below.
     */
    private fun bookmarkedId() = runBlocking { rule.activity.preferencesRepository.observeBookmarkedArticleId().first() }

    @Test
    fun readsInSquaresOrLinesAsDetected() {
        rule.tap("诗文")
        rule.tap("静夜思")
        rule.waitForText("床")
        // An open article keeps the screen on.
        assertTrue(keepsScreenOn())
        // Squares: title cells, author, and an equal-length poem one line per row without punctuation.
        rule.onNodeWithText("静").assertExists()
        rule.onNodeWithText("唐，李白").assertExists()
        // Punctuation gets no cell of its own in square mode.
        rule.onNodeWithText("，").assertDoesNotExist()
        // Returns a character's bounds in the root. Equal left edges with a greater top show that
        // "疑" starts a new row directly under "床".
        val cell = { c: String -> rule.onNodeWithText(c).fetchSemanticsNode().boundsInRoot }
        assertEquals(cell("床").left, cell("疑").left)
        assertTrue(cell("疑").top > cell("床").top)
        // In lines the characters are joined into runs, so "床前" only matches as a substring, and
        // the title shows as one text.
        more("Display in lines")
        rule.waitForText("床前", substring = true)
        rule.onNodeWithText("静夜思").assertExists()
        // Two backs leave the article and then its volume, after which the keep-screen-on flag
        // must be cleared.
        back()
        back()
        assertFalse(keepsScreenOn())
        // Latin text reads in lines; the practice volume hides the title.
        rule.tap("数字、拼音、英语字母")
        rule.tap("英语范本")
        rule.waitForText("The quick", substring = true)
        rule.onNodeWithText("英语范本").assertDoesNotExist()
        // Forcing squares splits the Latin text into one cell per character, so "T" matches a
        // whole node.
        more("Display in squares")
        rule.waitForText("T")
    }

    @Test
    fun marksPersistInRoomAndTheBookmarkInDataStore() {
        rule.tap("诗文")
        rule.tap("静夜思")
        rule.waitForText("床")
        // Two clicks turn the favorite mark on in Room and then off again.
        rule.onNodeWithContentDescription("Favorite").performClick()
        waitForStored("静夜思") { it.isFavorite }
        rule.onNodeWithContentDescription("Favorite").performClick()
        waitForStored("静夜思") { !it.isFavorite }
        more("Mark as copied")
        waitForStored("静夜思") { it.isCopied }
        rule.onNodeWithContentDescription("Bookmark").performClick()
        waitForButton("Remove bookmark")
        // The bookmarked id in DataStore is the article's Room id.
        assertEquals(stored("静夜思").id, bookmarkedId())
        back()
        // One bookmarked article: bookmarking another moves it.
        rule.tap("春晓")
        rule.waitForText("晓")
        rule.onNodeWithContentDescription("Bookmark").performClick()
        waitForButton("Remove bookmark")
        assertEquals(stored("春晓").id, bookmarkedId())
        // Removing the bookmark resets the stored id to -1.
        rule.onNodeWithContentDescription("Remove bookmark").performClick()
        waitForButton("Bookmark")
        assertEquals(-1L, bookmarkedId())
        back()
        // The copied mark read back from Room.
        rule.tap("静夜思")
        rule.waitForText("床")
        // The menu offers "Mark as not copied" on reopening, which shows the copied mark was
        // loaded back.
        more("Mark as not copied")
        waitForStored("静夜思") { !it.isCopied }
    }
}
