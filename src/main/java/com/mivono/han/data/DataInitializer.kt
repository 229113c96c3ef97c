/*
 * Seeds the Room database once with its built-in reading volumes: four books parsed from YAML
 * assets and a practice volume built from CharacterBook strings. initializeIfNeeded checks a
 * stored flag, runs loadBuiltInContent inside one transaction, and sets the flag only after that
 * transaction returns. Each loader inserts its volume row first, then uses the generated volume id
 * to link every article it inserts through a cross-reference row.
 */
package com.mivono.han.data

import android.content.Context
import androidx.room.withTransaction
import com.mivono.han.data.local.AppDatabase
import com.mivono.han.data.local.ArticleEntity
import com.mivono.han.data.local.AuthorEntity
import com.mivono.han.data.local.VolumeArticleCrossRef
import com.mivono.han.data.local.VolumeEntity
import com.mivono.han.data.repository.PreferencesRepository
import com.mivono.han.model.Dynasty
import com.mivono.han.model.PracticeVolume
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import org.yaml.snakeyaml.Yaml

class DataInitializer @Inject constructor(
    @ApplicationContext private val context: Context,
    private val database: AppDatabase,
    private val preferencesRepository: PreferencesRepository
) {
    suspend fun initializeIfNeeded() {
        // Every book loads in one transaction, so a load that throws or is killed partway through
        // leaves no rows; the flag stays unset and the whole load runs again on the next call.
        if (preferencesRepository.observeIsDataInitialized().first()) return
        database.withTransaction { loadBuiltInContent() }
        preferencesRepository.setDataInitialized(true)
    }

    private suspend fun loadBuiltInContent() {
        // Each pair is an asset file name without its extension and its display order; the
        // practice volume follows at order 4.
        val orderedBooks = listOf(
            "诗文" to 0,
            "论语" to 1,
            "大学" to 2,
            "中庸" to 3
        )
        orderedBooks.forEach { (fileName, order) ->
            loadYamlBook(fileName, order)
        }
        loadCharacterBook(4)
    }

    /**
     * If the root has no "articles" list, the volume row is still kept, with no articles. Articles
     * without a string title or content are skipped silently.
     */
    private suspend fun loadYamlBook(name: String, displayOrder: Int) {
        val volumeId = database.volumeDao().insert(
            VolumeEntity(title = name, displayOrder = displayOrder, isBuiltIn = true)
        )
        val yaml = Yaml()
        val data = context.assets.open("$name.yaml")
            .bufferedReader()
            .use { it.readText() }
        val root = yaml.load<Map<String, Any?>>(data)
        val articles = root["articles"] as? List<*> ?: return
        // Authors are shared across articles of the same book, keyed by name and dynasty
        val authorIds = mutableMapOf<Pair<String, String>, Long>()
        articles.forEach { item ->
            val article = item as Map<String, Any?>
            val title = article["title"] as? String ?: return@forEach
            val content = article["content"] as? String ?: return@forEach
            val authorMap = article["author"] as? Map<String, Any?>
            // authorId stays null when there is no author map or its name is not a string, and the
            // article is then stored without an author.
            val authorId = authorMap?.let { authorData ->
                val authorName = authorData["name"] as? String ?: return@let null
                // A missing dynasty, or a null from fromDisplayName, becomes Dynasty.UNKNOWN; the
                // enum's name, not its display text, is stored and used in the key.
                val dynasty = (authorData["dynasty"] as? String)?.let { Dynasty.fromDisplayName(it) } ?: Dynasty.UNKNOWN
                val key = authorName to dynasty.name
                // Only the first article with a given name and dynasty inserts a row; later ones
                // reuse its id. The map is local to one call, so the same author appearing in two
                // books is inserted twice.
                authorIds.getOrPut(key) {
                    database.authorDao().insert(
                        AuthorEntity(
                            name = authorName,
                            dynasty = dynasty.name,
                            isBuiltIn = true
                        )
                    )
                }
            }
            val articleId = database.articleDao().insert(
                ArticleEntity(
                    title = title,
                    content = content,
                    authorId = authorId,
                    isBuiltIn = true
                )
            )
            // The id returned by the article insert ties this article to the volume created at the
            // start of this call.
            database.volumeDao().insertCrossRef(
                VolumeArticleCrossRef(
                    volumeId = volumeId,
                    articleId = articleId
                )
            )
        }
    }

    /**
     * The practice volume reads fixed strings instead of assets; each of the seven entries becomes
     * an authorless article linked to the volume, in list order.
     */
    private suspend fun loadCharacterBook(displayOrder: Int) {
        val volumeId = database.volumeDao().insert(
            VolumeEntity(title = PracticeVolume.TITLE, displayOrder = displayOrder, isBuiltIn = true)
        )
        listOf(
            "数字" to CharacterBook.numbers,
            "拼音声母" to CharacterBook.pinyinInitials,
            "拼音韵母" to CharacterBook.pinyinFinals,
            "拼音整体认读音节" to CharacterBook.pinyinWholes,
            "拼音字母表" to CharacterBook.pinyin,
            "英语字母" to CharacterBook.englishLetters,
            "英语范本" to CharacterBook.englishSample
        ).forEach { (title, content) ->
            val articleId = database.articleDao().insert(
                ArticleEntity(title = title, content = content, authorId = null, isBuiltIn = true)
            )
            database.volumeDao().insertCrossRef(
                VolumeArticleCrossRef(volumeId = volumeId, articleId = articleId)
            )
        }
    }
}
