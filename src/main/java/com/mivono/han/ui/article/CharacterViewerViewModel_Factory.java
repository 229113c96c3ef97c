/*
 * Builds CharacterViewerViewModel instances for Dagger. create wraps three providers without
 * resolving them, and each get call pulls a SavedStateHandle, an ArticleRepository and a
 * PreferencesRepository from them and passes all three to newInstance, which runs the constructor.
 * newInstance can also be called directly when the values are already in hand.
 */
package com.mivono.han.ui.article;

import androidx.lifecycle.SavedStateHandle;

import com.mivono.han.data.repository.ArticleRepository;
import com.mivono.han.data.repository.PreferencesRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CharacterViewerViewModel_Factory implements Factory<CharacterViewerViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<ArticleRepository> articleRepositoryProvider;

  private final Provider<PreferencesRepository> preferencesRepositoryProvider;

  /**
   * Private, so instances come only from create; the providers are stored as they are, so nothing
   * is fetched until get runs.
   */
  private CharacterViewerViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ArticleRepository> articleRepositoryProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.articleRepositoryProvider = articleRepositoryProvider;
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
  }

  @Override
  public CharacterViewerViewModel get() {
    // The arguments are resolved in the constructor's order on every call, so whether two view
    // models share a repository depends on how those providers are scoped.
    return newInstance(savedStateHandleProvider.get(), articleRepositoryProvider.get(), preferencesRepositoryProvider.get());
  }

  public static CharacterViewerViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ArticleRepository> articleRepositoryProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider) {
    return new CharacterViewerViewModel_Factory(savedStateHandleProvider, articleRepositoryProvider, preferencesRepositoryProvider);
  }

  public static CharacterViewerViewModel newInstance(SavedStateHandle savedStateHandle,
      ArticleRepository articleRepository, PreferencesRepository preferencesRepository) {
    return new CharacterViewerViewModel(savedStateHandle, articleRepository, preferencesRepository);
  }
}
