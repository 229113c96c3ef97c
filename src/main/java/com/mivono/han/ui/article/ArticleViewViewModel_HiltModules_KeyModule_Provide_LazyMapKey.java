/*
 * Holds the class-name string for the KeyModule map key; the typed field keeps that class
 * referenced.
 */
package com.mivono.han.ui.article;

public final class ArticleViewViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.mivono.han.ui.article.ArticleViewViewModel";

  static ArticleViewViewModel keepFieldType;
}
