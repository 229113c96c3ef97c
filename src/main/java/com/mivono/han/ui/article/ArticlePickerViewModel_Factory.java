/*
 * Builds ArticlePickerViewModel objects. create stores an ArticleRepository provider. Each get
 * reads that provider once and passes the repository to newInstance, which calls the constructor,
 * so every call yields a new ViewModel.
 */
package com.mivono.han.ui.article;

import com.mivono.han.data.repository.ArticleRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ArticlePickerViewModel_Factory implements Factory<ArticlePickerViewModel> {
  private final Provider<ArticleRepository> articleRepositoryProvider;

  private ArticlePickerViewModel_Factory(
      Provider<ArticleRepository> articleRepositoryProvider) {
    this.articleRepositoryProvider = articleRepositoryProvider;
  }

  @Override
  public ArticlePickerViewModel get() {
    return newInstance(articleRepositoryProvider.get());
  }

  public static ArticlePickerViewModel_Factory create(
      Provider<ArticleRepository> articleRepositoryProvider) {
    return new ArticlePickerViewModel_Factory(articleRepositoryProvider);
  }

  /**
   * Being static, this builds the ViewModel from a repository already in hand, without going
   * through any provider or factory instance.
   */
  public static ArticlePickerViewModel newInstance(ArticleRepository articleRepository) {
    return new ArticlePickerViewModel(articleRepository);
  }
}
