/*
 * Stores the app's display settings, a bookmarked article id and a data-initialized flag in one
 * Preferences DataStore. Each observe method maps the store's data flow to a single key and
 * substitutes a default when that key is absent. Because the underlying flow emits on every store
 * update, an observer may receive its unchanged value again when some other key is written. Each
 * setter writes one key inside an edit transaction and suspends until the change is committed.
 */
package com.mivono.han.data.repository

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Keeps no state of its own, so every read and write goes through the injected store.
 */
class DataStorePreferencesRepository @Inject constructor(
    private val dataStore: DataStore<Preferences>,
) : PreferencesRepository {
    override fun observeFontFamily(): Flow<String> {
        return dataStore.data.map { prefs ->
            prefs[FONT_FAMILY] ?: DEFAULT_FONT_PATH
        }
    }

    override fun observeIsDarkMode(): Flow<Boolean> {
        return dataStore.data.map { prefs ->
            prefs[DARK_MODE] ?: false
        }
    }

    override fun observeBookmarkedArticleId(): Flow<Long> {
        // -1 means no article is bookmarked
        return dataStore.data.map { prefs ->
            prefs[BOOKMARKED_ARTICLE_ID] ?: -1L
        }
    }

    /**
     * Reads false until setDataInitialized(true) has been committed, so a fresh install reports
     * uninitialized.
     */
    override fun observeIsDataInitialized(): Flow<Boolean> {
        return dataStore.data.map { prefs ->
            prefs[DATA_INITIALIZED] ?: false
        }
    }

    override fun observeFontSampleText(): Flow<String> {
        return dataStore.data.map { prefs ->
            prefs[FONT_SAMPLE_TEXT] ?: "百善孝为先"
        }
    }

    override suspend fun setFontFamily(family: String) {
        dataStore.edit { prefs ->
            prefs[FONT_FAMILY] = family
        }
    }

    override suspend fun setDarkMode(enabled: Boolean) {
        dataStore.edit { prefs ->
            prefs[DARK_MODE] = enabled
        }
    }

    /**
     * Writing -1 reads back the same as an absent key, meaning no bookmark.
     */
    override suspend fun setBookmarkedArticleId(id: Long) {
        dataStore.edit { prefs ->
            prefs[BOOKMARKED_ARTICLE_ID] = id
        }
    }

    override suspend fun setDataInitialized(initialized: Boolean) {
        dataStore.edit { prefs ->
            prefs[DATA_INITIALIZED] = initialized
        }
    }

    override suspend fun setFontSampleText(text: String) {
        dataStore.edit { prefs ->
            prefs[FONT_SAMPLE_TEXT] = text
        }
    }

    /**
     * These key names are the identifiers saved on disk; renaming one leaves earlier values
     * unreachable, and its observer then falls back to its default.
     */
    companion object {
        private val FONT_FAMILY = stringPreferencesKey("preferredFontFamily")
        private val DARK_MODE = booleanPreferencesKey("isDarkModeEnabled")
        private val BOOKMARKED_ARTICLE_ID = longPreferencesKey("bookmarkedArticleId")
        private val DATA_INITIALIZED = booleanPreferencesKey("isDataInitialized")
        private val FONT_SAMPLE_TEXT = stringPreferencesKey("fontSampleText")
        /**
         * Public so that other code can use the same fallback path that observeFontFamily returns.
         */
        const val DEFAULT_FONT_PATH = "asset:fonts/霞鹜文楷GB.ttf"
    }
}
