/*
 * Registers AuthorEditorViewModel with Hilt's view model maps through two Dagger modules keyed by
 * the same class. KeyModule adds a marker entry to the key set, and BindsModule maps that key to
 * the view model typed as ViewModel.
 */
package com.mivono.han.ui.author;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AuthorEditorViewModel_HiltModules {
  private AuthorEditorViewModel_HiltModules() {
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(AuthorEditorViewModel.class)
    public static boolean provide() {
      // The returned value is only a marker; the key is what counts.
      return true;
    }
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(AuthorEditorViewModel.class)
    public abstract ViewModel binds(AuthorEditorViewModel vm);
  }
}
