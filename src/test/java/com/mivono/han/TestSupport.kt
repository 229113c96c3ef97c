package com.mivono.han

import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.mivono.han.data.local.AppDatabase
import com.mivono.han.di.DatabaseModule

/** Waits until a node shows the text (the app loads through Room and DataStore off the main thread). */
fun ComposeTestRule.waitForText(text: String, substring: Boolean = false) =
    waitUntil(10_000) { onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty() }

/** Taps the node that shows the text, once it shows. */
fun ComposeTestRule.tap(text: String) {
    waitForText(text)
    onNodeWithText(text).performClick()
}

/** The app's database file, opened as DatabaseModule opens it, to check what the screens stored. */
fun appDatabase(): AppDatabase = DatabaseModule.provideDatabase(ApplicationProvider.getApplicationContext())
