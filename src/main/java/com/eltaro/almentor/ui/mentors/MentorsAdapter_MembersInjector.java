/*
 * Sets the language switcher field on a MentorsAdapter from a Dagger provider, asking the provider
 * for a value on every injectMembers call. The static injectLanguageSwitcher writes the field
 * directly and can be used alone.
 */
package com.eltaro.almentor.ui.mentors;

import com.eltaro.almentor.util.LanguageSwitcher;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class MentorsAdapter_MembersInjector implements MembersInjector<MentorsAdapter> {
  private final Provider<LanguageSwitcher> languageSwitcherProvider;

  public MentorsAdapter_MembersInjector(
      Provider<LanguageSwitcher> languageSwitcherProvider) {
    this.languageSwitcherProvider = languageSwitcherProvider;
  }

  public static MembersInjector<MentorsAdapter> create(
      Provider<LanguageSwitcher> languageSwitcherProvider) {
    return new MentorsAdapter_MembersInjector(languageSwitcherProvider);
  }

  @Override
  public void injectMembers(MentorsAdapter instance) {
    injectLanguageSwitcher(instance, languageSwitcherProvider.get());
  }

  /**
   * Assigns the field directly, so the adapter's field must be visible to this package.
   */
  @InjectedFieldSignature("com.eltaro.almentor.ui.mentors.MentorsAdapter.languageSwitcher")
  public static void injectLanguageSwitcher(MentorsAdapter instance,
      LanguageSwitcher languageSwitcher) {
    instance.languageSwitcher = languageSwitcher;
  }
}
