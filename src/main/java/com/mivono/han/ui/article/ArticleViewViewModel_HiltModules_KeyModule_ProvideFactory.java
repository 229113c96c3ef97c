/*
 * Supplies the Boolean for KeyModule's key-set entry. create returns one shared instance from a
 * lazily loaded holder class. get and provide both forward to KeyModule.provide.
 */
package com.mivono.han.ui.article;

import dagger.internal.Factory;

public final class ArticleViewViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ArticleViewViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ArticleViewViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final ArticleViewViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ArticleViewViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
