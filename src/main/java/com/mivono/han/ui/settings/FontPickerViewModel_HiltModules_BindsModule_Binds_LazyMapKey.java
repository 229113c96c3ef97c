/*
 * String form of the BindsModule map key. keepFieldType is never assigned, so it stays null.
 */
package com.mivono.han.ui.settings;

public final class FontPickerViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static FontPickerViewModel keepFieldType;

  public static String lazyClassKeyName = "com.mivono.han.ui.settings.FontPickerViewModel";
}
