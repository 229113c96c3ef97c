/*
 * Builds FontPickerViewModel instances for Dagger. create() keeps the preferences-repository
 * provider, and each get() resolves it and hands it to newInstance, which calls the constructor.
 */
package com.mivono.han.ui.settings;

import com.mivono.han.data.repository.PreferencesRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FontPickerViewModel_Factory implements Factory<FontPickerViewModel> {
  private final Provider<PreferencesRepository> preferencesRepositoryProvider;

  private FontPickerViewModel_Factory(
      Provider<PreferencesRepository> preferencesRepositoryProvider) {
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
  }

  @Override
  public FontPickerViewModel get() {
    // Every call returns a new view model. Whether the repository instance is shared depends on
    // the provider.
    return newInstance(preferencesRepositoryProvider.get());
  }

  public static FontPickerViewModel_Factory create(
      Provider<PreferencesRepository> preferencesRepositoryProvider) {
    return new FontPickerViewModel_Factory(preferencesRepositoryProvider);
  }

  /**
   * Constructs directly from an already-resolved repository, skipping the provider.
   */
  public static FontPickerViewModel newInstance(PreferencesRepository preferencesRepository) {
    return new FontPickerViewModel(preferencesRepository);
  }
}
