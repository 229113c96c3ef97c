/*
 * Builds CopybookGenerationViewModel instances for Dagger. create() keeps three providers, and
 * each get() pulls a saved-state handle, an article repository and a Context from them and passes
 * them to newInstance, which runs the constructor.
 */
package com.mivono.han.ui.copybook;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.mivono.han.data.repository.ArticleRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CopybookGenerationViewModel_Factory implements Factory<CopybookGenerationViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<ArticleRepository> articleRepositoryProvider;

  private final Provider<Context> contextProvider;

  /**
   * Private, so instances come only from create().
   */
  private CopybookGenerationViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ArticleRepository> articleRepositoryProvider, Provider<Context> contextProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.articleRepositoryProvider = articleRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public CopybookGenerationViewModel get() {
    // Arguments are evaluated left to right, so the providers are asked in constructor-parameter
    // order. Every call builds a new view model, and whether dependencies are shared is up to the
    // providers.
    return newInstance(savedStateHandleProvider.get(), articleRepositoryProvider.get(), contextProvider.get());
  }

  public static CopybookGenerationViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ArticleRepository> articleRepositoryProvider, Provider<Context> contextProvider) {
    return new CopybookGenerationViewModel_Factory(savedStateHandleProvider, articleRepositoryProvider, contextProvider);
  }

  /**
   * Lets a caller that already holds the three dependencies build the view model directly, without
   * providers.
   */
  public static CopybookGenerationViewModel newInstance(SavedStateHandle savedStateHandle,
      ArticleRepository articleRepository, Context context) {
    return new CopybookGenerationViewModel(savedStateHandle, articleRepository, context);
  }
}
