/*
 * Draws the placeholder that covers an empty list: an icon above a title, centred, both in
 * onSurfaceVariant. It draws nothing while the list has rows. Otherwise it tells apart a search
 * with no results, a filtered list with nothing left, and a list with no contents at all.
 */
package com.mivono.han.ui.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.mivono.han.R

/**
 * 列表的空状态覆盖层：列表有行时不显示；否则居中显示图标与文字——
 * 有搜索词时为无结果，经筛选时为 [filteredIcon]，其余为 [emptyIcon] 与 [emptyTitle]。
 */
@Composable
fun ListOverlay(
    isEmpty: Boolean,
    query: String,
    emptyTitle: String,
    emptyIcon: ImageVector,
    noResultIcon: ImageVector,
    isFiltered: Boolean = false,
    filteredIcon: ImageVector = emptyIcon,
) {
    // Returning before any layout means a list with rows gets no overlay node at all, so nothing
    // blocks its touches.
    if (!isEmpty) return
    val noResults = stringResource(R.string.no_results)
    // The order matters. A non-blank query wins over isFiltered, so a search inside a filtered
    // list shows noResultIcon. A query of only spaces counts as no query and falls through to the
    // next case.
    val (icon, title) = when {
        query.isNotBlank() -> noResultIcon to noResults
        isFiltered -> filteredIcon to noResults
        else -> emptyIcon to emptyTitle
    }
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Icon(
            imageVector = icon,
            contentDescription = null,
            tint = MaterialTheme.colorScheme.onSurfaceVariant,
        )
        Text(
            text = title,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.titleMedium,
        )
    }
}
