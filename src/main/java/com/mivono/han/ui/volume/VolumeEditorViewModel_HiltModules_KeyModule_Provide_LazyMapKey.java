/*
 * String form of the key-set entry's key. keepFieldType is never assigned, so it stays null.
 */
package com.mivono.han.ui.volume;

public final class VolumeEditorViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static VolumeEditorViewModel keepFieldType;

  public static String lazyClassKeyName = "com.mivono.han.ui.volume.VolumeEditorViewModel";
}
