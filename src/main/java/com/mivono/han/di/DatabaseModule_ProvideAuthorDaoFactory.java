/*
 * Supplies AuthorDao to Dagger. get reads an AppDatabase from the stored provider and hands it to
 * the static provideAuthorDao, which asks the DatabaseModule singleton for the DAO.
 */
package com.mivono.han.di;

import com.mivono.han.data.local.AppDatabase;
import com.mivono.han.data.local.AuthorDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DatabaseModule_ProvideAuthorDaoFactory implements Factory<AuthorDao> {
  private final Provider<AppDatabase> dbProvider;

  private DatabaseModule_ProvideAuthorDaoFactory(Provider<AppDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public AuthorDao get() {
    return provideAuthorDao(dbProvider.get());
  }

  public static DatabaseModule_ProvideAuthorDaoFactory create(Provider<AppDatabase> dbProvider) {
    return new DatabaseModule_ProvideAuthorDaoFactory(dbProvider);
  }

  public static AuthorDao provideAuthorDao(AppDatabase db) {
    // checkNotNullFromProvides throws when the module method returns null. A missing DAO therefore
    // fails here rather than later, wherever the DAO is used.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideAuthorDao(db));
  }
}
