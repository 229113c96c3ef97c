/*
 * Exposes KeyModule.provide as a Dagger factory. create always returns the one shared instance,
 * and get boxes the boolean result into a Boolean.
 */
package com.mivono.han.ui.article;

import dagger.internal.Factory;

public final class CharacterViewerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CharacterViewerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CharacterViewerViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The nested holder delays building the instance until create first reads it.
   */
  private static final class InstanceHolder {
    static final CharacterViewerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CharacterViewerViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
