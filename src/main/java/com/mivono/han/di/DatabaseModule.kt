/*
 * Gives the Hilt singleton graph the app's Room database and its three DAOs. The database is built
 * on the file han.db from the application context. Each DAO provider takes that database and asks
 * it for its DAO.
 */
package com.mivono.han.di

import android.content.Context
import androidx.room.Room
import com.mivono.han.data.local.AppDatabase
import com.mivono.han.data.local.ArticleDao
import com.mivono.han.data.local.AuthorDao
import com.mivono.han.data.local.VolumeDao
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * Hilt Module 提供 Room 数据库单例及其 DAO。
 */
@Module
@InstallIn(SingletonComponent::class)
object DatabaseModule {
    @Provides
    @Singleton
    fun provideDatabase(
        @ApplicationContext context: Context
    ): AppDatabase = Room.databaseBuilder(context, AppDatabase::class.java, "han.db").build()

    /**
     * This provider has no scope annotation, so db.volumeDao() runs again on every injection, each
     * time on the singleton database.
     */
    @Provides
    fun provideVolumeDao(db: AppDatabase): VolumeDao = db.volumeDao()

    @Provides
    fun provideArticleDao(db: AppDatabase): ArticleDao = db.articleDao()

    @Provides
    fun provideAuthorDao(db: AppDatabase): AuthorDao = db.authorDao()
}
