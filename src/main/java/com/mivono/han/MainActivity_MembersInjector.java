/*
 * Fills MainActivity's preferencesRepository field. create wraps a provider, and each
 * injectMembers call takes one PreferencesRepository from it and assigns it through the static
 * injectPreferencesRepository.
 */
package com.mivono.han;

import com.mivono.han.data.repository.PreferencesRepository;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<PreferencesRepository> preferencesRepositoryProvider;

  private MainActivity_MembersInjector(
      Provider<PreferencesRepository> preferencesRepositoryProvider) {
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // get() runs on every call; whether the same repository comes back depends on how its binding
    // is scoped.
    injectPreferencesRepository(instance, preferencesRepositoryProvider.get());
  }

  public static MembersInjector<MainActivity> create(
      Provider<PreferencesRepository> preferencesRepositoryProvider) {
    return new MainActivity_MembersInjector(preferencesRepositoryProvider);
  }

  public static void injectPreferencesRepository(MainActivity instance,
      PreferencesRepository preferencesRepository) {
    // A direct field write, so the field must not be private and must be reachable from this
    // package.
    instance.preferencesRepository = preferencesRepository;
  }
}
