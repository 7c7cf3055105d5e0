/*
 * Fills QuizStuffAdapter's languageSwitcher field from a Provider. injectMembers asks the provider
 * for an instance on each call and passes it to injectLanguageSwitcher, which writes the
 * package-private field directly.
 */
package com.eltaro.almentor.ui.courses;

import com.eltaro.almentor.util.LanguageSwitcher;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class QuizStuffAdapter_MembersInjector implements MembersInjector<QuizStuffAdapter> {
  private final Provider<LanguageSwitcher> languageSwitcherProvider;

  public QuizStuffAdapter_MembersInjector(Provider<LanguageSwitcher> languageSwitcherProvider) {
    this.languageSwitcherProvider = languageSwitcherProvider;
  }

  public static MembersInjector<QuizStuffAdapter> create(
      Provider<LanguageSwitcher> languageSwitcherProvider) {
    return new QuizStuffAdapter_MembersInjector(languageSwitcherProvider);
  }

  @Override
  public void injectMembers(QuizStuffAdapter instance) {
    // get() runs on every injection, so whether adapters share one LanguageSwitcher depends on how
    // the provider is scoped.
    injectLanguageSwitcher(instance, languageSwitcherProvider.get());
  }

  @InjectedFieldSignature("com.eltaro.almentor.ui.courses.QuizStuffAdapter.languageSwitcher")
  public static void injectLanguageSwitcher(QuizStuffAdapter instance,
      LanguageSwitcher languageSwitcher) {
    instance.languageSwitcher = languageSwitcher;
  }
}
