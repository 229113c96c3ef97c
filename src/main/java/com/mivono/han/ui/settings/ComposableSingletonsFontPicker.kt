/*
 * Holds composable lambdas for a font picker screen: labels, icons, a caption and sample text.
 * Most of them read a string resource each time they compose, so their text follows the current
 * locale. Because they are vals in one object, each lambda is created once and the same instance
 * is passed as a slot on every recomposition. The object holds no state and needs no call order.
 */
package com.mivono.han.ui.settings

import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.mivono.han.R

object ComposableSingletonsFontPicker {
    internal val searchText: @Composable () -> Unit = {
        Text(stringResource(R.string.search))
    }
    internal val backIcon: @Composable () -> Unit = {
        Icon(
            Icons.AutoMirrored.Filled.ArrowBack,
            stringResource(R.string.back)
        )
    }
    internal val closeIcon: @Composable () -> Unit = {
        Icon(
            Icons.Default.Close,
            stringResource(R.string.cancel)
        )
    }
    internal val searchIcon: @Composable () -> Unit = {
        Icon(
            Icons.Default.Search,
            stringResource(R.string.search)
        )
    }
    /**
     * Padding is 32 dp at the sides and 4 dp on top, with none at the bottom, so this renders as a
     * small, muted caption.
     */
    internal val sampleFooterText: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.font_sample_footer),
            modifier = Modifier.padding(
                start = 32.dp,
                top = 4.dp,
                end = 32.dp
            ),
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant
        )
    }
    internal val sampleHeaderText: @Composable () -> Unit = {
        Text(stringResource(R.string.sample))
    }
    /**
     * Uses an escaped literal, not a string resource, so this placeholder stays the same in every
     * locale; its size is fixed at 20 sp.
     */
    internal val samplePlaceholderText: @Composable () -> Unit = {
        Text("\u767e\u5584\u5b5d\u4e3a\u5148", fontSize = 20.sp)
    }
}
