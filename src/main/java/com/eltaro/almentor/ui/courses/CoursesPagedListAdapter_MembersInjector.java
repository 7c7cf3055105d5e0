/*
 * Fills a CoursesPagedListAdapter's language switcher and utils fields from two stored providers.
 * injectMembers resolves each provider once per call, language switcher first, and assigns the
 * results through static setters that write the package-visible fields directly. This is why the
 * class shares the adapter's package.
 */
package com.eltaro.almentor.ui.courses;

import com.eltaro.almentor.util.LanguageSwitcher;
import com.eltaro.almentor.util.Utils;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class CoursesPagedListAdapter_MembersInjector implements MembersInjector<CoursesPagedListAdapter> {
  private final Provider<LanguageSwitcher> languageSwitcherProvider;

  private final Provider<Utils> utilsProvider;

  public CoursesPagedListAdapter_MembersInjector(
      Provider<LanguageSwitcher> languageSwitcherProvider, Provider<Utils> utilsProvider) {
    this.languageSwitcherProvider = languageSwitcherProvider;
    this.utilsProvider = utilsProvider;
  }

  /**
   * Equivalent to the constructor; the providers are only stored here.
   */
  public static MembersInjector<CoursesPagedListAdapter> create(
      Provider<LanguageSwitcher> languageSwitcherProvider, Provider<Utils> utilsProvider) {
    return new CoursesPagedListAdapter_MembersInjector(languageSwitcherProvider, utilsProvider);
  }

  @Override
  public void injectMembers(CoursesPagedListAdapter instance) {
    // The adapter reads languageSwitcher right after injection, so it must be filled by the time
    // App.component().inject returns.
    injectLanguageSwitcher(instance, languageSwitcherProvider.get());
    injectUtils(instance, utilsProvider.get());
  }

  /**
   * The annotation names the fully qualified field that this setter assigns.
   */
  @InjectedFieldSignature("com.eltaro.almentor.ui.courses.CoursesPagedListAdapter.languageSwitcher")
  public static void injectLanguageSwitcher(CoursesPagedListAdapter instance,
      LanguageSwitcher languageSwitcher) {
    instance.languageSwitcher = languageSwitcher;
  }

  @InjectedFieldSignature("com.eltaro.almentor.ui.courses.CoursesPagedListAdapter.utils")
  public static void injectUtils(CoursesPagedListAdapter instance, Utils utils) {
    instance.utils = utils;
  }
}
