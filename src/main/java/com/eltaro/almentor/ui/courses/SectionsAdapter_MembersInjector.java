/*
 * Fills SectionsAdapter's languageSwitcher field from a Provider. injectMembers asks the provider
 * for an instance on each call and passes it to injectLanguageSwitcher, which writes the
 * package-private field directly.
 */
package com.eltaro.almentor.ui.courses;

import com.eltaro.almentor.util.LanguageSwitcher;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class SectionsAdapter_MembersInjector implements MembersInjector<SectionsAdapter> {
  private final Provider<LanguageSwitcher> languageSwitcherProvider;

  public SectionsAdapter_MembersInjector(Provider<LanguageSwitcher> languageSwitcherProvider) {
    this.languageSwitcherProvider = languageSwitcherProvider;
  }

  public static MembersInjector<SectionsAdapter> create(
      Provider<LanguageSwitcher> languageSwitcherProvider) {
    return new SectionsAdapter_MembersInjector(languageSwitcherProvider);
  }

  @Override
  public void injectMembers(SectionsAdapter instance) {
    // get() runs on every injection, and SectionsAdapter.setData triggers one on each call, so how
    // often instances are created depends on the provider's scope.
    injectLanguageSwitcher(instance, languageSwitcherProvider.get());
  }

  @InjectedFieldSignature("com.eltaro.almentor.ui.courses.SectionsAdapter.languageSwitcher")
  public static void injectLanguageSwitcher(SectionsAdapter instance,
      LanguageSwitcher languageSwitcher) {
    instance.languageSwitcher = languageSwitcher;
  }
}
