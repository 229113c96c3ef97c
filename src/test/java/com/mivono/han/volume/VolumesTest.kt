/*
 * Drives MainActivity under Robolectric to test the volume list, a volume's article screen and the
 * volume editor. Each check goes through the Compose tree, and some then read the database behind
 * it. Screen changes are not instant, so the helpers wait for a title or row text after each step
 * before the next node query. The db helper opens the app database for one suspend block and
 * closes it. Several tests compare screen or stored order against BOOKS and against the order of
 * their own picks.
 */
package com.mivono.han.volume

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import com.mivono.han.MainActivity
import com.mivono.han.appDatabase
import com.mivono.han.data.local.AppDatabase
import com.mivono.han.tap
import com.mivono.han.waitForText
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The last title of BOOKS, which tests wait for before they touch the volume list.
 */
private const val PRACTICE = "数字、拼音、英语字母"
/**
 * Built-in volume titles in the order listed() must give on a fresh start; a volume created by a
 * test is expected right after them.
 */
private val BOOKS = listOf("诗文", "论语", "大学", "中庸", PRACTICE)

/** The volume list, a volume's articles, and the volume editor. */
@RunWith(RobolectricTestRunner::class)
class VolumesTest {
    // Launches MainActivity for each test; the first-start test closes this rule's scenario to
    // start a second activity.
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    // Taps the overflow button, then the item by its text; onNodeWithContentDescription fails
    // unless exactly one "More" node is on screen.
    private fun menu(item: String) {
        rule.onNodeWithContentDescription("More").performClick()
        rule.tap(item)
    }

    /** Waits for VolumeDetail (the only screen with a More button here) after a screen above it closed. */
    private fun waitForDetail() =
        rule.waitUntil(10_000) { rule.onAllNodesWithContentDescription("More").fetchSemanticsNodes().isNotEmpty() }

