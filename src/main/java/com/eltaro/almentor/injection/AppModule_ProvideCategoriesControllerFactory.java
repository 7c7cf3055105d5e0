/*
 * Dagger factory for CategoriesController. It holds only the module, and each get() goes through
 * the static method below to AppModule.provideCategoriesController, which constructs a new
 * controller.
 */
package com.eltaro.almentor.injection;

import com.eltaro.almentor.controller.CategoriesController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideCategoriesControllerFactory implements Factory<CategoriesController> {
  private final AppModule module;

  public AppModule_ProvideCategoriesControllerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public CategoriesController get() {
    return provideCategoriesController(module);
  }

  public static AppModule_ProvideCategoriesControllerFactory create(AppModule module) {
    return new AppModule_ProvideCategoriesControllerFactory(module);
  }

  public static CategoriesController provideCategoriesController(AppModule instance) {
    // The check throws NullPointerException if the module method returns null, so callers never
    // receive null.
    return Preconditions.checkNotNull(instance.provideCategoriesController(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
