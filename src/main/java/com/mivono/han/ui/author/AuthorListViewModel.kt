/*
 * Exposes all authors filtered by a search query that the screen updates through onQueryChange,
 * and deletes authors by id.
 */
package com.mivono.han.ui.author

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mivono.han.data.repository.AuthorRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class AuthorListViewModel @Inject constructor(
    private val authorRepository: AuthorRepository,
) : ViewModel() {

    private val _query = MutableStateFlow("")
    val query: StateFlow<String> = _query

    /**
     * Recomputes on every repository emission or query change. A blank query keeps the whole list,
     * and otherwise the name must contain the query ignoring case, so "wa" matches "Wang". Starts
     * as an empty list.
     */
    val authors = combine(authorRepository.observeAll(), _query) { list, q ->
        if (q.isBlank()) list
        else list.filter { author ->
            author.name.contains(q, ignoreCase = true)
        }
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    fun onQueryChange(query: String) { _query.value = query }

    fun deleteAuthor(id: Long) {
        viewModelScope.launch { authorRepository.delete(id) }
    }
}
