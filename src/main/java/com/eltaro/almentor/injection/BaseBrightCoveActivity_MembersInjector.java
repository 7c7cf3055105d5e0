/*
 * Dagger injector for BaseBrightCoveActivity's two @Inject fields. create wraps one provider per
 * field. injectMembers asks each provider for a value and passes it to the matching static setter,
 * so both fields are set when it returns.
 */
package com.eltaro.almentor.injection;

import com.eltaro.almentor.util.InAppReview;
import com.eltaro.almentor.util.LanguageSwitcher;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Sets the two fields BaseBrightCoveActivity declares. The player screens' injectors call the
 * static setters below before setting their own fields.
 */
public final class BaseBrightCoveActivity_MembersInjector implements MembersInjector<BaseBrightCoveActivity> {
  private final Provider<LanguageSwitcher> languageSwitcherProvider;

  private final Provider<InAppReview> inAppReviewProvider;

  /**
   * Holds the providers without calling them; a value is only requested when injectMembers runs.
   */
  public BaseBrightCoveActivity_MembersInjector(
      Provider<LanguageSwitcher> languageSwitcherProvider,
      Provider<InAppReview> inAppReviewProvider) {
    this.languageSwitcherProvider = languageSwitcherProvider;
    this.inAppReviewProvider = inAppReviewProvider;
  }

  public static MembersInjector<BaseBrightCoveActivity> create(
      Provider<LanguageSwitcher> languageSwitcherProvider,
      Provider<InAppReview> inAppReviewProvider) {
    return new BaseBrightCoveActivity_MembersInjector(languageSwitcherProvider, inAppReviewProvider);
  }

  @Override
  public void injectMembers(BaseBrightCoveActivity instance) {
    injectLanguageSwitcher(instance, languageSwitcherProvider.get());
    injectInAppReview(instance, inAppReviewProvider.get());
  }

  /**
   * The annotation ties this setter to the field by its full name. The direct write needs
   * languageSwitcher to stay non-private.
   */
  @InjectedFieldSignature("com.eltaro.almentor.injection.BaseBrightCoveActivity.languageSwitcher")
  public static void injectLanguageSwitcher(BaseBrightCoveActivity instance,
      LanguageSwitcher languageSwitcher) {
    instance.languageSwitcher = languageSwitcher;
  }

  /**
   * Same direct write as above, so inAppReview must also stay non-private.
   */
  @InjectedFieldSignature("com.eltaro.almentor.injection.BaseBrightCoveActivity.inAppReview")
  public static void injectInAppReview(BaseBrightCoveActivity instance, InAppReview inAppReview) {
    instance.inAppReview = inAppReview;
  }
}
