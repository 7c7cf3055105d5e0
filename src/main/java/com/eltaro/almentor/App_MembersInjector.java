/*
 * Assigns App's two injected fields from providers supplied to the constructor or to create.
 * injectMembers asks each provider for a value, the language switcher first and then the in-app
 * review helper, and writes each value through a static setter. Other code can also call those
 * setters directly to set a single field.
 */
package com.eltaro.almentor;

import com.eltaro.almentor.util.InAppReview;
import com.eltaro.almentor.util.LanguageSwitcher;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class App_MembersInjector implements MembersInjector<App> {
  private final Provider<LanguageSwitcher> languageSwitcherProvider;

  private final Provider<InAppReview> inAppReviewProvider;

  public App_MembersInjector(
      Provider<LanguageSwitcher> languageSwitcherProvider,
      Provider<InAppReview> inAppReviewProvider) {
    this.languageSwitcherProvider = languageSwitcherProvider;
    this.inAppReviewProvider = inAppReviewProvider;
  }

  public static MembersInjector<App> create(
      Provider<LanguageSwitcher> languageSwitcherProvider,
      Provider<InAppReview> inAppReviewProvider) {
    return new App_MembersInjector(languageSwitcherProvider, inAppReviewProvider);
  }

  /**
   * Each get() may return a fresh or a shared object depending on how the provider is bound; the
   * values are written without any null check.
   */
  @Override
  public void injectMembers(App instance) {
    injectLanguageSwitcher(instance, languageSwitcherProvider.get());
    injectInAppReview(instance, inAppReviewProvider.get());
  }

  @InjectedFieldSignature("com.eltaro.almentor.App.languageSwitcher")
  public static void injectLanguageSwitcher(App instance, LanguageSwitcher languageSwitcher) {
    instance.languageSwitcher = languageSwitcher;
  }

  @InjectedFieldSignature("com.eltaro.almentor.App.inAppReview")
  public static void injectInAppReview(App instance, InAppReview inAppReview) {
    instance.inAppReview = inAppReview;
  }
}
