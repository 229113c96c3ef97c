/*
 * Supplies Dagger with the Boolean from SettingsViewModel_HiltModules.KeyModule.provide(); get()
 * reaches it through the static provide() on each request.
 */
package com.mivono.han.ui.settings;

import dagger.internal.Factory;

public final class SettingsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SettingsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SettingsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Class loading builds INSTANCE once, on the first create() call.
   */
  private static final class InstanceHolder {
    static final SettingsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SettingsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
