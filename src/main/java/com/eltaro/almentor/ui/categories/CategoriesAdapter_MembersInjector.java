/*
 * Fills the single @Inject field of CategoriesAdapter from a Provider. Each injectMembers call
 * asks the provider again, so repeated injection can set a new instance, depending on the
 * provider's scope.
 */
package com.eltaro.almentor.ui.categories;

import com.eltaro.almentor.util.LanguageSwitcher;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class CategoriesAdapter_MembersInjector implements MembersInjector<CategoriesAdapter> {
  private final Provider<LanguageSwitcher> languageSwitcherProvider;

  public CategoriesAdapter_MembersInjector(
      Provider<LanguageSwitcher> languageSwitcherProvider) {
    this.languageSwitcherProvider = languageSwitcherProvider;
  }

  public static MembersInjector<CategoriesAdapter> create(
      Provider<LanguageSwitcher> languageSwitcherProvider) {
    return new CategoriesAdapter_MembersInjector(languageSwitcherProvider);
  }

  @Override
  public void injectMembers(CategoriesAdapter instance) {
    injectLanguageSwitcher(instance, languageSwitcherProvider.get());
  }

  @InjectedFieldSignature("com.eltaro.almentor.ui.categories.CategoriesAdapter.languageSwitcher")
  public static void injectLanguageSwitcher(CategoriesAdapter instance,
      LanguageSwitcher languageSwitcher) {
    // Writes the package-private field directly, which is why this class sits in the adapter's
    // package.
    instance.languageSwitcher = languageSwitcher;
  }
}
