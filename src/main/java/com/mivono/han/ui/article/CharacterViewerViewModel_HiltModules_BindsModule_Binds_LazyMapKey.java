package com.mivono.han.ui.article;

public final class CharacterViewerViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  // Referenced only so the view model's type is kept alongside its lazy key name.
  static CharacterViewerViewModel keepFieldType;

  /**
   * Must equal the view model's fully qualified name, or lookups miss.
   */
  public static String lazyClassKeyName = "com.mivono.han.ui.article.CharacterViewerViewModel";
}
