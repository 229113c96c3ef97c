/*
 * Backs an article form with title, content and author state flows. A route id other than -1 loads
 * the stored article into them once at creation, and the change handlers then overwrite them. save
 * either rewrites that article or creates a new one, passing null to its callback after an edit
 * and the new id otherwise.
 */
package com.mivono.han.ui.article

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.mivono.han.data.repository.ArticleRepository
import com.mivono.han.data.repository.AuthorRepository
import com.mivono.han.model.Article
import com.mivono.han.model.Author
import com.mivono.han.ui.navigation.Route
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class ArticleEditorViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val articleRepository: ArticleRepository,
    private val authorRepository: AuthorRepository,
) : ViewModel() {

    // -1 in the route means a new article is being created
    private val editId: Long? = savedStateHandle.toRoute<Route.ArticleEditor>().id.takeIf { it != -1L }
    /**
     * Fixed at construction from the route, so it stays true even if no stored article has that
     * id.
     */
    val isEditing: Boolean = editId != null

    private val _title = MutableStateFlow("")
    val title: StateFlow<String> = _title

    private val _content = MutableStateFlow("")
    val content: StateFlow<String> = _content

    private val _selectedAuthor = MutableStateFlow<Author?>(null)
    val selectedAuthor: StateFlow<Author?> = _selectedAuthor

    init {
        if (editId != null) {
            // The load completes after construction, so anything typed before it finishes is
            // overwritten. If no article has the id, the fields stay empty.
            viewModelScope.launch {
                articleRepository.findById(editId)?.let { article ->
                    _title.value = article.title
                    _content.value = article.content
                    _selectedAuthor.value = article.author
                }
            }
        }
    }

    fun onTitleChange(title: String) { _title.value = title }
    fun onContentChange(content: String) { _content.value = content }
    fun onAuthorSelected(author: Author?) { _selectedAuthor.value = author }

    /**
     * -1 clears the author. Any other id is looked up asynchronously, and whatever the lookup
     * returns, including null, replaces the selection.
     */
    fun onAuthorSelectedById(id: Long) {
        if (id == -1L) {
            _selectedAuthor.value = null
        } else {
            viewModelScope.launch {
                _selectedAuthor.value = authorRepository.findById(id)
            }
        }
    }

    fun save(onSaved: (Long?) -> Unit) {
        // A blank title or content, such as three spaces, skips saving entirely and never calls
        // onSaved.
        if (_title.value.isBlank() || _content.value.isBlank()) return
        viewModelScope.launch {
            if (editId != null) {
                // The article is fetched again so fields the form does not edit keep their stored
                // values. If it no longer exists, nothing is written, yet onSaved(null) still
                // runs.
                articleRepository.findById(editId)?.let { existing ->
                    articleRepository.update(
                        existing.copy(
                            title    = _title.value,
                            content  = _content.value,
                            author   = _selectedAuthor.value
                        )
                    )
                }
                onSaved(null)
            } else {
                val newId = articleRepository.create(
                    Article(
                        title      = _title.value,
                        content    = _content.value,
                        author     = _selectedAuthor.value
                    )
                )
                onSaved(newId)
            }
        }
    }
}
