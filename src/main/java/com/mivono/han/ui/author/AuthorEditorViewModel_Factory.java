/*
 * Builds AuthorEditorViewModel instances. create stores a SavedStateHandle provider and an
 * AuthorRepository provider, and each get call resolves both and hands them to newInstance, which
 * calls the constructor with them in that order.
 */
package com.mivono.han.ui.author;

import androidx.lifecycle.SavedStateHandle;

import com.mivono.han.data.repository.AuthorRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AuthorEditorViewModel_Factory implements Factory<AuthorEditorViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<AuthorRepository> authorRepositoryProvider;

  /**
   * Private, so instances come only from create; the providers are held unresolved until get.
   */
  private AuthorEditorViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<AuthorRepository> authorRepositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.authorRepositoryProvider = authorRepositoryProvider;
  }

  @Override
  public AuthorEditorViewModel get() {
    // Both providers are resolved again on every call, so sharing across view models depends on
    // how those providers are scoped.
    return newInstance(savedStateHandleProvider.get(), authorRepositoryProvider.get());
  }

  public static AuthorEditorViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<AuthorRepository> authorRepositoryProvider) {
    return new AuthorEditorViewModel_Factory(savedStateHandleProvider, authorRepositoryProvider);
  }

  public static AuthorEditorViewModel newInstance(SavedStateHandle savedStateHandle,
      AuthorRepository authorRepository) {
    return new AuthorEditorViewModel(savedStateHandle, authorRepository);
  }
}
