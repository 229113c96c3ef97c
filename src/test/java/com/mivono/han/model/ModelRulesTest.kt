/*
 * Plain JUnit checks of pure model rules. They cover how detectDisplayMode picks square or lined
 * display from the share of Latin letters, when an article's lines count as equal length, how
 * author titles and dynasty names map, and when the practice volume hides article titles.
 */
package com.mivono.han.model

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The model rules behind reading an article and listing authors. */
class ModelRulesTest {
    @Test
    fun displayModeFollowsLetterShareOfFirst20Chars() {
        // Empty text reads in squares.
        assertEquals(DisplayMode.SQUARE, detectDisplayMode(""))
        // 20 chars: 6 letters are not over the truncated 30 % (6), 7 are.
        assertEquals(DisplayMode.SQUARE, detectDisplayMode("abcdef" + "字".repeat(14)))
        assertEquals(DisplayMode.LINED, detectDisplayMode("abcdefg" + "字".repeat(13)))
        // Letters after the first 20 characters are not counted.
        assertEquals(DisplayMode.SQUARE, detectDisplayMode("字".repeat(20) + "abcdefghij"))
        // Three characters: 30 % of 3 truncates to 0, and 1 letter is over that, so LINED.
        assertEquals(DisplayMode.LINED, detectDisplayMode("a字字"))
        // Full-width letters do not count as letters.
        assertEquals(DisplayMode.SQUARE, detectDisplayMode("ＡＢＣ"))
    }

    @Test
    fun equalLengthNeedsTwoNonBlankLinesOfOneLength() {
        // Blank and whitespace-only lines are ignored, leaving three lines of six characters each.
        assertTrue(Article(title = "t", content = "床前明月光，\n疑是地上霜。\n\n  \n举头望明月，\n").areAllLinesEqualLength)
        assertFalse(Article(title = "t", content = "ab\nabc").areAllLinesEqualLength)
        // One non-blank line is not enough.
        assertFalse(Article(title = "t", content = "床前明月光，\n\n").areAllLinesEqualLength)
        assertFalse(Article(title = "t", content = "").areAllLinesEqualLength)
    }

    @Test
    fun authorTitleAndDynastyLabels() {
        assertEquals("唐，李白", Author(name = "李白", dynasty = Dynasty.TANG).displayTitle)
        assertEquals("佚名", Author(name = "佚名").displayTitle)
        Dynasty.entries.forEach { assertEquals(it, Dynasty.fromDisplayName(it.displayName)) }
        // Matching is by display name, not by the enum name; anything that matches no display name
        // gives UNKNOWN.
        assertEquals(Dynasty.UNKNOWN, Dynasty.fromDisplayName("TANG"))
        assertEquals(Dynasty.UNKNOWN, Dynasty.fromDisplayName(""))
    }

    @Test
    fun practiceVolumeHidesTitleOnlyOnExactMatch() {
        // Titles are hidden only when the list holds the exact practice volume title.
        assertFalse(PracticeVolume.showsTitle(listOf("诗文", "数字、拼音、英语字母")))
        assertTrue(PracticeVolume.showsTitle(listOf("诗文", "数字")))
        assertTrue(PracticeVolume.showsTitle(emptyList()))
    }
}