    /** The volume list's rows in screen order (its top bar title left out). */
    private fun listed() = rule.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.Text), true)
        .fetchSemanticsNodes().flatMap { node -> node.config[SemanticsProperties.Text].map { it.text } } - "Volumes"

    // runBlocking lets the suspend DAO calls run on the test thread, and the finally closes the
    // database even when the block throws.
    private fun <T> db(block: suspend AppDatabase.() -> T): T =
        appDatabase().run { try { runBlocking { block() } } finally { close() } }

    // single throws unless exactly one stored volume has this title; the titles come back in the
    // DAO's order, which the tests compare with their pick order.
    private fun linkedTitles(title: String) = db {
        val id = volumeDao().observeAll().first().single { it.title == title }.id
        articleDao().observeByVolumeId(id).first().map { it.article.title }
    }

    /** VolumeList + → VolumeEditor: the title, each pick through ArticlePicker, Save. */
    private fun createVolume(title: String, vararg picks: String) {
        // The list must be loaded before Add Volume is tapped.
        rule.waitForText(PRACTICE)
        rule.onNodeWithContentDescription("Add Volume").performClick()
        rule.onNode(hasSetTextAction()).performTextInput(title)
        pick(*picks)
        rule.onNodeWithText("Save").performClick()
        // Waits for the list's title so callers start from VolumeList again.
        rule.waitForText("Volumes")
    }

    /** VolumeEditor's + → ArticlePicker, a tap on each title, back in the editor with it listed. */
    private fun pick(vararg titles: String) = titles.forEach {
        rule.onNodeWithContentDescription("New article").performClick()
        rule.tap(it)
        // Waiting for the editor's "Articles" and then the picked title keeps the next + tap or
        // Save from landing on the closing picker.
        rule.waitForText("Articles")
        rule.waitForText(it)
    }

    // The test passes only if the second start shows the same list and leaves the article count
    // unchanged, so the library is not inserted twice.
    @Test
    fun firstStartLoadsTheLibraryInOrderAndOnce() {
        rule.waitForText(PRACTICE)
        assertEquals(BOOKS, listed())
        val articles = db { articleDao().observeAll().first().size }
        // 18 is the article count this test expects after the first load.
        assertEquals(18, articles)
        // A second start: a new activity, so a new VolumeListViewModel runs the DataInitializer again.
        rule.activityRule.scenario.close()
        // use closes the second scenario when the block ends.
        ActivityScenario.launch(MainActivity::class.java).use {
            rule.waitForText(PRACTICE)
            assertEquals(BOOKS, listed())
            assertEquals(articles, db { articleDao().observeAll().first().size })
        }
    }

    // "tANG" still finds "Tang Poems", so matching ignores case. "论" swaps the visible rows, and
    // "xyz" matches nothing and shows "No results".
    @Test
    fun searchNarrowsVolumesInAnyCase() {
        createVolume("Tang Poems")
        rule.onNodeWithContentDescription("Search").performClick()
        val field = rule.onNode(hasSetTextAction())
        field.performTextInput("tANG")
        rule.onNodeWithText("Tang Poems").assertExists()
        rule.onNodeWithText("诗文").assertDoesNotExist()
        field.performTextReplacement("论")
        rule.onNodeWithText("论语").assertExists()
        rule.onNodeWithText("Tang Poems").assertDoesNotExist()
        field.performTextReplacement("xyz")
        rule.onNodeWithText("No results").assertExists()
    }

    // Save stays disabled until a title is typed. Of the two picks, the first is removed before
    // saving, so only 春晓 is linked.
    @Test
    fun createVolumeStoresItAfterTheLastWithItsLinks() {
        rule.waitForText(PRACTICE)
        rule.onNodeWithContentDescription("Add Volume").performClick()
        rule.onNodeWithText("Save").assertIsNotEnabled()
        rule.onNode(hasSetTextAction()).performTextInput("Mine")
        rule.onNodeWithText("Save").assertIsEnabled()
        pick("静夜思", "春晓")
        rule.onAllNodesWithContentDescription("Remove").onFirst().performClick()
        rule.onNodeWithText("静夜思").assertDoesNotExist()
        rule.onNodeWithText("Save").performClick()
        rule.waitForText("Volumes")
        rule.waitForText("Mine")
        assertEquals(BOOKS + "Mine", listed())
        // last() relies on observeAll ordering the new volume after the built-ins.
        val volume = db { volumeDao().observeAll().first().last() }
        // displayOrder 5 places the new volume right after the five entries of BOOKS.
        assertEquals("Mine" to 5, volume.title to volume.displayOrder)
        assertFalse(volume.isBuiltIn)
        assertEquals(listOf("春晓"), linkedTitles("Mine"))
    }

    @Test
    fun editOrDeleteOnlyAnOwnVolume() {
        createVolume("Mine", "静夜思", "春晓")
        rule.tap("Mine")
        menu("Edit")
        rule.waitForText("静夜思")
        rule.onNode(hasSetTextAction()).performTextReplacement("Ours")
        rule.onAllNodesWithContentDescription("Remove").onFirst().performClick()
        pick("关雎")
        rule.onNodeWithText("Save").performClick()
        // Saving closes the editor back to VolumeDetail.
        waitForDetail()
        rule.waitForText("Ours")
        assertEquals(listOf("春晓", "关雎"), linkedTitles("Ours"))
        menu("Delete")
        // Cancel in the delete dialog keeps the volume.
        rule.tap("Cancel")
        rule.onNodeWithText("Ours").assertExists()
        menu("Delete")
        rule.onNodeWithText("Delete this volume?").assertExists()
        rule.tap("Delete")
        rule.waitForText("Volumes")
        rule.onNodeWithText("Ours").assertDoesNotExist()
        assertEquals(BOOKS, db { volumeDao().observeAll().first().map { it.title } })
        // A built-in volume offers neither.
        rule.tap("诗文")
        rule.onNodeWithContentDescription("More").performClick()
        rule.onNodeWithText("Add contents").assertExists()
        rule.onNodeWithText("Edit").assertDoesNotExist()
        rule.onNodeWithText("Delete").assertDoesNotExist()
    }

    @Test
    fun browseAVolumeWithSearchAndFilters() {
        rule.waitForText(PRACTICE)
        // Marks stored before the volume opens (so its first query reads them).
        db {
            val ids = articleDao().observeAll().first().associate { it.article.title to it.article.id }
            articleDao().updateFavorite(ids.getValue("静夜思"), true)
            articleDao().updateCopied(ids.getValue("静夜思"), true)
            articleDao().updateFavorite(ids.getValue("春晓"), true)
            articleDao().updateCopied(ids.getValue("早发白帝城"), true)
        }
        rule.tap("诗文")
        // This author line shows that the volume's rows have loaded.
        rule.waitForText("宋，李清照")
        // Two articles in 诗文 share this author line, and both rows must be shown.
        assertEquals(2, rule.onAllNodesWithText("唐，李白").fetchSemanticsNodes().size)
        rule.onNodeWithContentDescription("Search").performClick()
        rule.onNode(hasSetTextAction()).performTextInput("春")
        rule.onNodeWithText("春晓").assertExists()
        rule.onNodeWithText("静夜思").assertDoesNotExist()
        // Closing the search field also empties the query, so the filters below start from the
        // full volume.
        rule.onNodeWithContentDescription("Clear text").performClick()
        rule.onNodeWithContentDescription("Favorites").performClick()
        assertShown(listOf("静夜思", "春晓"), listOf("早发白帝城", "关雎"))
        rule.onNodeWithContentDescription("Copied").performClick()
        // With both filters on, only 静夜思 shows, so the filters combine: an article must carry both
        // marks.
        assertShown(listOf("静夜思"), listOf("春晓", "早发白帝城"))
        rule.onNodeWithContentDescription("Favorites").performClick()
        // Favorites off leaves Copied alone: 静夜思 and 早发白帝城.
        assertShown(listOf("静夜思", "早发白帝城"), listOf("春晓"))
        // Filtered to nothing, and a volume with no articles.
        rule.onNodeWithContentDescription("Back").performClick()
        rule.tap("论语")
        rule.waitForText("学而")
        rule.onNodeWithContentDescription("Favorites").performClick()
        rule.onNodeWithText("No results").assertExists()
        // A filter that empties a non-empty volume shows "No results", not the "No contents" of an
        // empty volume.
        rule.onNodeWithText("No contents").assertDoesNotExist()
    }

    // Each title in shown must exist on screen and each in hidden must not.
    private fun assertShown(shown: List<String>, hidden: List<String>) {
        shown.forEach { rule.onNodeWithText(it).assertExists() }
        hidden.forEach { rule.onNodeWithText(it).assertDoesNotExist() }
    }

    @Test
    fun addExistingAndNewArticlesToAVolume() {
        createVolume("Mine")
        rule.tap("Mine")
        // A new volume with no picks shows "No contents".
        rule.waitForText("No contents")
        menu("Add contents")
        rule.onNodeWithContentDescription("Search").performClick()
        rule.onNode(hasSetTextAction()).performTextInput("晓")
        rule.waitForText("春晓")
        rule.onNodeWithText("静夜思").assertDoesNotExist()
        // Tapping a search result in the picker links it and returns to VolumeDetail.
        rule.tap("春晓")
        waitForDetail()
        rule.waitForText("唐，孟浩然")
        menu("Add contents")
        // The picker's + carries no label: the one clickable node without text or description.
        rule.onNode(hasClickAction() and SemanticsMatcher("unlabelled") {
            SemanticsProperties.Text !in it.config && SemanticsProperties.ContentDescription !in it.config
        }).performClick()
        rule.waitForText("Create")
        val fields = rule.onAllNodes(hasSetTextAction())
        // The first and second text fields of the create screen, in tree order.
        fields[0].performTextInput("My poem")
        fields[1].performTextInput("一二三")
        rule.onNodeWithText("Save").performClick()
        waitForDetail()
        rule.waitForText("My poem")
        // The article created here is linked after 春晓, in the order of adding.
        assertEquals(listOf("春晓", "My poem"), linkedTitles("Mine"))
    }
}
