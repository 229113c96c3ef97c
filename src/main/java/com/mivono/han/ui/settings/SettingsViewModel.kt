/*
 * Exposes the stored dark-mode flag, font source and sample text as StateFlows, and flips dark
 * mode. Each flow runs in viewModelScope until five seconds after its last subscriber leaves.
 * Until the first stored value arrives, it holds a fixed default.
 */
package com.mivono.han.ui.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mivono.han.data.repository.DataStorePreferencesRepository.Companion.DEFAULT_FONT_PATH
import com.mivono.han.data.repository.PreferencesRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * 设置页 ViewModel
 *
 * 负责管理：
 * - 深色模式开关
 * - 设置页字体展示状态（字体来源 + 示意字符）
 */
@HiltViewModel
class SettingsViewModel @Inject constructor(
    private val preferencesRepository: PreferencesRepository
) : ViewModel() {

    /**
     * 深色模式开关状态
     */
    val isDarkMode: StateFlow<Boolean> = preferencesRepository.observeIsDarkMode()
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5_000),
            initialValue = false
        )

    /** 当前设置页字体展示使用的字体来源 */
    val fontFamily: StateFlow<String> = preferencesRepository.observeFontFamily()
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5_000),
            initialValue = DEFAULT_FONT_PATH
        )

    /** 当前设置页字体展示使用的示意字符 */
    val fontSampleText: StateFlow<String> = preferencesRepository.observeFontSampleText()
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5_000),
            initialValue = "百善孝为先"
        )

    /**
     * 切换深色模式
     *
     * 将当前值取反后持久化。
     */
    fun toggleDarkMode() {
        // The call returns at once; isDarkMode changes only when the repository emits the stored
        // value.
        viewModelScope.launch {
            // Negates the current value. Before any collection, that is the initial false, so true
            // is written whatever is stored.
            preferencesRepository.setDarkMode(!isDarkMode.value)
        }
    }
}
