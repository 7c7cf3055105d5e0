/*
 * Makes TalkReviewsController available to Dagger by delegating to
 * AppModule.provideTalkReviewsController, and the factory's only state is the module reference.
 */
package com.eltaro.almentor.injection;

import com.eltaro.almentor.controller.TalkReviewsController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideTalkReviewsControllerFactory implements Factory<TalkReviewsController> {
  private final AppModule module;

  public AppModule_ProvideTalkReviewsControllerFactory(AppModule module) {
    this.module = module;
  }

  /**
   * Gives the same result as calling the static helper with the stored module.
   */
  @Override
  public TalkReviewsController get() {
    return provideTalkReviewsController(module);
  }

  public static AppModule_ProvideTalkReviewsControllerFactory create(AppModule module) {
    return new AppModule_ProvideTalkReviewsControllerFactory(module);
  }

  /**
   * A null from the module is turned into a NullPointerException.
   */
  public static TalkReviewsController provideTalkReviewsController(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideTalkReviewsController(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
