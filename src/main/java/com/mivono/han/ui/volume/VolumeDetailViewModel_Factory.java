/*
 * Builds VolumeDetailViewModel instances for Dagger. create() stores four providers: saved state,
 * volumes, articles and preferences. Each get() resolves all four and passes them to newInstance,
 * which runs the constructor. The factory holds no state beyond these final provider references,
 * so one factory can serve any number of get() calls.
 */
package com.mivono.han.ui.volume;

import androidx.lifecycle.SavedStateHandle;

import com.mivono.han.data.repository.ArticleRepository;
import com.mivono.han.data.repository.PreferencesRepository;
import com.mivono.han.data.repository.VolumeRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class VolumeDetailViewModel_Factory implements Factory<VolumeDetailViewModel> {
  /**
   * Resolved on every get(), so each view model receives whatever handle this provider returns at
   * that moment.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<VolumeRepository> volumeRepositoryProvider;

  private final Provider<ArticleRepository> articleRepositoryProvider;

  private final Provider<PreferencesRepository> preferencesRepositoryProvider;

  /**
   * Private, so instances come only from create(). The parameters must arrive in the same order as
   * the fields they fill.
   */
  private VolumeDetailViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<VolumeRepository> volumeRepositoryProvider,
      Provider<ArticleRepository> articleRepositoryProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.volumeRepositoryProvider = volumeRepositoryProvider;
    this.articleRepositoryProvider = articleRepositoryProvider;
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
  }

  @Override
  public VolumeDetailViewModel get() {
    // Java evaluates arguments left to right, so the order is saved state, then volume, article
    // and preferences repositories. That order matches the constructor's parameters, and swapping
    // two same-typed slots would not compile only because all four types differ. Every call yields
    // a new view model.
    return newInstance(savedStateHandleProvider.get(), volumeRepositoryProvider.get(), articleRepositoryProvider.get(), preferencesRepositoryProvider.get());
  }

  public static VolumeDetailViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<VolumeRepository> volumeRepositoryProvider,
      Provider<ArticleRepository> articleRepositoryProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider) {
    return new VolumeDetailViewModel_Factory(savedStateHandleProvider, volumeRepositoryProvider, articleRepositoryProvider, preferencesRepositoryProvider);
  }

  /**
   * Lets a caller with resolved dependencies build the view model directly. Arguments pass through
   * unchanged in this order.
   */
  public static VolumeDetailViewModel newInstance(SavedStateHandle savedStateHandle,
      VolumeRepository volumeRepository, ArticleRepository articleRepository,
      PreferencesRepository preferencesRepository) {
    return new VolumeDetailViewModel(savedStateHandle, volumeRepository, articleRepository, preferencesRepository);
  }
}
