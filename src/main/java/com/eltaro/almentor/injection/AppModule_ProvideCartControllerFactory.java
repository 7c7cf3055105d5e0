/*
 * Dagger factory that yields a CartController by calling AppModule.provideCartController on each
 * get(); the static form lets a caller skip creating a factory object.
 */
package com.eltaro.almentor.injection;

import com.eltaro.almentor.controller.CartController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideCartControllerFactory implements Factory<CartController> {
  private final AppModule module;

  public AppModule_ProvideCartControllerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public CartController get() {
    return provideCartController(module);
  }

  public static AppModule_ProvideCartControllerFactory create(AppModule module) {
    return new AppModule_ProvideCartControllerFactory(module);
  }

  public static CartController provideCartController(AppModule instance) {
    // checkNotNull turns a null result into a NullPointerException.
    return Preconditions.checkNotNull(instance.provideCartController(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
