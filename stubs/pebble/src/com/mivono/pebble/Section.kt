// Stand-in for the maker's pebble component library, which cannot be had here: only what the app calls.
package com.mivono.pebble

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** The padding of a row inside a [Section]. */
val LocalItemContentPadding = staticCompositionLocalOf { PaddingValues(horizontal = 16.dp, vertical = 12.dp) }

/** Collects the rows of a [Section]. */
class SectionScope internal constructor() {
    internal val rows = mutableListOf<@Composable () -> Unit>()

    /** Adds a row. */
    fun item(content: @Composable () -> Unit) {
        rows += content
    }
}

/** A rounded block of rows parted by dividers, with an optional [header] above it. */
@Composable
fun Section(header: (@Composable () -> Unit)? = null, content: SectionScope.() -> Unit) {
    val rows = SectionScope().apply(content).rows
    Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
        if (header != null) {
            Box(Modifier.padding(start = 16.dp, bottom = 6.dp)) {
                ProvideTextStyle(
                    MaterialTheme.typography.labelLarge.copy(color = MaterialTheme.colorScheme.onSurfaceVariant),
                    header,
                )
            }
        }
        Surface(
            Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(10.dp),
            color = MaterialTheme.colorScheme.surfaceContainerLowest,
        ) {
            Column {
                rows.forEachIndexed { index, row ->
                    if (index > 0) HorizontalDivider(Modifier.padding(start = 16.dp))
                    row()
                }
            }
        }
    }
}
