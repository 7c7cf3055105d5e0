/*
 * Provides TalksController to the Dagger graph by forwarding each get() to
 * AppModule.provideTalksController through the static helper.
 */
package com.eltaro.almentor.injection;

import com.eltaro.almentor.controller.TalksController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideTalksControllerFactory implements Factory<TalksController> {
  private final AppModule module;

  public AppModule_ProvideTalksControllerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public TalksController get() {
    return provideTalksController(module);
  }

  public static AppModule_ProvideTalksControllerFactory create(AppModule module) {
    return new AppModule_ProvideTalksControllerFactory(module);
  }

  /**
   * Whether callers share one controller is decided by the module, not by this method, which only
   * rejects a null with NullPointerException.
   */
  public static TalksController provideTalksController(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideTalksController(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
