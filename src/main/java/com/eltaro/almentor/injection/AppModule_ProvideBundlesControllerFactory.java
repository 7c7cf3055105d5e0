/*
 * Dagger factory for BundlesController. The create() method and the constructor only store the
 * module, while get() and the static provideBundlesController both reach
 * AppModule.provideBundlesController, which builds a fresh controller each time.
 */
package com.eltaro.almentor.injection;

import com.eltaro.almentor.controller.BundlesController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideBundlesControllerFactory implements Factory<BundlesController> {
  private final AppModule module;

  public AppModule_ProvideBundlesControllerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public BundlesController get() {
    return provideBundlesController(module);
  }

  public static AppModule_ProvideBundlesControllerFactory create(AppModule module) {
    return new AppModule_ProvideBundlesControllerFactory(module);
  }

  public static BundlesController provideBundlesController(AppModule instance) {
    // A null from the module fails here with a NullPointerException.
    return Preconditions.checkNotNull(instance.provideBundlesController(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
