/*
 * Supplies DataStorePreferencesRepository objects to Dagger. create captures a provider of the
 * preferences DataStore. get reads that provider and passes the DataStore to newInstance, which
 * calls the constructor.
 */
package com.mivono.han.data.repository;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DataStorePreferencesRepository_Factory implements Factory<DataStorePreferencesRepository> {
  private final Provider<DataStore<Preferences>> dataStoreProvider;

  private DataStorePreferencesRepository_Factory(
      Provider<DataStore<Preferences>> dataStoreProvider) {
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public DataStorePreferencesRepository get() {
    return newInstance(dataStoreProvider.get());
  }

  public static DataStorePreferencesRepository_Factory create(
      Provider<DataStore<Preferences>> dataStoreProvider) {
    return new DataStorePreferencesRepository_Factory(dataStoreProvider);
  }

  /**
   * Being static, this lets a caller that already holds a DataStore build the repository without a
   * factory or a provider.
   */
  public static DataStorePreferencesRepository newInstance(DataStore<Preferences> dataStore) {
    return new DataStorePreferencesRepository(dataStore);
  }
}
