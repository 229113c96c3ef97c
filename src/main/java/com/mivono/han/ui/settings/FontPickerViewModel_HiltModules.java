/*
 * Registers FontPickerViewModel with Hilt. BindsModule adds the instance to the ViewModel map
 * under its lazy class key. KeyModule adds true for that key to the key set that Hilt reads.
 */
package com.mivono.han.ui.settings;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class FontPickerViewModel_HiltModules {
  private FontPickerViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(FontPickerViewModel.class)
    public abstract ViewModel binds(FontPickerViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(FontPickerViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
