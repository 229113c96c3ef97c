/*
 * Drives the article and author screens end to end under Robolectric in a 900dp-wide window. Each
 * test checks both what the screens show and what Room stored. Each test launches MainActivity
 * through the compose rule and finds nodes by their English texts and content descriptions. It
 * reads storage through appDatabase, a separate database object on the same file, blocking for the
 * first emission of each DAO flow. The helpers wait for texts to appear or vanish because loading
 * runs off the main thread. The tests rely on built-in articles and authors such as 静夜思, 学而 and
 * 李白.
 */
package com.mivono.han.article

import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import com.mivono.han.MainActivity
import com.mivono.han.appDatabase
import com.mivono.han.tap
import com.mivono.han.waitForText
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The character viewer, writing articles, all articles, authors and the author picker. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w900dp-h600dp")
class ArticlesAndAuthorsTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    /**
     * Picks the index-th editable node in tree order. Indices shift when a search field appears
     * above a form.
     */
    private fun field(index: Int) = compose.onAllNodes(hasSetTextAction())[index]

    /**
     * Lazy, so the database opens only when a test first checks storage, after the activity has
     * launched.
     */
    private val db by lazy { appDatabase() }

    /**
     * Keeps articles whose title matches exactly. Returning a list lets a test assert one match
     * with single() or none with size.
     */
    private fun stored(title: String) =
        runBlocking { db.articleDao().observeAll().first() }.filter { it.article.title == title }

    /**
     * Joins each author's dynasty and name with a space, the form the assertions compare with,
     * such as "SONG 苏轼".
     */
    private fun authors() = runBlocking { db.authorDao().observeAll().first() }.map { "${it.dynasty} ${it.name}" }

    /** Opens Settings (the overlay in this layout), then its row [row]. */
    private fun settings(row: String) {
        compose.onNodeWithContentDescription("settings").performClick()
        compose.tap(row)
    }

    private fun save() {
        compose.onNodeWithText("Save").performClick()
        // Waiting until Save has gone means the editor has closed before the next step looks at
        // the screen it returns to.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Save").fetchSemanticsNodes().isEmpty() }
    }

    private fun search(query: String) {
        // Takes the last node described as Search, since more than one may carry that description.
        // The typing then goes into the first editable field.
        compose.onAllNodesWithContentDescription("Search").onLast().performClick()
        field(0).performTextInput(query)
    }

    /** Waits for the article's character [cell], then opens ArticleView's ⋮ menu. */
    private fun articleMenu(cell: String) {
        compose.waitForText(cell)
        compose.onNodeWithContentDescription("More").performClick()
        compose.waitForText("As copybook")
    }

    /** Waits until ArticleView (titled Contents) has left and the viewer shows [shown] but not [hidden]. */
    private fun viewerShows(shown: String, hidden: String) {
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Contents").fetchSemanticsNodes().isEmpty() }
        compose.waitForText(shown)
        compose.onNodeWithText(hidden).assertDoesNotExist()
    }

    @Test
    fun tappedCellOpensCharacterViewerThere() {
        compose.tap("论语")
        compose.tap("学而")
        // 朋 is the 17th character of the content once the line break is left out (有 before it).
        compose.tap("朋")
        viewerShows("朋", "有")
        compose.onAllNodesWithContentDescription("Back").onLast().performClick()
        // The title's second cell opens the title's characters: 而, not the content's 曰.
        compose.waitForText("Contents")
        compose.onAllNodesWithText("而").onFirst().performClick()
        viewerShows("而", "曰")
    }

    @Test
    fun writeEditAndDeleteOwnArticle() {
        settings("Articles")
        compose.onNodeWithContentDescription("Create").performClick()
        val save = compose.onNodeWithText("Save")
        // Save stays disabled until both title and content have text. With only the title typed,
        // it is still off.
        save.assertIsNotEnabled()
        field(0).performTextInput("夜读")
        save.assertIsNotEnabled()
        field(1).performTextInput("灯下读书")
        save.assertIsEnabled()
        compose.tap("No author")
        compose.tap("李白")
        // The chosen author shows in the form as dynasty, a full-width comma, then name.
        compose.waitForText("唐，李白")
        save()
        search("夜")
        compose.tap("夜读")
        // single() fails the test if saving stored no article or more than one with this title.
        val created = stored("夜读").single()
        assertEquals(listOf("灯下读书", "李白"), listOf(created.article.content, created.author?.name))

        articleMenu("灯")
        compose.tap("Edit")
        compose.waitForText("灯下读书")
        field(1).performTextReplacement("月下读书")
        save()
        assertEquals("月下读书", stored("夜读").single().article.content)

        articleMenu("灯")
        compose.tap("Delete")
        // Waiting for 静夜思 marks that the screen has moved on from the deleted article.
        compose.waitForText("静夜思")
        assertEquals(0, stored("夜读").size)
        compose.onNodeWithText("夜读").assertDoesNotExist()

        // A built-in article offers neither Edit nor Delete.
        compose.tap("静夜思")
        articleMenu("霜")
        compose.onNodeWithText("Edit").assertDoesNotExist()
        compose.onNodeWithText("Delete").assertDoesNotExist()
    }

    @Test
    fun allArticlesSearchOpenCreate() {
        settings("Articles")
        compose.waitForText("静夜思")
        search("学")
        compose.waitForText("学而")
        compose.onNodeWithText("静夜思").assertDoesNotExist()
        compose.tap("学而")
        compose.waitForText("朋")
        compose.onNodeWithContentDescription("Back").performClick()
        compose.onNodeWithContentDescription("Create").performClick()
        compose.waitForText("No author")
    }

    @Test
    fun authorsListSearchOpenCreateDelete() {
        settings("Authors")
        compose.waitForText("春秋，孔子")
        compose.onNodeWithContentDescription("Create").performClick()
        field(0).performTextInput("无名氏")
        save()
        search("无")
        compose.waitForText("无名氏")
        compose.onNodeWithText("春秋，孔子").assertDoesNotExist()
        // Opening the dialog and cancelling first checks that Cancel leaves the row in place,
        // since the second Delete still finds it.
        compose.onNodeWithContentDescription("Delete").performClick()
        compose.tap("Cancel")
        compose.onNodeWithContentDescription("Delete").performClick()
        compose.waitForText("Delete this author?")
        compose.onNodeWithText("Delete").performClick()
        // With its only match deleted and the query still set, the list is empty under a query, so
        // the overlay shows No results.
        compose.waitForText("No results")
        // Checks that the author has gone from storage, not only from the screen.
        assertEquals(false, "UNKNOWN 无名氏" in authors())

        // field(0) is still the search box here, so this replaces the query.
        field(0).performTextReplacement("李")
        compose.tap("唐，李白")
        compose.waitForText("李白")
        // Now inside the author editor, field(0) is the name.
        field(0).performTextReplacement("李太白")
        save()
        compose.waitForText("唐，李太白")
        assertEquals(true, "TANG 李太白" in authors())
    }

    @Test
    fun authorCreatedFromPickerBecomesTheChoice() {
        settings("Articles")
        compose.onNodeWithContentDescription("Create").performClick()
        compose.tap("No author")
        compose.onNodeWithContentDescription("New author").performClick()
        // A new author cannot be saved before a name is typed.
        compose.onNodeWithText("Save").assertIsNotEnabled()
        field(0).performTextInput("苏轼")
        compose.tap("Dynasty")
        compose.tap("宋")
        // The picker hands the new author straight back to the article editor.
        compose.onNodeWithText("Save").performClick()
        compose.waitForText("宋，苏轼")
        assertEquals(true, "SONG 苏轼" in authors())
    }

    @Test
    fun pickAuthorOrNone() {
        settings("Articles")
        compose.onNodeWithContentDescription("Create").performClick()
        compose.tap("No author")
        search("清")
        compose.waitForText("李清照")
        compose.onNodeWithText("李白").assertDoesNotExist()
        compose.tap("李清照")
        // Tapping the chosen author in the form reopens the picker, where No author clears the
        // choice.
        compose.tap("宋，李清照")
        compose.tap("No author")
        compose.waitForText("Title")
        compose.onNodeWithText("No author").assertExists()
        field(0).performTextInput("无题")
        field(1).performTextInput("无言")
        save()
        // Choosing No author is stored as a null authorId.
        assertEquals(null, stored("无题").single().article.authorId)
    }
}
