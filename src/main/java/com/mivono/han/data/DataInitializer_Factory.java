/*
 * Builds DataInitializer objects for Dagger from three providers: a Context, an AppDatabase and a
 * PreferencesRepository. create only stores the providers. Each get call asks every provider for a
 * value and passes the three values to newInstance, which calls the constructor directly.
 */
package com.mivono.han.data;

import android.content.Context;

import com.mivono.han.data.local.AppDatabase;
import com.mivono.han.data.repository.PreferencesRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DataInitializer_Factory implements Factory<DataInitializer> {
  private final Provider<Context> contextProvider;

  private final Provider<AppDatabase> databaseProvider;

  private final Provider<PreferencesRepository> preferencesRepositoryProvider;

  private DataInitializer_Factory(Provider<Context> contextProvider,
      Provider<AppDatabase> databaseProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.databaseProvider = databaseProvider;
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
  }

  @Override
  public DataInitializer get() {
    // The providers are read in constructor order on every call, so a new DataInitializer comes
    // back each time. The providers, not this factory, decide whether the database or preferences
    // object is shared between calls.
    return newInstance(contextProvider.get(), databaseProvider.get(), preferencesRepositoryProvider.get());
  }

  public static DataInitializer_Factory create(Provider<Context> contextProvider,
      Provider<AppDatabase> databaseProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider) {
    return new DataInitializer_Factory(contextProvider, databaseProvider, preferencesRepositoryProvider);
  }

  public static DataInitializer newInstance(Context context, AppDatabase database,
      PreferencesRepository preferencesRepository) {
    return new DataInitializer(context, database, preferencesRepository);
  }
}
