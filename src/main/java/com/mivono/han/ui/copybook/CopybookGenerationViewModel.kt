/*
 * Loads the article named by the navigation route and turns it into a copybook PDF in the route's
 * display mode, square grid or lined. The screen observes the article, the repeat setting, the
 * current file and a busy flag as StateFlows. generatePdf does nothing until the article has
 * loaded. It snapshots the repeat setting, builds the matching copybook on the IO dispatcher, and
 * publishes the file only if that setting is unchanged.
 */
package com.mivono.han.ui.copybook

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute

import com.mivono.han.data.repository.ArticleRepository
import com.mivono.han.model.Article
import com.mivono.han.model.DisplayMode
import com.mivono.han.ui.navigation.Route

import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext

import java.io.File

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

@HiltViewModel
class CopybookGenerationViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val articleRepository: ArticleRepository,
    @ApplicationContext private val context: Context
) : ViewModel() {
    private val route = savedStateHandle.toRoute<Route.CopybookGeneration>()
    /**
     * valueOf throws IllegalArgumentException when the route string is not a DisplayMode constant
     * name, so construction fails on unknown modes.
     */
    val displayMode = DisplayMode.valueOf(route.display)

    private val _article = MutableStateFlow<Article?>(null)
    val article: StateFlow<Article?> = _article

    private val _repeatToFillOnePage = MutableStateFlow(true)
    val repeatToFillOnePage: StateFlow<Boolean> = _repeatToFillOnePage

    private val _pdfFile = MutableStateFlow<File?>(null)
    val pdfFile: StateFlow<File?> = _pdfFile

    private val _isGenerating = MutableStateFlow(false)
    val isGenerating: StateFlow<Boolean> = _isGenerating

    init {
        viewModelScope.launch {
            // Until this assignment completes, or if findById yields null, generatePdf returns
            // early.
            _article.value = articleRepository.findById(route.articleId)
        }
    }

    fun setRepeatToFillOnePage(value: Boolean) {
        _repeatToFillOnePage.value = value
        // Clearing the file means a new generatePdf call is needed before a PDF for the new
        // setting appears.
        _pdfFile.value = null
    }

    fun generatePdf() {
        // Returns before the busy flag is raised, so a tap before loading leaves no spinner
        // behind.
        val art = _article.value ?: return
        _isGenerating.value = true
        // Read on the caller's thread before the coroutine starts, then compared again after the
        // IO work finishes.
        val repeat = _repeatToFillOnePage.value
        viewModelScope.launch {
            val file = withContext(Dispatchers.IO) {
                when (displayMode) {
                    DisplayMode.SQUARE -> {
                        // The repeat setting is the one read when generatePdf was called.
                        val copybook = SquareCopybook(article = art, repeatToFillOnePage = repeat)
                        PdfGenerator.generateSquarePdf(
                            context,
                            copybook,
                            art.title
                        )
                    }

                    DisplayMode.LINED -> {
                        // Unlike the square variant, this takes the article's fields separately
                        // and is given PdfGenerator's A4 content width.
                        val copybook = LinedCopybook(
                            articleTitle = art.title,
                            articleSubtitle = art.subtitle,
                            articleContent = art.content,
                            repeatToFillOnePage = repeat,
                            lineWidth = PdfGenerator.A4_CONTENT_WIDTH
                        )
                        PdfGenerator.generateLinedPdf(
                            context,
                            copybook,
                            art.title
                        )
                    }
                }
            }
            // A file built with a setting changed meanwhile no longer matches it and is not published.
            if (_repeatToFillOnePage.value == repeat) _pdfFile.value = file
            // Lowered even when the file is discarded because the setting changed.
            _isGenerating.value = false
        }
    }

    // 清空缓存文件
    override fun onCleared() {
        super.onCleared()
        // Removes the last published PDF from storage when the view model is destroyed; this
        // delete runs on the calling thread, not on IO.
        _pdfFile.value?.delete()
    }
}
