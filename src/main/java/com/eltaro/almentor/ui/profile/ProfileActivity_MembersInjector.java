/*
 * Dagger members injector for ProfileActivity. The activity declares no injected fields of its
 * own, so injectMembers only takes a LanguageSwitcher from the provider and hands it to
 * BaseActivity's static injector for the inherited field.
 */
package com.eltaro.almentor.ui.profile;

import com.eltaro.almentor.injection.BaseActivity_MembersInjector;
import com.eltaro.almentor.util.LanguageSwitcher;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileActivity_MembersInjector implements dagger.MembersInjector<ProfileActivity> {
  private final Provider<LanguageSwitcher> languageSwitcherProvider;

  public ProfileActivity_MembersInjector(Provider<LanguageSwitcher> languageSwitcherProvider) {
    this.languageSwitcherProvider = languageSwitcherProvider;
  }

  public static dagger.MembersInjector<ProfileActivity> create(
      Provider<LanguageSwitcher> languageSwitcherProvider) {
    // Static factory equivalent to the constructor.
    return new ProfileActivity_MembersInjector(languageSwitcherProvider);
  }

  @Override
  public void injectMembers(ProfileActivity instance) {
    BaseActivity_MembersInjector.injectLanguageSwitcher(instance, languageSwitcherProvider.get());
  }
}
