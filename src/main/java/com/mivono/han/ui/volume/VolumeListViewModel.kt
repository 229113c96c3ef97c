/*
 * Shows all volumes filtered by a search query, plus a flag telling the screen whether data
 * initialization is still running. The volumes flow combines the repository stream with the query,
 * so it recomputes when either one changes. Init starts the initializer once for each ViewModel
 * instance.
 */
package com.mivono.han.ui.volume

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mivono.han.data.DataInitializer
import com.mivono.han.data.repository.VolumeRepository
import com.mivono.han.model.Volume
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class VolumeListViewModel @Inject constructor(
    private val volumeRepository: VolumeRepository,
    private val dataInitializer: DataInitializer
) : ViewModel() {

    private val _query = MutableStateFlow("")
    val query: StateFlow<String> = _query

    private val _isInitializing = MutableStateFlow(true)

    val volumes: StateFlow<List<Volume>> = combine(
        volumeRepository.observeAll(),
        _query
    ) { list, q ->
        if (q.isBlank()) list else list.filter { v ->
            v.title.contains(q, ignoreCase = true)
        }
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    val isInitializing: StateFlow<Boolean> = _isInitializing

    init {
        viewModelScope.launch {
            dataInitializer.initializeIfNeeded()
            // The flag is cleared only after initializeIfNeeded returns normally.
            _isInitializing.value = false
        }
    }

    fun onQueryChange(query: String) {
        _query.value = query
    }
}
