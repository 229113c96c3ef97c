/*
 * Builds ArticleEditorViewModel objects for Dagger from three providers: a SavedStateHandle, an
 * ArticleRepository and an AuthorRepository. create only stores the providers. get reads all three
 * and passes them to newInstance, which calls the constructor in the same order. No instance is
 * cached, so every get returns a new ViewModel with whatever the providers hand back at that
 * moment.
 */
package com.mivono.han.ui.article;

import androidx.lifecycle.SavedStateHandle;

import com.mivono.han.data.repository.ArticleRepository;
import com.mivono.han.data.repository.AuthorRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ArticleEditorViewModel_Factory implements Factory<ArticleEditorViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<ArticleRepository> articleRepositoryProvider;

  private final Provider<AuthorRepository> authorRepositoryProvider;

  private ArticleEditorViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ArticleRepository> articleRepositoryProvider,
      Provider<AuthorRepository> authorRepositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.articleRepositoryProvider = articleRepositoryProvider;
    this.authorRepositoryProvider = authorRepositoryProvider;
  }

  @Override
  public ArticleEditorViewModel get() {
    // Argument order must match the constructor: handle, then article repository, then author
    // repository. Each provider is read exactly once per call.
    return newInstance(savedStateHandleProvider.get(), articleRepositoryProvider.get(), authorRepositoryProvider.get());
  }

  public static ArticleEditorViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ArticleRepository> articleRepositoryProvider,
      Provider<AuthorRepository> authorRepositoryProvider) {
    return new ArticleEditorViewModel_Factory(savedStateHandleProvider, articleRepositoryProvider, authorRepositoryProvider);
  }

  /**
   * This static entry skips providers entirely. Use it where the saved-state handle and both
   * repositories are already at hand.
   */
  public static ArticleEditorViewModel newInstance(SavedStateHandle savedStateHandle,
      ArticleRepository articleRepository, AuthorRepository authorRepository) {
    return new ArticleEditorViewModel(savedStateHandle, articleRepository, authorRepository);
  }
}
