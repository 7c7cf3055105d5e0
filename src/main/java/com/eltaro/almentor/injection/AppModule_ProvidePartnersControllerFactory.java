/*
 * Provides PartnersController to Dagger by delegating to AppModule.providePartnersController, and
 * get() forwards to the static method below.
 */
package com.eltaro.almentor.injection;

import com.eltaro.almentor.controller.PartnersController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvidePartnersControllerFactory implements Factory<PartnersController> {
  private final AppModule module;

  public AppModule_ProvidePartnersControllerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public PartnersController get() {
    return providePartnersController(module);
  }

  public static AppModule_ProvidePartnersControllerFactory create(AppModule module) {
    return new AppModule_ProvidePartnersControllerFactory(module);
  }

  /**
   * No instance is cached here, so how often a new controller is built is up to the module method,
   * and a null result is rejected with NullPointerException.
   */
  public static PartnersController providePartnersController(AppModule instance) {
    return Preconditions.checkNotNull(instance.providePartnersController(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
