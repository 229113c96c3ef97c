/*
 * Supplies the app-wide Preferences DataStore to Hilt, scoped to the singleton component so all
 * injection points share one store.
 */
package com.mivono.han.di

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * Hilt Module 提供 [androidx.datastore.core.DataStore] 单例。
 */
@Module
@InstallIn(SingletonComponent::class)
object DataStoreModule {
    /**
     * 提供 DataStore 单例。
     */
    @Provides
    @Singleton
    fun provideDataStore(
        @ApplicationContext context: Context
    ): DataStore<Preferences> {
        // The application context is used so the singleton holds no activity-scoped context.
        return getDataStore(context)
    }
}
