/*
 * Renders one clickable row of a lazy author list: invoke looks up the author at the index, keeps
 * a remembered click handler, and shows the author's displayTitle. Clicking navigates to the
 * editor route for that author's id.
 */
package com.mivono.han.ui.author

import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.ListItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import com.mivono.han.model.Author
import com.mivono.han.ui.navigation.Route

internal class AuthorListItemContent(
    private val items: List<Author>,
    private val navigator: NavHostController,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie in 0 until items.size, or the lookup throws
        // IndexOutOfBoundsException.
        val author = items[index]
        // Keyed on author and navigator, so one AuthorClick instance is reused across
        // recompositions until either changes.
        val onClick = remember(author, navigator) {
            AuthorClick(author, navigator)
        }

        ListItem(
            headlineContent = {
                AuthorHeadline(author)
            },
            modifier = Modifier
                .clickable(onClick = onClick),
        )
    }
}

/** Opens the author in AuthorEditor. */
private class AuthorClick(
    private val author: Author,
    private val navigator: NavHostController,
) : () -> Unit {
    override fun invoke() {
        navigator.navigate(Route.AuthorEditor(author.id))
    }
}

@Composable
private fun AuthorHeadline(author: Author) {
    Text(author.displayTitle)
}
