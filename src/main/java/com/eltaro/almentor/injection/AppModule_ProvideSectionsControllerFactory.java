/*
 * Wraps AppModule.provideSectionsController in a Dagger Factory so a SectionsController can be
 * injected, with get() forwarding to the static helper.
 */
package com.eltaro.almentor.injection;

import com.eltaro.almentor.controller.SectionsController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideSectionsControllerFactory implements Factory<SectionsController> {
  private final AppModule module;

  public AppModule_ProvideSectionsControllerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public SectionsController get() {
    return provideSectionsController(module);
  }

  public static AppModule_ProvideSectionsControllerFactory create(AppModule module) {
    return new AppModule_ProvideSectionsControllerFactory(module);
  }

  /**
   * Calls the module method on every call without caching, and a null return fails fast with
   * NullPointerException.
   */
  public static SectionsController provideSectionsController(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideSectionsController(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
