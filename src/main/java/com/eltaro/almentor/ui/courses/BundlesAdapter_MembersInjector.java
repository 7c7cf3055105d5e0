/*
 * Dagger members injector that fills the two @Inject fields of BundlesAdapter. It holds one
 * provider per field. On injectMembers it takes an instance from each provider and assigns it
 * directly, which works because the fields are package-visible in the same package.
 */
package com.eltaro.almentor.ui.courses;

import com.eltaro.almentor.util.LanguageSwitcher;
import com.eltaro.almentor.util.Utils;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class BundlesAdapter_MembersInjector implements MembersInjector<BundlesAdapter> {
  private final Provider<LanguageSwitcher> languageSwitcherProvider;

  private final Provider<Utils> utilsProvider;

  public BundlesAdapter_MembersInjector(Provider<LanguageSwitcher> languageSwitcherProvider,
      Provider<Utils> utilsProvider) {
    this.languageSwitcherProvider = languageSwitcherProvider;
    this.utilsProvider = utilsProvider;
  }

  /**
   * Factory used by the Dagger component; it only wraps the given providers.
   */
  public static MembersInjector<BundlesAdapter> create(
      Provider<LanguageSwitcher> languageSwitcherProvider, Provider<Utils> utilsProvider) {
    return new BundlesAdapter_MembersInjector(languageSwitcherProvider, utilsProvider);
  }

  @Override
  public void injectMembers(BundlesAdapter instance) {
    // Each call takes a fresh get() from the provider. Whether that returns a shared instance
    // depends on the provider's binding scope.
    injectLanguageSwitcher(instance, languageSwitcherProvider.get());
    injectUtils(instance, utilsProvider.get());
  }

  /**
   * The static setters let the component inject a single field without a full injector instance.
   */
  @InjectedFieldSignature("com.eltaro.almentor.ui.courses.BundlesAdapter.languageSwitcher")
  public static void injectLanguageSwitcher(BundlesAdapter instance,
      LanguageSwitcher languageSwitcher) {
    instance.languageSwitcher = languageSwitcher;
  }

  @InjectedFieldSignature("com.eltaro.almentor.ui.courses.BundlesAdapter.utils")
  public static void injectUtils(BundlesAdapter instance, Utils utils) {
    instance.utils = utils;
  }
}
