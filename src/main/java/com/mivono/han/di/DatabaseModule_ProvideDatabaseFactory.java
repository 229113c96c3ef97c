/*
 * Builds AppDatabase for Dagger from a provider of the application Context. get() passes that
 * context to DatabaseModule's provideDatabase. A null result throws through
 * checkNotNullFromProvides.
 */
package com.mivono.han.di;

import android.content.Context;

import com.mivono.han.data.local.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies AppDatabase by passing the application context to the shared DatabaseModule instance.
 */
public final class DatabaseModule_ProvideDatabaseFactory implements Factory<AppDatabase> {
  private final Provider<Context> contextProvider;

  private DatabaseModule_ProvideDatabaseFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AppDatabase get() {
    // Each call builds a new database. A single shared instance comes only from the @Singleton
    // scope around this factory, not from the factory itself.
    return provideDatabase(contextProvider.get());
  }

  public static DatabaseModule_ProvideDatabaseFactory create(Provider<Context> contextProvider) {
    return new DatabaseModule_ProvideDatabaseFactory(contextProvider);
  }

  public static AppDatabase provideDatabase(Context context) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideDatabase(context));
  }
}
