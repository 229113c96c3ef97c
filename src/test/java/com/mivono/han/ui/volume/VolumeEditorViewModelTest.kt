/*
 * Runs VolumeEditorViewModel against repositories backed by an in-memory Room database. The editor
 * loads a volume from the id in its SavedStateHandle, takes title and article edits, and on save
 * writes the new title and the link changes. Dispatchers.Main is set to an
 * UnconfinedTestDispatcher before each test and reset afterward, so coroutines sent to Main run
 * without an Android main looper.
 */
package com.mivono.han.ui.volume

import androidx.lifecycle.SavedStateHandle
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.mivono.han.data.local.AppDatabase
import com.mivono.han.data.repository.RoomArticleRepository
import com.mivono.han.data.repository.RoomVolumeRepository
import com.mivono.han.model.Article
import com.mivono.han.model.Volume
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Saving an edited volume: the new title and only the link changes reach Room. */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class VolumeEditorViewModelTest {
    private val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), AppDatabase::class.java).build()
    private val volumes = RoomVolumeRepository(db.volumeDao())
    private val articles = RoomArticleRepository(db.articleDao())

    @Before
    fun mainDispatcher() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun close() {
        Dispatchers.resetMain()
        db.close()
    }

    @Test
    fun saveRenamesAndAppliesLinkDiff() = runBlocking {
        // Every await below is bounded, so a flow that never emits fails the test instead of
        // hanging it.
        withTimeout(10_000) {
            val ids = (1..4).map { articles.create(Article(title = "文$it", content = "正文")) }
            volumes.create(Volume(title = "诗文"))
            val id = volumes.create(Volume(title = "自选"))
            ids.take(3).forEach { volumes.addArticle(id, it) }

            val editor = VolumeEditorViewModel(SavedStateHandle(mapOf("id" to id)), volumes, articles)
            // Waits until the three linked articles have loaded before editing.
            editor.articles.first { it.size == 3 }
            assertEquals("自选", editor.title.value)
            // The edits drop 文1, add 文2 again (it is already linked) and add 文4. The expected
            // links are 文2–文4, each once.
            editor.removeArticle(ids[0])
            editor.addArticleById(ids[1])
            editor.addArticleById(ids[3])
            editor.articles.first { list -> list.any { it.id == ids[3] } }
            editor.onTitleChange("新名")
            // save reports completion through its callback; awaiting it keeps the checks from
            // reading Room before the save finishes.
            val saved = CompletableDeferred<Unit>()
            editor.save { saved.complete(Unit) }
            saved.await()

            assertEquals(Volume(id, "新名", 1), volumes.findById(id))
            assertEquals(ids.drop(1), articles.observeByVolumeId(id).first().map { it.id })
        }
    }
}
