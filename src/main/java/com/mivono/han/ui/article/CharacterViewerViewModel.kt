/*
 * Loads one article by the id in the navigation route and exposes either its title's or its body's
 * characters as a flat list to page through, together with the user's font family. The route is
 * read once when the view model is built. The characters start empty and are filled by a coroutine
 * launched in init, so observers first see an empty list, and it stays empty if no article has
 * that id.
 */
package com.mivono.han.ui.article

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.mivono.han.data.repository.ArticleRepository
import com.mivono.han.data.repository.PreferencesRepository
import com.mivono.han.ui.navigation.Route
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class CharacterViewerViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val articleRepository: ArticleRepository,
    preferencesRepository: PreferencesRepository,
) : ViewModel() {
    private val route = savedStateHandle.toRoute<Route.CharacterViewer>()
    /**
     * Comes straight from the route, while characters stays empty until loading ends, so a
     * consumer must wait for the list before using this index.
     */
    val initialIndex: Int = route.index

    private val _characters = MutableStateFlow<List<Char>>(emptyList())
    val characters: StateFlow<List<Char>> = _characters

    /**
     * Uses the default font asset path until preferences emit, and keeps sharing for five seconds
     * after the last collector leaves.
     */
    val fontFamily = preferencesRepository.observeFontFamily()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), "asset:fonts/\u971e\u9e5c\u6587\u6977GB.ttf")

    init {
        viewModelScope.launch {
            articleRepository.findById(route.articleId)?.let { article ->
                _characters.value = if (route.titleMode) {
                    // Title mode drops only spaces, while content mode also drops line breaks, so
                    // a title "A B" gives ['A', 'B'].
                    article.title.filterNot { it == ' ' }.toList()
                } else {
                    viewerCharacters(article.content)
                }
            }
        }
    }
}

/** The content's characters as CharacterViewer pages through them: line breaks and spaces left out. */
internal fun viewerCharacters(content: String): List<Char> = content.filterNot { it == '\n' || it == ' ' }.toList()
