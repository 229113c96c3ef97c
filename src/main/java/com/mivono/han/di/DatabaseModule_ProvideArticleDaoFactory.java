/*
 * Builds an ArticleDao for Dagger from a provider of AppDatabase. get() pulls a database on each
 * call and passes it to DatabaseModule's provideArticleDao. The static provideArticleDao also
 * works without a factory instance. Through checkNotNullFromProvides it throws rather than inject
 * a null DAO.
 */
package com.mivono.han.di;

import com.mivono.han.data.local.AppDatabase;
import com.mivono.han.data.local.ArticleDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies ArticleDao by passing the provided AppDatabase to the shared DatabaseModule instance.
 */
public final class DatabaseModule_ProvideArticleDaoFactory implements Factory<ArticleDao> {
  private final Provider<AppDatabase> dbProvider;

  private DatabaseModule_ProvideArticleDaoFactory(Provider<AppDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public ArticleDao get() {
    // The factory keeps no instance, so whether the same database comes back depends on how
    // dbProvider is scoped.
    return provideArticleDao(dbProvider.get());
  }

  public static DatabaseModule_ProvideArticleDaoFactory create(Provider<AppDatabase> dbProvider) {
    return new DatabaseModule_ProvideArticleDaoFactory(dbProvider);
  }

  public static ArticleDao provideArticleDao(AppDatabase db) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideArticleDao(db));
  }
}
