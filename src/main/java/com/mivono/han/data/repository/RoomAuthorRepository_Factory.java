/*
 * Supplies RoomAuthorRepository objects. create stores an AuthorDao provider, and each get reads
 * it once and passes the DAO to newInstance, which calls the constructor.
 */
package com.mivono.han.data.repository;

import com.mivono.han.data.local.AuthorDao;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RoomAuthorRepository_Factory implements Factory<RoomAuthorRepository> {
  private final Provider<AuthorDao> daoProvider;

  private RoomAuthorRepository_Factory(Provider<AuthorDao> daoProvider) {
    this.daoProvider = daoProvider;
  }

  @Override
  public RoomAuthorRepository get() {
    // Each call builds a new repository. Only the DAO provider decides whether the DAO itself is
    // shared.
    return newInstance(daoProvider.get());
  }

  public static RoomAuthorRepository_Factory create(Provider<AuthorDao> daoProvider) {
    return new RoomAuthorRepository_Factory(daoProvider);
  }

  public static RoomAuthorRepository newInstance(AuthorDao dao) {
    return new RoomAuthorRepository(dao);
  }
}
