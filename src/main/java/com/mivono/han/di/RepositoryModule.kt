/*
 * Binds each repository interface to one implementation in the singleton component:
 * AuthorRepository, VolumeRepository and ArticleRepository to the RoomAuthorRepository,
 * RoomVolumeRepository and RoomArticleRepository classes, and PreferencesRepository to
 * DataStorePreferencesRepository. Consumers inject only the interfaces.
 */
package com.mivono.han.di

import com.mivono.han.data.repository.ArticleRepository
import com.mivono.han.data.repository.AuthorRepository
import com.mivono.han.data.repository.DataStorePreferencesRepository
import com.mivono.han.data.repository.PreferencesRepository
import com.mivono.han.data.repository.RoomArticleRepository
import com.mivono.han.data.repository.RoomAuthorRepository
import com.mivono.han.data.repository.RoomVolumeRepository
import com.mivono.han.data.repository.VolumeRepository
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * Hilt Module 负责将接口绑定到实现类。
 */
@Module
@InstallIn(SingletonComponent::class)
abstract class RepositoryModule {

    /**
     * Whoever asks for AuthorRepository receives RoomAuthorRepository; swapping the implementation
     * needs only this parameter type changed.
     */
    @Binds
    @Singleton
    abstract fun bindAuthorRepository(
        impl: RoomAuthorRepository
    ): AuthorRepository

    @Binds
    @Singleton
    abstract fun bindVolumeRepository(
        impl: RoomVolumeRepository
    ): VolumeRepository

    @Binds
    @Singleton
    abstract fun bindArticleRepository(
        impl: RoomArticleRepository
    ): ArticleRepository

    @Binds
    @Singleton
    abstract fun bindPreferencesRepository(
        impl: DataStorePreferencesRepository
    ): PreferencesRepository
}
