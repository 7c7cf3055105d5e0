/*
 * Dagger members injector for AboutCourseActivity, whose only injected dependency is the
 * LanguageSwitcher field declared on BaseActivity. Each injectMembers call pulls one value from
 * the provider and hands it to the base class injector.
 */
package com.eltaro.almentor.ui.courses;

import com.eltaro.almentor.injection.BaseActivity_MembersInjector;
import com.eltaro.almentor.util.LanguageSwitcher;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AboutCourseActivity_MembersInjector implements MembersInjector<AboutCourseActivity> {
  private final Provider<LanguageSwitcher> languageSwitcherProvider;

  public AboutCourseActivity_MembersInjector(Provider<LanguageSwitcher> languageSwitcherProvider) {
    this.languageSwitcherProvider = languageSwitcherProvider;
  }

  public static MembersInjector<AboutCourseActivity> create(
      Provider<LanguageSwitcher> languageSwitcherProvider) {
    return new AboutCourseActivity_MembersInjector(languageSwitcherProvider);
  }

  @Override
  public void injectMembers(AboutCourseActivity instance) {
    // A new provider call is made per injection, so whether instances are shared depends on the
    // provider's scope.
    BaseActivity_MembersInjector.injectLanguageSwitcher(instance, languageSwitcherProvider.get());
  }
}
