/*
 * Assigns BaseFragment's languageSwitcher field from a Provider: injectMembers takes an instance
 * from the provider and passes it to the static setter, which other injectors can also call
 * directly.
 */
package com.eltaro.almentor.injection;

import com.eltaro.almentor.util.LanguageSwitcher;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Sets BaseFragment's injected field. Every fragment injector calls the static setter below before
 * setting its own fields.
 */
public final class BaseFragment_MembersInjector implements MembersInjector<BaseFragment> {
  private final Provider<LanguageSwitcher> languageSwitcherProvider;

  public BaseFragment_MembersInjector(Provider<LanguageSwitcher> languageSwitcherProvider) {
    this.languageSwitcherProvider = languageSwitcherProvider;
  }

  public static MembersInjector<BaseFragment> create(
      Provider<LanguageSwitcher> languageSwitcherProvider) {
    return new BaseFragment_MembersInjector(languageSwitcherProvider);
  }

  @Override
  public void injectMembers(BaseFragment instance) {
    // Calls get() once per injection, so whether fragments share one LanguageSwitcher depends on
    // the provider.
    injectLanguageSwitcher(instance, languageSwitcherProvider.get());
  }

  @InjectedFieldSignature("com.eltaro.almentor.injection.BaseFragment.languageSwitcher")
  public static void injectLanguageSwitcher(BaseFragment instance,
      LanguageSwitcher languageSwitcher) {
    // Being in the same package lets this setter reach the package-private field without
    // reflection.
    instance.languageSwitcher = languageSwitcher;
  }
}
