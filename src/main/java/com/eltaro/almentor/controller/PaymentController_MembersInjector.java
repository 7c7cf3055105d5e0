/*
 * Fills the webApiInterface and authController fields of PaymentController from providers held by
 * the injector. injectMembers asks both providers for values on every call and writes the results
 * straight into the package-visible fields. The static inject methods set a single field from a
 * value the caller already holds.
 */
package com.eltaro.almentor.controller;

import com.eltaro.almentor.rest.WebApiInterface;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class PaymentController_MembersInjector implements MembersInjector<PaymentController> {
  private final Provider<WebApiInterface> webApiInterfaceProvider;

  private final Provider<AuthController> authControllerProvider;

  public PaymentController_MembersInjector(Provider<WebApiInterface> webApiInterfaceProvider,
      Provider<AuthController> authControllerProvider) {
    this.webApiInterfaceProvider = webApiInterfaceProvider;
    this.authControllerProvider = authControllerProvider;
  }

  public static MembersInjector<PaymentController> create(
      Provider<WebApiInterface> webApiInterfaceProvider,
      Provider<AuthController> authControllerProvider) {
    return new PaymentController_MembersInjector(webApiInterfaceProvider, authControllerProvider);
  }

  @Override
  public void injectMembers(PaymentController instance) {
    // Each call gets fresh values from both providers. The two assignments are independent of each
    // other.
    injectWebApiInterface(instance, webApiInterfaceProvider.get());
    injectAuthController(instance, authControllerProvider.get());
  }

  @InjectedFieldSignature("com.eltaro.almentor.controller.PaymentController.webApiInterface")
  public static void injectWebApiInterface(PaymentController instance,
      WebApiInterface webApiInterface) {
    // Assigns directly with no null check, so a null value is stored as is.
    instance.webApiInterface = webApiInterface;
  }

  @InjectedFieldSignature("com.eltaro.almentor.controller.PaymentController.authController")
  public static void injectAuthController(PaymentController instance,
      AuthController authController) {
    // Same direct assignment for authController, with no null check.
    instance.authController = authController;
  }
}
