/*
 * Wraps AppModule.provideInAppReview as a Dagger Factory so an InAppReview can be injected, and
 * get() forwards to the static helper below.
 */
package com.eltaro.almentor.injection;

import com.eltaro.almentor.util.InAppReview;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideInAppReviewFactory implements Factory<InAppReview> {
  private final AppModule module;

  public AppModule_ProvideInAppReviewFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public InAppReview get() {
    return provideInAppReview(module);
  }

  public static AppModule_ProvideInAppReviewFactory create(AppModule module) {
    return new AppModule_ProvideInAppReviewFactory(module);
  }

  /**
   * Calls the module every time, with no caching here, and turns a null result into a
   * NullPointerException carrying the given message.
   */
  public static InAppReview provideInAppReview(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideInAppReview(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
