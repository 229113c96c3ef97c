/*
 * String form of the BindsModule map key. keepFieldType is never assigned, so it stays null.
 */
package com.mivono.han.ui.volume;

public final class VolumeDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static VolumeDetailViewModel keepFieldType;

  public static String lazyClassKeyName = "com.mivono.han.ui.volume.VolumeDetailViewModel";
}
