/*
 * String form of the BindsModule map key. keepFieldType is never assigned, so it stays null.
 */
package com.mivono.han.ui.copybook;

public final class CopybookGenerationViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static CopybookGenerationViewModel keepFieldType;

  public static String lazyClassKeyName = "com.mivono.han.ui.copybook.CopybookGenerationViewModel";
}
