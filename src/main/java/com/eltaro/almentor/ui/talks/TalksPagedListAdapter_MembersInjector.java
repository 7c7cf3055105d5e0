/*
 * Sets the one injected field of a TalksPagedListAdapter, the language switcher, from its
 * provider. injectMembers takes a value from the provider on each call and passes it to the static
 * setter. The setter writes the package-private field directly, which this class can do because it
 * sits in the same package.
 */
package com.eltaro.almentor.ui.talks;

import com.eltaro.almentor.util.LanguageSwitcher;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class TalksPagedListAdapter_MembersInjector implements MembersInjector<TalksPagedListAdapter> {
  private final Provider<LanguageSwitcher> languageSwitcherProvider;

  public TalksPagedListAdapter_MembersInjector(
      Provider<LanguageSwitcher> languageSwitcherProvider) {
    this.languageSwitcherProvider = languageSwitcherProvider;
  }

  public static MembersInjector<TalksPagedListAdapter> create(
      Provider<LanguageSwitcher> languageSwitcherProvider) {
    return new TalksPagedListAdapter_MembersInjector(languageSwitcherProvider);
  }

  @Override
  public void injectMembers(TalksPagedListAdapter instance) {
    injectLanguageSwitcher(instance, languageSwitcherProvider.get());
  }

  @InjectedFieldSignature("com.eltaro.almentor.ui.talks.TalksPagedListAdapter.languageSwitcher")
  public static void injectLanguageSwitcher(TalksPagedListAdapter instance,
      LanguageSwitcher languageSwitcher) {
    instance.languageSwitcher = languageSwitcher;
  }
}
