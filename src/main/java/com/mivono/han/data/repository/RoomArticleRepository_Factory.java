/*
 * Supplies RoomArticleRepository objects. create stores an ArticleDao provider, and each get reads
 * it once and passes the DAO to newInstance, which calls the constructor.
 */
package com.mivono.han.data.repository;

import com.mivono.han.data.local.ArticleDao;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RoomArticleRepository_Factory implements Factory<RoomArticleRepository> {
  private final Provider<ArticleDao> daoProvider;

  private RoomArticleRepository_Factory(Provider<ArticleDao> daoProvider) {
    this.daoProvider = daoProvider;
  }

  @Override
  public RoomArticleRepository get() {
    // Each call builds a new repository. Only the DAO provider decides whether the DAO itself is
    // shared.
    return newInstance(daoProvider.get());
  }

  public static RoomArticleRepository_Factory create(Provider<ArticleDao> daoProvider) {
    return new RoomArticleRepository_Factory(daoProvider);
  }

  public static RoomArticleRepository newInstance(ArticleDao dao) {
    return new RoomArticleRepository(dao);
  }
}
