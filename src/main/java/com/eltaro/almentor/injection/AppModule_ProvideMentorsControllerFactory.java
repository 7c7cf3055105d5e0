/*
 * Exposes AppModule.provideMentorsController as a Dagger Factory so a MentorsController can be
 * injected, and get() reuses the static method below.
 */
package com.eltaro.almentor.injection;

import com.eltaro.almentor.controller.MentorsController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideMentorsControllerFactory implements Factory<MentorsController> {
  private final AppModule module;

  public AppModule_ProvideMentorsControllerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public MentorsController get() {
    return provideMentorsController(module);
  }

  public static AppModule_ProvideMentorsControllerFactory create(AppModule module) {
    return new AppModule_ProvideMentorsControllerFactory(module);
  }

  /**
   * Each call goes straight to the module with no caching at this level, and a null from the
   * module raises NullPointerException with the message shown.
   */
  public static MentorsController provideMentorsController(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideMentorsController(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
