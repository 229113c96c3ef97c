/*
 * Exercises the data layer directly, with no UI. It runs against an in-memory Room database and a
 * preferences repository built on getDataStore for the app context. The covered rules are: the
 * first-load initializer reading YAML books from assets, volume ordering in the repository,
 * preference defaults, and DAO queries together with what deletes remove or null out. withAssets
 * builds a context whose assets come from a temporary zip, so each test decides which YAML files
 * the initializer finds. The database is closed after each test.
 */
package com.mivono.han.data

import android.content.Context
import android.content.ContextWrapper
import android.content.res.AssetManager
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.mivono.han.data.local.AppDatabase
import com.mivono.han.data.local.ArticleEntity
import com.mivono.han.data.local.AuthorEntity
import com.mivono.han.data.local.VolumeArticleCrossRef
import com.mivono.han.data.local.VolumeEntity
import com.mivono.han.data.repository.DataStorePreferencesRepository
import com.mivono.han.data.repository.RoomVolumeRepository
import com.mivono.han.di.getDataStore
import com.mivono.han.model.PracticeVolume
import com.mivono.han.model.Volume
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The Room, DataStore and first-load rules the screens rest on, on a real in-memory database. */
@RunWith(RobolectricTestRunner::class)
class DataLayerTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * JUnit builds a new test instance per test, so each test starts with an empty in-memory
     * database.
     */
    private val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).build()
    private val prefs = DataStorePreferencesRepository(getDataStore(context))

    @After
    fun close() = db.close()

    /** A context whose assets are [files], packed as an APK's assets/ would be. */
    private fun withAssets(files: Map<String, String>): Context {
        // Entries go under assets/ inside the zip, so the AssetManager resolves them by the names
        // given in files.
        val zip = File.createTempFile("assets", ".zip", context.cacheDir)
        ZipOutputStream(zip.outputStream()).use { out ->
            files.forEach { (name, text) -> out.putNextEntry(ZipEntry("assets/$name")); out.write(text.toByteArray()) }
        }
        // The AssetManager constructor and addAssetPath are reached through reflection, which
        // creates a manager that reads the temporary zip.
        val assets = AssetManager::class.java.getDeclaredConstructor().newInstance()
        AssetManager::class.java.getMethod("addAssetPath", String::class.java).invoke(assets, zip.path)
        // Only getAssets is replaced; every other call goes to the app context.
        return object : ContextWrapper(context) {
            override fun getAssets() = assets
        }
    }

    @Test
    fun initializerLoadsOnceAndSkipsIncompleteEntries() = runBlocking {
        // Judging by the assertions below, entries missing a title or content are skipped. "丙",
        // which lacks an author name, is stored with no author, and the dynasty 大唐 is stored as
        // UNKNOWN.
        val poems = """
            articles:
              - {title: 甲, content: 一二, author: {name: 李白, dynasty: 唐}}
              - {title: 乙, author: {name: 李白, dynasty: 唐}}
              - {content: 三四}
              - {title: 丙, content: 五六, author: {dynasty: 唐}}
              - {title: 丁, content: 七八, author: {name: 李白, dynasty: 唐}}
              - {title: 戊, content: 九十, author: {name: 杜甫, dynasty: 大唐}}
        """.trimIndent()
        // A load that fails at its third book leaves none of the first two behind.
        assertTrue(runCatching {
            // Only two of the four book files exist in this context.
            DataInitializer(withAssets(mapOf("诗文.yaml" to poems, "论语.yaml" to "{}")), db, prefs).initializeIfNeeded()
        }.isFailure)
        val initializer = DataInitializer(
            withAssets(mapOf("诗文.yaml" to poems, "论语.yaml" to "{}", "大学.yaml" to "{}", "中庸.yaml" to "{}")),
            db, prefs,
        )
        // The second call adds nothing: the counts below match a single load.
        initializer.initializeIfNeeded()
        initializer.initializeIfNeeded()

        val volumes = RoomVolumeRepository(db.volumeDao()).observeAll().first()
        // Five volumes: the four books in file order, then the practice volume last.
        assertEquals(listOf("诗文", "论语", "大学", "中庸", PracticeVolume.TITLE), volumes.map { it.title })
        assertEquals(
            listOf("甲" to "李白TANG", "丙" to null, "丁" to "李白TANG", "戊" to "杜甫UNKNOWN"),
            db.articleDao().observeByVolumeId(volumes[0].id).first()
                .map { it.article.title to it.author?.let { a -> a.name + a.dynasty } },
        )
        // 李白/唐 appears on both 甲 and 丁 but is stored once; 杜甫 is the second author.
        assertEquals(2, db.authorDao().observeAll().first().size)
        assertEquals(7, db.articleDao().observeByVolumeId(volumes[4].id).first().size)
        // 11 = the 4 loaded poems + the 7 practice articles; the "{}" books add none.
        assertEquals(11, db.articleDao().observeAll().first().size)
        assertEquals(true, prefs.observeIsDataInitialized().first())
    }

    @Test
    fun volumesListByDisplayOrderAndNewOnesGoLast() = runBlocking {
        val repo = RoomVolumeRepository(db.volumeDao())
        // The 0 and 9 passed to create do not survive. 甲's later update to 2 is kept, and 丙,
        // created last, lands at 3 after all the others.
        val first = repo.create(Volume(title = "甲", displayOrder = 9))
        repo.create(Volume(title = "乙"))
        repo.update(repo.findById(first)!!.copy(displayOrder = 2))
        repo.create(Volume(title = "丙", displayOrder = 0))
        assertEquals(listOf("乙" to 1, "甲" to 2, "丙" to 3), repo.observeAll().first().map { it.title to it.displayOrder })
    }

    @Test
    fun preferencesDefaultsOnAFreshStore() = runBlocking {
        // The default font is an asset path; the next line checks that the asset exists.
        assertEquals("asset:fonts/霞鹜文楷GB.ttf", prefs.observeFontFamily().first())
        context.assets.open("fonts/霞鹜文楷GB.ttf").close()
        assertEquals("百善孝为先", prefs.observeFontSampleText().first())
        assertEquals(false, prefs.observeIsDarkMode().first())
        assertEquals(-1L, prefs.observeBookmarkedArticleId().first())
        assertEquals(false, prefs.observeIsDataInitialized().first())
    }

    @Test
    fun daoQueriesAndDeleteCascades() = runBlocking {
        val authors = db.authorDao()
        val articles = db.articleDao()
        val volumes = db.volumeDao()
        // The same name under two dynasties makes two authors, and lookup needs both fields.
        val li = authors.insert(AuthorEntity(name = "李白", dynasty = "TANG", isBuiltIn = false))
        val liSong = authors.insert(AuthorEntity(name = "李白", dynasty = "SONG", isBuiltIn = false))
        assertEquals(AuthorEntity(li, "李白", "TANG", false), authors.findById(li))
        assertEquals(liSong, authors.findByNameAndDynasty("李白", "SONG")?.id)
        assertNull(authors.findByNameAndDynasty("杜甫", "TANG"))

        val a1 = articles.insert(ArticleEntity(title = "一", content = "c", authorId = li, isBuiltIn = false))
        val a2 = articles.insert(ArticleEntity(title = "二", content = "c", authorId = null, isBuiltIn = false))
        val a3 = articles.insert(ArticleEntity(title = "三", content = "c", authorId = null, isBuiltIn = false))
        val v1 = volumes.insert(VolumeEntity(title = "后", displayOrder = 1, isBuiltIn = false))
        val v2 = volumes.insert(VolumeEntity(title = "前", displayOrder = 0, isBuiltIn = false))
        // v1→a1 is inserted twice, yet a1 shows up once in v1's list and once among the raw links
        // below.
        listOf(v1 to a3, v1 to a1, v1 to a1, v2 to a1).forEach { (v, a) -> volumes.insertCrossRef(VolumeArticleCrossRef(v, a)) }

        val inV1 = articles.observeByVolumeId(v1).first()
        // a3 was linked to v1 before a1, but a1 comes first, so the order does not follow link
        // insertion.
        assertEquals(listOf(a1 to "李白", a3 to null), inV1.map { it.article.id to it.author?.name })
        // Titles come back sorted by displayOrder: 前 (0) before 后 (1).
        assertEquals(listOf("前", "后"), articles.volumeTitles(a1))
        assertEquals(emptyList<String>(), articles.volumeTitles(a2))

        // After these deletes, a1 keeps its row but loses its author, and the links to v2 and a3
        // disappear, leaving only v1→a1.
        volumes.deleteById(v2)
        authors.deleteById(li)
        articles.deleteById(a3)
        assertNull(articles.findById(a1)!!.article.authorId)
        // The link table is read with raw SQL through the open helper to list every row that
        // remains.
        val links = db.openHelper.readableDatabase.query("SELECT volumeId, articleId FROM volume_article").use { c ->
            generateSequence { if (c.moveToNext()) c.getLong(0) to c.getLong(1) else null }.toList()
        }
        assertEquals(listOf(v1 to a1), links)
    }
}
