/*
 * Gives KeyModule's constant true to Dagger. create() returns a single shared instance, and get()
 * boxes the value.
 */
package com.mivono.han.ui.volume;

import dagger.internal.Factory;

public final class VolumeListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static VolumeListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return VolumeListViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initializes INSTANCE once, when create() first uses this class.
   */
  private static final class InstanceHolder {
    static final VolumeListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new VolumeListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
