/*
 * Backs a screen for one volume, whose id comes from the navigation route, and the articles it
 * holds. The volume, the bookmark and the filtered article list come from repository flows and are
 * shared as StateFlows that stay active for five seconds after the last collector leaves. The
 * search text and the two toggles are held here and combined with the article flow, so any change
 * refilters the list. Adding, removing and deleting are sent to the volume repository in
 * coroutines.
 */
package com.mivono.han.ui.volume

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.mivono.han.data.repository.ArticleRepository
import com.mivono.han.data.repository.PreferencesRepository
import com.mivono.han.data.repository.VolumeRepository
import com.mivono.han.model.Article
import com.mivono.han.model.Volume
import com.mivono.han.ui.navigation.Route
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class VolumeDetailViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val volumeRepository: VolumeRepository,
    private val articleRepository: ArticleRepository,
    private val preferencesRepository: PreferencesRepository,
) : ViewModel() {

    /**
     * Read once at construction, and every repository call below uses this id.
     */
    private val volumeId: Long = savedStateHandle.toRoute<Route.VolumeDetail>().id

    private val _query = MutableStateFlow("")
    val query: StateFlow<String> = _query

    private val _showFavorites = MutableStateFlow(false)
    val showFavorites: StateFlow<Boolean> = _showFavorites

    private val _showCopied = MutableStateFlow(false)
    val showCopied: StateFlow<Boolean> = _showCopied

    val volume: StateFlow<Volume?> = volumeRepository.observeById(volumeId)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), null)

    /**
     * Holds -1 until the preference flow first emits.
     */
    val bookmarkedArticleId: StateFlow<Long> = preferencesRepository.observeBookmarkedArticleId()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), -1L)

    /**
     * All three filters must pass for an article to be kept. A blank query skips title matching,
     * and each toggle only narrows the list while it is on. For example, query "sea" with
     * favorites on and copied off keeps favorite articles whose title contains "Sea" or "SEA".
     */
    val articles: StateFlow<List<Article>> = combine(
        articleRepository.observeByVolumeId(volumeId),
        _query,
        _showFavorites,
        _showCopied,
    ) { list, q, fav, copied ->
        list.asSequence()
            .filter { q.isBlank() || it.title.contains(q, ignoreCase = true) }
            .filter { !fav || it.isFavorite }
            .filter { !copied || it.isCopied }
            .toList()
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

    fun onQueryChange(query: String) { _query.value = query }
    fun toggleFavorites() { _showFavorites.value = !_showFavorites.value }
    fun toggleCopied() { _showCopied.value = !_showCopied.value }

    fun removeArticle(articleId: Long) {
        viewModelScope.launch { volumeRepository.removeArticle(volumeId, articleId) }
    }

    fun addArticle(articleId: Long) {
        viewModelScope.launch { volumeRepository.addArticle(volumeId, articleId) }
    }

    /**
     * onDeleted runs only after delete returns without throwing, so a caller can navigate away
     * knowing the delete has finished.
     */
    fun deleteVolume(onDeleted: () -> Unit) {
        viewModelScope.launch {
            volumeRepository.delete(volumeId)
            onDeleted()
        }
    }
}
