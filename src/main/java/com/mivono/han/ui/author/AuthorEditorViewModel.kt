/*
 * Backs one screen that both creates and edits an author, in edit mode unless the route id is -1.
 * Name and dynasty live in state flows that the screen writes through the change handlers. In edit
 * mode, init loads the stored author into them asynchronously. save and delete run in
 * viewModelScope and report back through callbacks, so the caller acts only after the repository
 * call returns.
 */
package com.mivono.han.ui.author

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.mivono.han.data.repository.AuthorRepository
import com.mivono.han.model.Author
import com.mivono.han.model.Dynasty
import com.mivono.han.ui.navigation.Route
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class AuthorEditorViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val authorRepository: AuthorRepository,
) : ViewModel() {
    // An id of -1 means a new author is being created
    private val editId = savedStateHandle.toRoute<Route.AuthorEditor>().id
        .takeIf { it != -1L }
    val isEditing = editId != null

    private val _name = MutableStateFlow("")
    val name: StateFlow<String> = _name
    private val _dynasty = MutableStateFlow(Dynasty.UNKNOWN)
    val dynasty: StateFlow<Dynasty> = _dynasty

    init {
        if (editId != null) {
            viewModelScope.launch {
                authorRepository.findById(editId)?.let { author ->
                    _name.value = author.name
                    _dynasty.value = author.dynasty
                }
            }
        }
    }

    fun onNameChange(name: String) { _name.value = name }
    fun onDynastyChange(dynasty: Dynasty) { _dynasty.value = dynasty }

    /**
     * onSaved receives the id returned by create for a new author, or null after an edit.
     */
    fun save(onSaved: (Long?) -> Unit) {
        // A blank name such as "   " returns without calling onSaved, so the caller gets no
        // callback.
        if (_name.value.isBlank()) return
        viewModelScope.launch {
            val id = editId
            if (id == null) {
                onSaved(authorRepository.create(Author(name = _name.value, dynasty = _dynasty.value)))
            } else {
                // Re-reads the stored author and copies only name and dynasty onto it, keeping its
                // other fields. If the author no longer exists, nothing is written but
                // onSaved(null) still runs.
                authorRepository.findById(id)?.let {
                    authorRepository.update(it.copy(name = _name.value, dynasty = _dynasty.value))
                }
                onSaved(null)
            }
        }
    }

    fun delete(onDeleted: () -> Unit) {
        if (editId == null) return
        viewModelScope.launch {
            authorRepository.delete(editId)
            onDeleted()
        }
    }
}
