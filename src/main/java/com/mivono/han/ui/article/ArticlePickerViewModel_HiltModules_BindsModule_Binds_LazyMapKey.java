/*
 * Holds the class-name string for the Binds map key; the typed field keeps that class referenced.
 */
package com.mivono.han.ui.article;

public final class ArticlePickerViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.mivono.han.ui.article.ArticlePickerViewModel";

  static ArticlePickerViewModel keepFieldType;
}
