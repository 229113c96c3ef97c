/*
 * Shows the navigation graph inside the app theme. The theme switches between dark and light as
 * the stored dark-mode preference changes.
 */
package com.mivono.han

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.mivono.han.data.repository.PreferencesRepository
import com.mivono.han.ui.navigation.NavGraph
import com.mivono.han.ui.theme.HanTheme
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * The app's one activity: the theme follows the stored dark mode setting around the navigation.
 */
@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {
    @Inject
    lateinit var preferencesRepository: PreferencesRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // Until the preference flow emits, the system's dark setting is used. Collection
            // pauses while the lifecycle is below STARTED.
            val isDarkMode by preferencesRepository.observeIsDarkMode()
                .collectAsStateWithLifecycle(initialValue = isSystemInDarkTheme())
            HanTheme(darkTheme = isDarkMode) {
                NavGraph()
            }
        }
    }
}
