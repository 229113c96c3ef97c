package com.mivono.han.ui.author;

public final class AuthorListViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  // Referenced only so the view model's type is kept alongside its lazy key name.
  static AuthorListViewModel keepFieldType;

  /**
   * Must equal the view model's fully qualified name, or lookups miss.
   */
  public static String lazyClassKeyName = "com.mivono.han.ui.author.AuthorListViewModel";
}
