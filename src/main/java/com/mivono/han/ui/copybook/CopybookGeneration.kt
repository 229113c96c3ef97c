/*
 * Lets the user set whether the copybook repeats to fill one page, then generate the PDF and share
 * it. The switch value, the generating flag and the finished file all live in the view model as
 * flows. The screen renders them and forwards clicks to setRepeatToFillOnePage and generatePdf.
 * While generation runs, the button is disabled and shows a spinner. Once the model exposes a
 * file, a share button appears and passes that file to sharePdf, which offers it to other apps
 * through a chooser.
 */
package com.mivono.han.ui.copybook

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.content.FileProvider
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.mivono.han.R
import com.mivono.han.ui.navigation.LocalNavigator
import java.io.File

/** Generates the article's copybook PDF in its display mode and shares it. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CopybookGeneration(model: CopybookGenerationViewModel = hiltViewModel()) {
    val navController = LocalNavigator.current
    val context = LocalContext.current
    val repeatToFillOnePage by model.repeatToFillOnePage.collectAsStateWithLifecycle()
    val isGenerating by model.isGenerating.collectAsStateWithLifecycle()
    // Null until the model has a file.
    val pdfFile by model.pdfFile.collectAsStateWithLifecycle()

    Scaffold(
        topBar = {
            TopAppBar(
                title = ComposableSingletonsCopybookGeneration.titleText,
                navigationIcon = {
                    IconButton(
                        onClick = { navController.popBackStack() },
                        content = ComposableSingletonsCopybookGeneration.backIcon,
                    )
                },
            )
        },
    ) { innerPadding ->
        Column(
            Modifier.padding(innerPadding).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            ListItem(
                headlineContent = { Text(stringResource(R.string.repeat_to_fill_one_page)) },
                trailingContent = {
                    Switch(checked = repeatToFillOnePage, onCheckedChange = model::setRepeatToFillOnePage)
                },
            )
            // Disabling the button while isGenerating is true stops this screen from starting a
            // second generatePdf before the first one finishes.
            Button(onClick = model::generatePdf, enabled = !isGenerating, modifier = Modifier.fillMaxWidth()) {
                // The spinner replaces the label, so the button keeps its place and full width
                // while it works.
                if (isGenerating) CircularProgressIndicator(Modifier.size(24.dp))
                else Text(stringResource(R.string.generate_pdf))
            }
            // Shown only once a PDF matching the current setting exists.
            pdfFile?.let { file ->
                Button(
                    onClick = { sharePdf(context, file) },
                    modifier = Modifier.fillMaxWidth(),
                    content = ComposableSingletonsCopybookGeneration.sharePdfText,
                )
            }
        }
    }
}

/** Offers the PDF to other apps through the app's FileProvider, with read access granted. */
private fun sharePdf(context: Context, file: File) {
    // The authority must match the FileProvider declared for the app. The file must lie in a
    // directory that provider shares, or getUriForFile throws IllegalArgumentException.
    val uri = FileProvider.getUriForFile(context, "com.mivono.han.fileprovider", file)
    val send = Intent(Intent.ACTION_SEND)
        .setType("application/pdf")
        .putExtra(Intent.EXTRA_STREAM, uri)
        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    // The chooser has no title and asks each time which app receives the PDF. The read grant lets
    // the chosen app open the content URI without file access of its own.
    context.startActivity(Intent.createChooser(send, null))
}
