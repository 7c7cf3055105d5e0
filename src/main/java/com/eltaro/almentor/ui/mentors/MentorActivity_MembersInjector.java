/*
 * Fills a MentorActivity's two injected fields. The language switcher, declared on BaseActivity,
 * is set through that class's injector, and the activity's own utils is set by injectUtils. Each
 * injectMembers call fetches a fresh value from both stored providers.
 */
package com.eltaro.almentor.ui.mentors;

import com.eltaro.almentor.injection.BaseActivity_MembersInjector;
import com.eltaro.almentor.util.LanguageSwitcher;
import com.eltaro.almentor.util.Utils;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class MentorActivity_MembersInjector implements MembersInjector<MentorActivity> {
  private final Provider<LanguageSwitcher> languageSwitcherProvider;

  private final Provider<Utils> utilsProvider;

  public MentorActivity_MembersInjector(Provider<LanguageSwitcher> languageSwitcherProvider,
      Provider<Utils> utilsProvider) {
    this.languageSwitcherProvider = languageSwitcherProvider;
    this.utilsProvider = utilsProvider;
  }

  public static MembersInjector<MentorActivity> create(
      Provider<LanguageSwitcher> languageSwitcherProvider, Provider<Utils> utilsProvider) {
    return new MentorActivity_MembersInjector(languageSwitcherProvider, utilsProvider);
  }

  @Override
  public void injectMembers(MentorActivity instance) {
    BaseActivity_MembersInjector.injectLanguageSwitcher(instance, languageSwitcherProvider.get());
    injectUtils(instance, utilsProvider.get());
  }

  /**
   * Writes the field directly, so utils must not be private in MentorActivity; the annotation
   * names the field this method fills.
   */
  @InjectedFieldSignature("com.eltaro.almentor.ui.mentors.MentorActivity.utils")
  public static void injectUtils(MentorActivity instance, Utils utils) {
    instance.utils = utils;
  }
}
