/*
 * Supplies VolumeDao to Dagger. get reads an AppDatabase from the stored provider and hands it to
 * the static provideVolumeDao, which asks the DatabaseModule singleton for the DAO.
 */
package com.mivono.han.di;

import com.mivono.han.data.local.AppDatabase;
import com.mivono.han.data.local.VolumeDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DatabaseModule_ProvideVolumeDaoFactory implements Factory<VolumeDao> {
  private final Provider<AppDatabase> dbProvider;

  private DatabaseModule_ProvideVolumeDaoFactory(Provider<AppDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public VolumeDao get() {
    return provideVolumeDao(dbProvider.get());
  }

  public static DatabaseModule_ProvideVolumeDaoFactory create(Provider<AppDatabase> dbProvider) {
    return new DatabaseModule_ProvideVolumeDaoFactory(dbProvider);
  }

  public static VolumeDao provideVolumeDao(AppDatabase db) {
    // checkNotNullFromProvides throws when the module method returns null. A missing DAO therefore
    // fails here rather than later, wherever the DAO is used.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideVolumeDao(db));
  }
}
