/*
 * Dagger members injector for AccountFragment. It holds a provider of LanguageSwitcher, and each
 * injectMembers call takes an instance from it and passes it to BaseFragment's static injector, so
 * the only field it sets is the inherited language switcher.
 */
package com.eltaro.almentor.ui.profile;

import com.eltaro.almentor.injection.BaseFragment_MembersInjector;
import com.eltaro.almentor.util.LanguageSwitcher;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountFragment_MembersInjector implements dagger.MembersInjector<AccountFragment> {
  private final Provider<LanguageSwitcher> languageSwitcherProvider;

  public AccountFragment_MembersInjector(Provider<LanguageSwitcher> languageSwitcherProvider) {
    this.languageSwitcherProvider = languageSwitcherProvider;
  }

  public static dagger.MembersInjector<AccountFragment> create(
      Provider<LanguageSwitcher> languageSwitcherProvider) {
    return new AccountFragment_MembersInjector(languageSwitcherProvider);
  }

  @Override
  public void injectMembers(AccountFragment instance) {
    BaseFragment_MembersInjector.injectLanguageSwitcher(instance, languageSwitcherProvider.get());
  }
}
