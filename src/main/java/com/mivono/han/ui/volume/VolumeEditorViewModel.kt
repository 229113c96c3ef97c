/*
 * Loads a volume's title and its articles when the route carries a real id. The screen then edits
 * both in memory through two state flows, and nothing reaches the repositories until save. For a
 * new volume, save creates the volume and links every listed article to it. For an existing one,
 * save renames the volume and adds or removes only the article links that changed. The onSaved
 * callback runs only after those repository calls finish inside the launched coroutine.
 */
package com.mivono.han.ui.volume

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.mivono.han.data.repository.ArticleRepository
import com.mivono.han.data.repository.VolumeRepository
import com.mivono.han.model.Article
import com.mivono.han.model.Volume
import com.mivono.han.ui.navigation.Route
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

@HiltViewModel
class VolumeEditorViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val volumeRepository: VolumeRepository,
    private val articleRepository: ArticleRepository
) : ViewModel() {

    // An id of -1 means a new volume is being created
    private val editId: Long? = savedStateHandle.toRoute<Route.VolumeEditor>().let {
        // Mapping -1 to null makes isEditing false and stops init from loading anything.
        it.id.takeIf { id -> id != -1L }
    }
    val isEditing: Boolean = editId != null

    private val _title = MutableStateFlow("")
    val title: StateFlow<String> = _title

    private val _articles = MutableStateFlow<List<Article>>(emptyList())
    val articles: StateFlow<List<Article>> = _articles

    init {
        if (editId != null) {
            viewModelScope.launch {
                val volume = volumeRepository.findById(editId)
                if (volume != null) _title.value = volume.title
                // first() takes one snapshot of the stored list rather than keeping it in sync, so
                // later local additions and removals are not overwritten by storage updates.
                _articles.value = articleRepository.observeByVolumeId(editId).first()
            }
        }
    }

    fun onTitleChange(title: String) {
        _title.value = title
    }

    fun addArticleById(id: Long) {
        // An id already in the list returns before any lookup, and an id the repository cannot
        // find leaves the list unchanged.
        if (_articles.value.any { it.id == id }) return
        viewModelScope.launch {
            val article = articleRepository.findById(id)
            if (article != null) {
                _articles.value = _articles.value + article
            }
        }
    }

    fun removeArticle(id: Long) {
        _articles.value = _articles.value.filter { it.id != id }
    }

    fun save(onSaved: () -> Unit) {
        // With an empty or whitespace-only title, nothing is written and onSaved is never called.
        if (_title.value.isBlank()) return
        viewModelScope.launch {
            if (editId == null) {
                val newId = volumeRepository.create(Volume(title = _title.value))
                _articles.value.forEach { article ->
                    volumeRepository.addArticle(newId, article.id)
                }
            } else {
                val existing = volumeRepository.findById(editId)
                // If the stored volume is missing, the rename is skipped, but the article
                // differences below are still applied.
                if (existing != null) volumeRepository.update(existing.copy(title = _title.value))

                // Apply only the differences between the stored and the edited article set
                val originalArticles = articleRepository.observeByVolumeId(editId).first()
                val currentIds = _articles.value.map { it.id }.toSet()
                val originalIds = originalArticles.map { it.id }.toSet()
                // For stored ids {1, 2} and edited ids {2, 3}, toAdd is {3} and toRemove is {1},
                // and the link for article 2 is left untouched.
                val toAdd = currentIds - originalIds
                val toRemove = originalIds - currentIds
                toAdd.forEach { id -> volumeRepository.addArticle(editId, id) }
                toRemove.forEach { id -> volumeRepository.removeArticle(editId, id) }
            }
            onSaved()
        }
    }
}
