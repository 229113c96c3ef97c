/*
 * Registers CopybookGenerationViewModel with Hilt's view-model maps. BindsModule puts the instance
 * into the ViewModel map under its lazy class key. KeyModule puts true under the same key in the
 * key set.
 */
package com.mivono.han.ui.copybook;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class CopybookGenerationViewModel_HiltModules {
  private CopybookGenerationViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(CopybookGenerationViewModel.class)
    public abstract ViewModel binds(CopybookGenerationViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(CopybookGenerationViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
