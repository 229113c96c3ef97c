/*
 * Exposes KeyModule.provide as a Dagger factory. create always returns one shared instance, and
 * get boxes the boolean result.
 */
package com.mivono.han.ui.author;

import dagger.internal.Factory;

public final class AuthorListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AuthorListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AuthorListViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The nested holder builds the instance only when create first reads it.
   */
  private static final class InstanceHolder {
    static final AuthorListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AuthorListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
