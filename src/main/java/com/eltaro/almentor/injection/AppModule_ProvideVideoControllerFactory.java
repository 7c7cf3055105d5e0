/*
 * Supplies a VideoController to Dagger by delegating to AppModule.provideVideoController, and
 * get() routes through the static method below.
 */
package com.eltaro.almentor.injection;

import com.eltaro.almentor.controller.VideoController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideVideoControllerFactory implements Factory<VideoController> {
  private final AppModule module;

  public AppModule_ProvideVideoControllerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public VideoController get() {
    return provideVideoController(module);
  }

  public static AppModule_ProvideVideoControllerFactory create(AppModule module) {
    return new AppModule_ProvideVideoControllerFactory(module);
  }

  /**
   * No caching happens here: the module's result is returned as is, and a null return throws
   * NullPointerException.
   */
  public static VideoController provideVideoController(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideVideoController(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
