/*
 * Builds VolumeEditorViewModel instances for Dagger. create() keeps providers for saved state and
 * for the volume and article repositories, and each get() resolves all three and passes them to
 * newInstance, which calls the constructor.
 */
package com.mivono.han.ui.volume;

import androidx.lifecycle.SavedStateHandle;

import com.mivono.han.data.repository.ArticleRepository;
import com.mivono.han.data.repository.VolumeRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class VolumeEditorViewModel_Factory implements Factory<VolumeEditorViewModel> {
  /**
   * Queried anew on every get(), so the handle comes from the provider at call time.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<VolumeRepository> volumeRepositoryProvider;

  private final Provider<ArticleRepository> articleRepositoryProvider;

  /**
   * Private, so instances come only from create(). Each argument is stored in the matching final
   * field.
   */
  private VolumeEditorViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<VolumeRepository> volumeRepositoryProvider,
      Provider<ArticleRepository> articleRepositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.volumeRepositoryProvider = volumeRepositoryProvider;
    this.articleRepositoryProvider = articleRepositoryProvider;
  }

  @Override
  public VolumeEditorViewModel get() {
    // The providers are asked left to right: saved state first, then volumes, then articles. This
    // matches the constructor's parameter order, and every call returns a new view model.
    return newInstance(savedStateHandleProvider.get(), volumeRepositoryProvider.get(), articleRepositoryProvider.get());
  }

  public static VolumeEditorViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<VolumeRepository> volumeRepositoryProvider,
      Provider<ArticleRepository> articleRepositoryProvider) {
    return new VolumeEditorViewModel_Factory(savedStateHandleProvider, volumeRepositoryProvider, articleRepositoryProvider);
  }

  /**
   * Builds the view model directly from already-resolved dependencies, without going through
   * providers.
   */
  public static VolumeEditorViewModel newInstance(SavedStateHandle savedStateHandle,
      VolumeRepository volumeRepository, ArticleRepository articleRepository) {
    return new VolumeEditorViewModel(savedStateHandle, volumeRepository, articleRepository);
  }
}
