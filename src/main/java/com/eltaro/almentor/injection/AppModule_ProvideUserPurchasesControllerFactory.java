/*
 * Turns AppModule.provideUserPurchasesController into a Dagger Factory so a
 * UserPurchasesController can be injected, and create and the constructor both just store the
 * module.
 */
package com.eltaro.almentor.injection;

import com.eltaro.almentor.controller.UserPurchasesController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideUserPurchasesControllerFactory implements Factory<UserPurchasesController> {
  private final AppModule module;

  public AppModule_ProvideUserPurchasesControllerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public UserPurchasesController get() {
    return provideUserPurchasesController(module);
  }

  public static AppModule_ProvideUserPurchasesControllerFactory create(AppModule module) {
    return new AppModule_ProvideUserPurchasesControllerFactory(module);
  }

  /**
   * Asks the module afresh on every call and throws NullPointerException with the given message if
   * it returns null.
   */
  public static UserPurchasesController provideUserPurchasesController(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideUserPurchasesController(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
