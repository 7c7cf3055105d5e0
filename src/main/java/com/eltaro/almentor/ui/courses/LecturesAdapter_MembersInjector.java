/*
 * Supplies LecturesAdapter's languageSwitcher through Dagger's MembersInjector interface. create
 * and the constructor only store the provider. Each injectMembers call takes one value from the
 * provider's get() and passes it to injectLanguageSwitcher, which writes the field.
 */
package com.eltaro.almentor.ui.courses;

import com.eltaro.almentor.util.LanguageSwitcher;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class LecturesAdapter_MembersInjector implements MembersInjector<LecturesAdapter> {
  private final Provider<LanguageSwitcher> languageSwitcherProvider;

  public LecturesAdapter_MembersInjector(Provider<LanguageSwitcher> languageSwitcherProvider) {
    this.languageSwitcherProvider = languageSwitcherProvider;
  }

  public static MembersInjector<LecturesAdapter> create(
      Provider<LanguageSwitcher> languageSwitcherProvider) {
    return new LecturesAdapter_MembersInjector(languageSwitcherProvider);
  }

  @Override
  public void injectMembers(LecturesAdapter instance) {
    injectLanguageSwitcher(instance, languageSwitcherProvider.get());
  }

  /**
   * The annotation records which field is written; assigning it directly relies on the field being
   * package-access in the same package.
   */
  @InjectedFieldSignature("com.eltaro.almentor.ui.courses.LecturesAdapter.languageSwitcher")
  public static void injectLanguageSwitcher(LecturesAdapter instance,
      LanguageSwitcher languageSwitcher) {
    instance.languageSwitcher = languageSwitcher;
  }
}
