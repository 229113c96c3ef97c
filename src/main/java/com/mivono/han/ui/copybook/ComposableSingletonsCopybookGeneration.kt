/*
 * Holds three composable lambdas built once as object properties: a title text, a back-arrow icon
 * and a share-PDF label, each reading its string from resources only when composed.
 */
package com.mivono.han.ui.copybook

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.mivono.han.R

// Shared composable lambdas used by the copybook generation screen
internal object ComposableSingletonsCopybookGeneration {
    val titleText: @Composable () -> Unit = {
        Text(stringResource(R.string.as_copybook))
    }

    val backIcon: @Composable () -> Unit = {
        Icon(
            Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = stringResource(R.string.back)
        )
    }

    /**
     * Declared with a RowScope receiver, so it can only be passed where a row-scoped content
     * lambda is expected.
     */
    val sharePdfText: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.share_pdf))
    }
}
