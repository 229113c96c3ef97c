/*
 * Holds composable lambdas for the settings screen: a title, a back icon, section labels and a
 * caption, each reading its string resource when composed. As vals in one object, every lambda is
 * built once and reused as the same slot instance across recompositions. previewContent also
 * renders SettingsContent with fixed arguments.
 */
package com.mivono.han.ui.settings

import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.mivono.han.R

object ComposableSingletonsSettings {
    internal val titleText: @Composable () -> Unit = {
        Text(stringResource(R.string.settings))
    }
    internal val backIcon: @Composable () -> Unit = {
        Icon(
            Icons.AutoMirrored.Filled.ArrowBack,
            stringResource(R.string.back)
        )
    }
    /**
     * Uses the same caption styling as the font picker's sample footer: 32 dp sides, 4 dp top,
     * bodySmall type and the onSurfaceVariant color.
     */
    internal val fontDownloadHeaderText: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.font_download_header),
            modifier = Modifier.padding(
                start = 32.dp,
                top = 4.dp,
                end = 32.dp
            ),
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant
        )
    }
    internal val contentsText: @Composable () -> Unit = {
        Text(stringResource(R.string.contents))
    }
    internal val authorsText: @Composable () -> Unit = {
        Text(stringResource(R.string.authors))
    }
    internal val darkModeText: @Composable () -> Unit = {
        Text(stringResource(R.string.dark_mode))
    }

    // Settings content with a bundled font and no-op callbacks
    internal val previewContent: @Composable () -> Unit = {
        SettingsContent(false, "asset:fonts/霞鹜文楷GB.ttf", "百善孝为先", null, {}, {}, {}, {}, {})
    }
}
