/*
 * Turns AppModule.providePaymentController into a Dagger Factory so a PaymentController can be
 * injected, and the module passed to create or the constructor is kept for every get().
 */
package com.eltaro.almentor.injection;

import com.eltaro.almentor.controller.PaymentController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvidePaymentControllerFactory implements Factory<PaymentController> {
  private final AppModule module;

  public AppModule_ProvidePaymentControllerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public PaymentController get() {
    return providePaymentController(module);
  }

  public static AppModule_ProvidePaymentControllerFactory create(AppModule module) {
    return new AppModule_ProvidePaymentControllerFactory(module);
  }

  /**
   * Checks the module's result and throws NullPointerException with this message on null.
   */
  public static PaymentController providePaymentController(AppModule instance) {
    return Preconditions.checkNotNull(instance.providePaymentController(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
