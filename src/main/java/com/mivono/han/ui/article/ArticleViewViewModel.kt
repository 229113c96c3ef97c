/*
 * Backs an article screen: it loads one article by the id in the navigation route and exposes it,
 * a display mode, a practice-title flag, the bookmarked id and the font family as state flows.
 * Loading starts in init, and the toggles write through the repositories before updating local
 * state. Display mode lives only in memory, while the bookmark and font come from preferences.
 */
package com.mivono.han.ui.article

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.mivono.han.data.repository.ArticleRepository
import com.mivono.han.data.repository.PreferencesRepository
import com.mivono.han.model.Article
import com.mivono.han.model.DisplayMode
import com.mivono.han.model.PracticeVolume
import com.mivono.han.model.detectDisplayMode
import com.mivono.han.ui.navigation.Route
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import androidx.lifecycle.SavedStateHandle

@HiltViewModel
class ArticleViewViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val articleRepository: ArticleRepository,
    private val preferencesRepository: PreferencesRepository,
) : ViewModel() {

    /**
     * The id is fixed for this ViewModel's life, so every repository call targets the same
     * article.
     */
    private val articleId: Long = savedStateHandle.toRoute<Route.ArticleView>().id

    private val _article = MutableStateFlow<Article?>(null)
    val article: StateFlow<Article?> = _article

    private val _displayMode = MutableStateFlow(DisplayMode.SQUARE)
    val displayMode: StateFlow<DisplayMode> = _displayMode

    private val _showPracticeTitle = MutableStateFlow(true)
    val showPracticeTitle: StateFlow<Boolean> = _showPracticeTitle

    /**
     * Reads -1 until preferences emit, and the upstream stays collected for 5 seconds after the
     * last subscriber leaves.
     */
    val bookmarkedArticleId: StateFlow<Long> = preferencesRepository.observeBookmarkedArticleId()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), -1L)

    val fontFamily: StateFlow<String> = preferencesRepository.observeFontFamily()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), "asset:fonts/\u971e\u9e5c\u6587\u6977GB.ttf")

    init {
        viewModelScope.launch {
            val loaded = articleRepository.findById(articleId)
            // This is set before the article is published, so the screen never shows a loaded
            // article with a stale title flag.
            _showPracticeTitle.value = PracticeVolume.showsTitle(articleRepository.volumeTitles(articleId))
            _article.value = loaded
            // A missing article leaves the mode at SQUARE.
            loaded?.let { _displayMode.value = detectDisplayMode(it.content) }
        }
    }

    fun toggleFavorite() {
        viewModelScope.launch {
            // Does nothing while the article is unloaded or was not found.
            val current = _article.value ?: return@launch
            articleRepository.setFavorite(current.id, !current.isFavorite)
            // Local state is copied after the repository write instead of being reloaded, so both
            // flags stay in step with what was saved.
            _article.value = current.copy(isFavorite = !current.isFavorite)
        }
    }

    fun toggleCopied() {
        viewModelScope.launch {
            val current = _article.value ?: return@launch
            articleRepository.setCopied(current.id, !current.isCopied)
            _article.value = current.copy(isCopied = !current.isCopied)
        }
    }

    fun toggleBookmark() {
        viewModelScope.launch {
            // -1 means no article is bookmarked
            if (bookmarkedArticleId.value == articleId) {
                preferencesRepository.setBookmarkedArticleId(-1)
            } else {
                preferencesRepository.setBookmarkedArticleId(articleId)
            }
        }
    }

    fun toggleDisplayMode() {
        // This change is not saved, so it resets to the detected mode on the next load.
        _displayMode.value = when (_displayMode.value) {
            DisplayMode.SQUARE -> DisplayMode.LINED
            DisplayMode.LINED -> DisplayMode.SQUARE
        }
    }

    fun deleteArticle(onDeleted: () -> Unit) {
        viewModelScope.launch {
            articleRepository.delete(articleId)
            // This runs only after the delete finishes, so a caller can navigate away knowing the
            // row is gone.
            onDeleted()
        }
    }
}
