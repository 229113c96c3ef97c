/*
 * Calls FoldWindow.choose on a 900×600dp window and checks the resulting FoldChoice. No fold, a
 * horizontal fold, or a fold short of the bottom all give the default choice. With that choice the
 * sidebar shows only at regular width, and columnWidth returns the requested width unchanged. A
 * vertical fold spanning the full height changes the result.
 */
package com.mivono.han.ui.layout

import androidx.compose.ui.unit.dp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** FoldWindow.choose, which splits the two-pane layout at a half-opened hinge. */
class FoldWindowTest {
    @Test
    fun onlyAFullHeightHingeSplits() {
        listOf(
            null,
            ContentFold(0.dp, 290.dp, 900.dp, 310.dp), // horizontal
            ContentFold(300.dp, 0.dp, 320.dp, 500.dp), // short of the bottom
        ).forEach { fold ->
            val choice = FoldWindow.choose(900.dp, 600.dp, fold, isLtr = true)
            assertEquals(FoldChoice(), choice)
            assertFalse(choice.showsSidebar(isRegularWidth = false))
            assertTrue(choice.showsSidebar(isRegularWidth = true))
            assertEquals(320.dp, choice.columnWidth(320.dp))
        }
    }

    @Test
    fun verticalHingeSidebarReachesHingeFarEdge() {
        // The hinge covers x 300–320 over the full 600dp height. In LTR the column widens to 320,
        // the hinge's far edge, even when 160 is asked for, with a gap of 20, the hinge width. In
        // RTL the far edge is 900 − 300 = 600 from the right.
        val fold = ContentFold(300.dp, 0.dp, 320.dp, 600.dp)
        val ltr = FoldWindow.choose(900.dp, 600.dp, fold, isLtr = true)
        assertTrue(ltr.showsSidebar(isRegularWidth = false))
        assertEquals(320.dp, ltr.columnWidth(160.dp))
        assertEquals(20.dp, ltr.columnGap())
        assertEquals(FoldChoice(600.dp, 20.dp), FoldWindow.choose(900.dp, 600.dp, fold, isLtr = false))
    }
}
