/*
 * Sets the languageSwitcher field of a TpayOperatorSpinnerAdapter from a single provider, whose
 * get() is called each time injectMembers runs. The static injectLanguageSwitcher writes the field
 * directly, so the field must stay visible to this package.
 */
package com.eltaro.almentor.ui.payment;

import com.eltaro.almentor.util.LanguageSwitcher;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class TpayOperatorSpinnerAdapter_MembersInjector implements MembersInjector<TpayOperatorSpinnerAdapter> {
  private final Provider<LanguageSwitcher> languageSwitcherProvider;

  public TpayOperatorSpinnerAdapter_MembersInjector(
      Provider<LanguageSwitcher> languageSwitcherProvider) {
    this.languageSwitcherProvider = languageSwitcherProvider;
  }

  public static MembersInjector<TpayOperatorSpinnerAdapter> create(
      Provider<LanguageSwitcher> languageSwitcherProvider) {
    return new TpayOperatorSpinnerAdapter_MembersInjector(languageSwitcherProvider);
  }

  @Override
  public void injectMembers(TpayOperatorSpinnerAdapter instance) {
    injectLanguageSwitcher(instance, languageSwitcherProvider.get());
  }

  @InjectedFieldSignature("com.eltaro.almentor.ui.payment.TpayOperatorSpinnerAdapter.languageSwitcher")
  public static void injectLanguageSwitcher(TpayOperatorSpinnerAdapter instance,
      LanguageSwitcher languageSwitcher) {
    instance.languageSwitcher = languageSwitcher;
  }
}
