/*
 * Makes WishListController injectable by wrapping AppModule.provideWishListController in a Dagger
 * Factory, and get() forwards the stored module to the static helper.
 */
package com.eltaro.almentor.injection;

import com.eltaro.almentor.controller.WishListController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideWishListControllerFactory implements Factory<WishListController> {
  private final AppModule module;

  public AppModule_ProvideWishListControllerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public WishListController get() {
    return provideWishListController(module);
  }

  public static AppModule_ProvideWishListControllerFactory create(AppModule module) {
    return new AppModule_ProvideWishListControllerFactory(module);
  }

  /**
   * The module is called on every call, with no caching here, and a null result raises
   * NullPointerException.
   */
  public static WishListController provideWishListController(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideWishListController(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
