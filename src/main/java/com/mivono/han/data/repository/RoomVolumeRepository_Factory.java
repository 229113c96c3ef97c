/*
 * Supplies RoomVolumeRepository objects. create stores a VolumeDao provider, and each get reads it
 * once and passes the DAO to newInstance, which calls the constructor.
 */
package com.mivono.han.data.repository;

import com.mivono.han.data.local.VolumeDao;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RoomVolumeRepository_Factory implements Factory<RoomVolumeRepository> {
  private final Provider<VolumeDao> daoProvider;

  private RoomVolumeRepository_Factory(Provider<VolumeDao> daoProvider) {
    this.daoProvider = daoProvider;
  }

  @Override
  public RoomVolumeRepository get() {
    // Each call builds a new repository. Only the DAO provider decides whether the DAO itself is
    // shared.
    return newInstance(daoProvider.get());
  }

  public static RoomVolumeRepository_Factory create(Provider<VolumeDao> daoProvider) {
    return new RoomVolumeRepository_Factory(daoProvider);
  }

  public static RoomVolumeRepository newInstance(VolumeDao dao) {
    return new RoomVolumeRepository(dao);
  }
}
