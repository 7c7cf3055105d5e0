/*
 * Dagger members injector that writes a provided SharedPreferences into
 * Repository.sharedPreferences. create builds it from the provider, and injectMembers asks the
 * provider for a value on every call.
 */
package com.eltaro.almentor.util;

import android.content.SharedPreferences;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@SuppressWarnings({
	"unchecked",
	"rawtypes"
})
public final class Repository_MembersInjector implements MembersInjector<Repository> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public Repository_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<Repository> create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new Repository_MembersInjector(sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(Repository instance) {
    // Runs when the Repository constructor calls the component's inject. sharedPreferences stays
    // null until this runs.
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  @InjectedFieldSignature("com.eltaro.almentor.util.Repository.sharedPreferences")
  public static void injectSharedPreferences(Repository instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
