/*
 * Sets the single injectable field of a PartnersAdapter: injectMembers takes one LanguageSwitcher
 * from its provider and assigns it through the static setter.
 */
package com.eltaro.almentor.ui.partners;

import com.eltaro.almentor.util.LanguageSwitcher;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class PartnersAdapter_MembersInjector implements MembersInjector<PartnersAdapter> {
  private final Provider<LanguageSwitcher> languageSwitcherProvider;

  public PartnersAdapter_MembersInjector(Provider<LanguageSwitcher> languageSwitcherProvider) {
    this.languageSwitcherProvider = languageSwitcherProvider;
  }

  public static MembersInjector<PartnersAdapter> create(
      Provider<LanguageSwitcher> languageSwitcherProvider) {
    return new PartnersAdapter_MembersInjector(languageSwitcherProvider);
  }

  /**
   * PartnersAdapter.setData reaches this through the app component. Each call asks the provider
   * again and overwrites the field.
   */
  @Override
  public void injectMembers(PartnersAdapter instance) {
    injectLanguageSwitcher(instance, languageSwitcherProvider.get());
  }

  @InjectedFieldSignature("com.eltaro.almentor.ui.partners.PartnersAdapter.languageSwitcher")
  public static void injectLanguageSwitcher(PartnersAdapter instance,
      LanguageSwitcher languageSwitcher) {
    instance.languageSwitcher = languageSwitcher;
  }
}
