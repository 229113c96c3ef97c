/*
 * Declares app settings as matched pairs: each observe method exposes one setting as a Flow, and
 * its suspend setter writes that setting.
 */
package com.mivono.han.data.repository

import kotlinx.coroutines.flow.Flow

interface PreferencesRepository {
    fun observeIsDataInitialized(): Flow<Boolean>
    /**
     * The bookmark is held as a single Long article id.
     */
    fun observeBookmarkedArticleId(): Flow<Long>
    fun observeFontFamily(): Flow<String>
    fun observeFontSampleText(): Flow<String>
    fun observeIsDarkMode(): Flow<Boolean>

    suspend fun setDataInitialized(initialized: Boolean)
    suspend fun setBookmarkedArticleId(id: Long)
    suspend fun setFontFamily(family: String)
    suspend fun setFontSampleText(text: String)
    suspend fun setDarkMode(enabled: Boolean)
}
