/*
 * Sets CoursesAdapter's languageSwitcher and utils fields from two Dagger providers. injectMembers
 * asks each provider once per call. The static setters assign the fields directly and can also set
 * one field alone.
 */
package com.eltaro.almentor.ui.courses;

import com.eltaro.almentor.util.LanguageSwitcher;
import com.eltaro.almentor.util.Utils;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class CoursesAdapter_MembersInjector implements MembersInjector<CoursesAdapter> {
  private final Provider<LanguageSwitcher> languageSwitcherProvider;

  private final Provider<Utils> utilsProvider;

  public CoursesAdapter_MembersInjector(
      Provider<LanguageSwitcher> languageSwitcherProvider, Provider<Utils> utilsProvider) {
    this.languageSwitcherProvider = languageSwitcherProvider;
    this.utilsProvider = utilsProvider;
  }

  public static MembersInjector<CoursesAdapter> create(
      Provider<LanguageSwitcher> languageSwitcherProvider, Provider<Utils> utilsProvider) {
    return new CoursesAdapter_MembersInjector(languageSwitcherProvider, utilsProvider);
  }

  @Override
  public void injectMembers(CoursesAdapter instance) {
    // CoursesAdapter.setData reads languageSwitcher right after its inject call, and binding later
    // uses utils, so both must be set by then.
    injectLanguageSwitcher(instance, languageSwitcherProvider.get());
    injectUtils(instance, utilsProvider.get());
  }

  @InjectedFieldSignature("com.eltaro.almentor.ui.courses.CoursesAdapter.languageSwitcher")
  public static void injectLanguageSwitcher(
      CoursesAdapter instance, LanguageSwitcher languageSwitcher) {
    instance.languageSwitcher = languageSwitcher;
  }

  @InjectedFieldSignature("com.eltaro.almentor.ui.courses.CoursesAdapter.utils")
  public static void injectUtils(CoursesAdapter instance, Utils utils) {
    instance.utils = utils;
  }
}
