/*
 * Assigns TalksAdapter's package-visible languageSwitcher field from a Provider, asking the
 * provider for an instance on every injectMembers call. The static injectLanguageSwitcher does the
 * assignment itself and can also be called directly with a chosen instance.
 */
package com.eltaro.almentor.ui.talks;

import com.eltaro.almentor.util.LanguageSwitcher;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class TalksAdapter_MembersInjector implements MembersInjector<TalksAdapter> {
  private final Provider<LanguageSwitcher> languageSwitcherProvider;

  public TalksAdapter_MembersInjector(Provider<LanguageSwitcher> languageSwitcherProvider) {
    this.languageSwitcherProvider = languageSwitcherProvider;
  }

  public static MembersInjector<TalksAdapter> create(
      Provider<LanguageSwitcher> languageSwitcherProvider) {
    return new TalksAdapter_MembersInjector(languageSwitcherProvider);
  }

  @Override
  public void injectMembers(TalksAdapter instance) {
    // get() runs on every call, so whether adapters share one LanguageSwitcher depends on the
    // provider's scope.
    injectLanguageSwitcher(instance, languageSwitcherProvider.get());
  }

  @InjectedFieldSignature("com.eltaro.almentor.ui.talks.TalksAdapter.languageSwitcher")
  public static void injectLanguageSwitcher(TalksAdapter instance,
      LanguageSwitcher languageSwitcher) {
    instance.languageSwitcher = languageSwitcher;
  }
}
