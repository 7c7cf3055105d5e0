/*
 * Dagger members injector for PurchaseHistoryAdapter. Unlike the screen injectors, it sets the
 * adapter's own languageSwitcher field through its static injectLanguageSwitcher instead of a
 * base-class injector. PurchaseHistoryAdapter.setData reads that field right after calling inject.
 */
package com.eltaro.almentor.ui.profile;

import com.eltaro.almentor.util.LanguageSwitcher;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class PurchaseHistoryAdapter_MembersInjector implements dagger.MembersInjector<PurchaseHistoryAdapter> {
  private final Provider<LanguageSwitcher> languageSwitcherProvider;

  public PurchaseHistoryAdapter_MembersInjector(Provider<LanguageSwitcher> languageSwitcherProvider) {
    this.languageSwitcherProvider = languageSwitcherProvider;
  }

  public static dagger.MembersInjector<PurchaseHistoryAdapter> create(
      Provider<LanguageSwitcher> languageSwitcherProvider) {
    return new PurchaseHistoryAdapter_MembersInjector(languageSwitcherProvider);
  }

  @Override
  public void injectMembers(PurchaseHistoryAdapter instance) {
    injectLanguageSwitcher(instance, languageSwitcherProvider.get());
  }

  /**
   * Writes the package-private field directly, which requires the adapter and this class to be in
   * the same package.
   */
  @InjectedFieldSignature("com.eltaro.almentor.ui.profile.PurchaseHistoryAdapter.languageSwitcher")
  public static void injectLanguageSwitcher(PurchaseHistoryAdapter instance,
      LanguageSwitcher languageSwitcher) {
    instance.languageSwitcher = languageSwitcher;
  }
}
