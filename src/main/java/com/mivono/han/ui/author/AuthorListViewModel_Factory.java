/*
 * Builds AuthorListViewModel instances from a single AuthorRepository provider. create wraps the
 * provider, and get resolves it on every call and passes the result to newInstance, which calls
 * the constructor.
 */
package com.mivono.han.ui.author;

import com.mivono.han.data.repository.AuthorRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AuthorListViewModel_Factory implements Factory<AuthorListViewModel> {
  private final Provider<AuthorRepository> authorRepositoryProvider;

  private AuthorListViewModel_Factory(Provider<AuthorRepository> authorRepositoryProvider) {
    this.authorRepositoryProvider = authorRepositoryProvider;
  }

  @Override
  public AuthorListViewModel get() {
    // The repository is fetched anew per call, so whether view models share it depends on the
    // provider's scope.
    return newInstance(authorRepositoryProvider.get());
  }

  public static AuthorListViewModel_Factory create(
      Provider<AuthorRepository> authorRepositoryProvider) {
    return new AuthorListViewModel_Factory(authorRepositoryProvider);
  }

  public static AuthorListViewModel newInstance(AuthorRepository authorRepository) {
    return new AuthorListViewModel(authorRepository);
  }
}
