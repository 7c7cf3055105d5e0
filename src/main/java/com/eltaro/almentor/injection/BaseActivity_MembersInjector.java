/*
 * Fills BaseActivity's languageSwitcher field for Dagger: injectMembers takes a LanguageSwitcher
 * from the provider and assigns it through the static injectLanguageSwitcher, which can reach the
 * package-private field because both classes share a package.
 */
package com.eltaro.almentor.injection;

import com.eltaro.almentor.util.LanguageSwitcher;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<LanguageSwitcher> languageSwitcherProvider;

  public BaseActivity_MembersInjector(Provider<LanguageSwitcher> languageSwitcherProvider) {
    this.languageSwitcherProvider = languageSwitcherProvider;
  }

  public static MembersInjector<BaseActivity> create(
      Provider<LanguageSwitcher> languageSwitcherProvider) {
    return new BaseActivity_MembersInjector(languageSwitcherProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    // Asks the provider on every call, so whether activities share one switcher depends on that
    // provider's scope.
    injectLanguageSwitcher(instance, languageSwitcherProvider.get());
  }

  @InjectedFieldSignature("com.eltaro.almentor.injection.BaseActivity.languageSwitcher")
  public static void injectLanguageSwitcher(BaseActivity instance,
      LanguageSwitcher languageSwitcher) {
    instance.languageSwitcher = languageSwitcher;
  }
}
