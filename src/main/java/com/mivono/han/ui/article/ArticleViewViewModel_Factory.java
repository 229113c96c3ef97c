/*
 * Builds ArticleViewViewModel objects for Dagger from three providers: a SavedStateHandle, an
 * ArticleRepository and a PreferencesRepository. create only stores the providers. get reads all
 * three and passes them to newInstance, which calls the constructor in the same order. No instance
 * is cached, so every get returns a new ViewModel with whatever the providers hand back at that
 * moment.
 */
package com.mivono.han.ui.article;

import androidx.lifecycle.SavedStateHandle;

import com.mivono.han.data.repository.ArticleRepository;
import com.mivono.han.data.repository.PreferencesRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ArticleViewViewModel_Factory implements Factory<ArticleViewViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<ArticleRepository> articleRepositoryProvider;

  private final Provider<PreferencesRepository> preferencesRepositoryProvider;

  private ArticleViewViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ArticleRepository> articleRepositoryProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.articleRepositoryProvider = articleRepositoryProvider;
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
  }

  @Override
  public ArticleViewViewModel get() {
    // Argument order must match the constructor: handle, then article repository, then preferences
    // repository. Each provider is read exactly once per call, so three get calls make three reads
    // of each provider.
    return newInstance(savedStateHandleProvider.get(), articleRepositoryProvider.get(), preferencesRepositoryProvider.get());
  }

  public static ArticleViewViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ArticleRepository> articleRepositoryProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider) {
    return new ArticleViewViewModel_Factory(savedStateHandleProvider, articleRepositoryProvider, preferencesRepositoryProvider);
  }

  /**
   * This static entry skips providers entirely. Use it where the saved-state handle and both
   * repositories are already at hand.
   */
  public static ArticleViewViewModel newInstance(SavedStateHandle savedStateHandle,
      ArticleRepository articleRepository, PreferencesRepository preferencesRepository) {
    return new ArticleViewViewModel(savedStateHandle, articleRepository, preferencesRepository);
  }
}
