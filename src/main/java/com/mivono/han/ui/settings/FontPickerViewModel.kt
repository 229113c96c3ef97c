package com.mivono.han.ui.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mivono.han.data.repository.DataStorePreferencesRepository.Companion.DEFAULT_FONT_PATH
import com.mivono.han.data.repository.PreferencesRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * 设置页字体展示页面的 ViewModel
 *
 * 通过 [PreferencesRepository] 读写字体设置：
 * - fontFamily / sampleText 两个 StateFlow，实时反映最新持久化值
 * - setFontFamily() / setSampleText() 方法写入持久化设置
 */
@HiltViewModel
class FontPickerViewModel @Inject constructor(
    private val preferencesRepository: PreferencesRepository
) : ViewModel() {

    /** 当前持久化的字体来源字符串 */
    val fontFamily: StateFlow<String> = preferencesRepository.observeFontFamily()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), DEFAULT_FONT_PATH)

    /** 当前持久化的示意字符 */
    val sampleText: StateFlow<String> = preferencesRepository.observeFontSampleText()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), "百善孝为先")

    /** 设置字体来源并持久化 */
    fun setFontFamily(family: String) {
        // The write runs in viewModelScope, so this returns at once and fontFamily changes only
        // when the repository flow emits the stored value. The picker pops at once, clearing this
        // view model, so the write must not be cancelled with its scope.
        viewModelScope.launch(NonCancellable) {
            preferencesRepository.setFontFamily(family)
        }
    }

    /** 设置示意字符并持久化 */
    fun setSampleText(text: String) {
        // Any string, empty included, is passed to the repository unchecked. The write is
        // cancelled if the ViewModel is cleared first.
        viewModelScope.launch {
            preferencesRepository.setFontSampleText(text)
        }
    }
}
