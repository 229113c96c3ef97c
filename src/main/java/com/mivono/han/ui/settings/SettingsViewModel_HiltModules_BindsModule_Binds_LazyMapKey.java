/*
 * String form of the BindsModule map key. keepFieldType stays null here.
 */
package com.mivono.han.ui.settings;

public final class SettingsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static SettingsViewModel keepFieldType;

  public static String lazyClassKeyName = "com.mivono.han.ui.settings.SettingsViewModel";
}
