/*
 * Registers VolumeDetailViewModel with Hilt. BindsModule maps its lazy class key to the instance
 * as a ViewModel. KeyModule contributes true for that key to the key set.
 */
package com.mivono.han.ui.volume;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class VolumeDetailViewModel_HiltModules {
  private VolumeDetailViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(VolumeDetailViewModel.class)
    public abstract ViewModel binds(VolumeDetailViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(VolumeDetailViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
