/*
 * Builds VolumeListViewModel instances for Dagger. create() keeps providers for the volume
 * repository and the data initializer, and each get() resolves both and hands them to newInstance,
 * which runs the constructor.
 */
package com.mivono.han.ui.volume;

import com.mivono.han.data.DataInitializer;
import com.mivono.han.data.repository.VolumeRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class VolumeListViewModel_Factory implements Factory<VolumeListViewModel> {
  private final Provider<VolumeRepository> volumeRepositoryProvider;

  private final Provider<DataInitializer> dataInitializerProvider;

  private VolumeListViewModel_Factory(Provider<VolumeRepository> volumeRepositoryProvider,
      Provider<DataInitializer> dataInitializerProvider) {
    this.volumeRepositoryProvider = volumeRepositoryProvider;
    this.dataInitializerProvider = dataInitializerProvider;
  }

  @Override
  public VolumeListViewModel get() {
    // The volume repository is resolved before the data initializer, in constructor order. Every
    // call yields a new view model.
    return newInstance(volumeRepositoryProvider.get(), dataInitializerProvider.get());
  }

  public static VolumeListViewModel_Factory create(
      Provider<VolumeRepository> volumeRepositoryProvider,
      Provider<DataInitializer> dataInitializerProvider) {
    return new VolumeListViewModel_Factory(volumeRepositoryProvider, dataInitializerProvider);
  }

  /**
   * Constructs directly from resolved dependencies, skipping the providers.
   */
  public static VolumeListViewModel newInstance(VolumeRepository volumeRepository,
      DataInitializer dataInitializer) {
    return new VolumeListViewModel(volumeRepository, dataInitializer);
  }
}
