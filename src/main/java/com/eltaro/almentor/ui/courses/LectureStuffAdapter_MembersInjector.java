/*
 * Fills LectureStuffAdapter's languageSwitcher field through Dagger's MembersInjector contract.
 * The constructor and create only keep the provider, so no value is fetched until injectMembers
 * runs. injectMembers then calls the provider's get() once and hands the result to
 * injectLanguageSwitcher.
 */
package com.eltaro.almentor.ui.courses;

import com.eltaro.almentor.util.LanguageSwitcher;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class LectureStuffAdapter_MembersInjector implements MembersInjector<LectureStuffAdapter> {
  private final Provider<LanguageSwitcher> languageSwitcherProvider;

  public LectureStuffAdapter_MembersInjector(Provider<LanguageSwitcher> languageSwitcherProvider) {
    this.languageSwitcherProvider = languageSwitcherProvider;
  }

  public static MembersInjector<LectureStuffAdapter> create(
      Provider<LanguageSwitcher> languageSwitcherProvider) {
    return new LectureStuffAdapter_MembersInjector(languageSwitcherProvider);
  }

  @Override
  public void injectMembers(LectureStuffAdapter instance) {
    injectLanguageSwitcher(instance, languageSwitcherProvider.get());
  }

  /**
   * The annotation names the field this method writes; the direct assignment works because the
   * field has package access and this class is in the same package.
   */
  @InjectedFieldSignature("com.eltaro.almentor.ui.courses.LectureStuffAdapter.languageSwitcher")
  public static void injectLanguageSwitcher(LectureStuffAdapter instance,
      LanguageSwitcher languageSwitcher) {
    instance.languageSwitcher = languageSwitcher;
  }
}
