/*
 * Builds ArticleListViewModel objects. create stores an ArticleRepository provider. Each get reads
 * that provider and passes the repository to newInstance, which calls the constructor, so every
 * call yields a new ViewModel.
 */
package com.mivono.han.ui.article;

import com.mivono.han.data.repository.ArticleRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ArticleListViewModel_Factory implements Factory<ArticleListViewModel> {
  private final Provider<ArticleRepository> articleRepositoryProvider;

  private ArticleListViewModel_Factory(Provider<ArticleRepository> articleRepositoryProvider) {
    this.articleRepositoryProvider = articleRepositoryProvider;
  }

  @Override
  public ArticleListViewModel get() {
    return newInstance(articleRepositoryProvider.get());
  }

  public static ArticleListViewModel_Factory create(
      Provider<ArticleRepository> articleRepositoryProvider) {
    return new ArticleListViewModel_Factory(articleRepositoryProvider);
  }

  /**
   * Being static, this builds the ViewModel from a repository already in hand, without going
   * through any provider.
   */
  public static ArticleListViewModel newInstance(ArticleRepository articleRepository) {
    return new ArticleListViewModel(articleRepository);
  }
}
