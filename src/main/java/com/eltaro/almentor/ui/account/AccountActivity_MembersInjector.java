/*
 * Injects the only dependency AccountActivity receives, the language switcher. It writes it into
 * the field declared on BaseActivity through that class's injector. `create` is a static factory
 * equal to the constructor.
 */
package com.eltaro.almentor.ui.account;

import com.eltaro.almentor.injection.BaseActivity_MembersInjector;
import com.eltaro.almentor.util.LanguageSwitcher;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountActivity_MembersInjector implements MembersInjector<AccountActivity> {
  private final Provider<LanguageSwitcher> languageSwitcherProvider;

  /**
   * Stores the provider as given; a null provider fails only when `injectMembers` runs.
   */
  public AccountActivity_MembersInjector(Provider<LanguageSwitcher> languageSwitcherProvider) {
    this.languageSwitcherProvider = languageSwitcherProvider;
  }

  public static MembersInjector<AccountActivity> create(
      Provider<LanguageSwitcher> languageSwitcherProvider) {
    return new AccountActivity_MembersInjector(languageSwitcherProvider);
  }

  @Override
  public void injectMembers(AccountActivity instance) {
    // Calls `get()` on each injection, so each activity instance receives whatever the provider
    // returns at that moment.
    BaseActivity_MembersInjector.injectLanguageSwitcher(instance, languageSwitcherProvider.get());
  }
}
