/*
 * Registers ArticleListViewModel with Hilt through two Dagger modules sharing one lazy class key.
 * BindsModule binds the instance into the ViewModel map. KeyModule adds a true entry under the
 * same key into the key set. The two entries only line up because both use the identical key.
 */
package com.mivono.han.ui.article;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ArticleListViewModel_HiltModules {
  private ArticleListViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(ArticleListViewModel.class)
    public abstract ViewModel binds(ArticleListViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(ArticleListViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
