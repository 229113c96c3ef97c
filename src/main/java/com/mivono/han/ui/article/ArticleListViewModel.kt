/*
 * Exposes the stored articles narrowed by a search query, and recomputes the list whenever the
 * repository emits or the query changes.
 */
package com.mivono.han.ui.article

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mivono.han.data.repository.ArticleRepository
import com.mivono.han.model.Article
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

@HiltViewModel
class ArticleListViewModel @Inject constructor(
    articleRepository: ArticleRepository,
) : ViewModel() {

    private val _query = MutableStateFlow("")
    val query: StateFlow<String> = _query

    /**
     * A blank query shows every article. Otherwise titles match case-insensitively, so "kot" keeps
     * "Kotlin Tips". The list starts empty, and collection stops five seconds after the last
     * subscriber leaves.
     */
    val articles: StateFlow<List<Article>> =
        combine(articleRepository.observeAll(), _query) { all, q ->
            if (q.isBlank()) all
            else all.filter { it.title.contains(q, ignoreCase = true) }
        }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

    fun onQueryChange(query: String) { _query.value = query }
}
