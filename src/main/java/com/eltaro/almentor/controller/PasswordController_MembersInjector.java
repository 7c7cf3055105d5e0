/*
 * Fills the webApiInterface and authController fields of PasswordController from providers held by
 * the injector. injectMembers asks both providers for values on every call and assigns them
 * directly to the package-visible fields. The static inject methods set a single field from a
 * value the caller already holds.
 */
package com.eltaro.almentor.controller;

import com.eltaro.almentor.rest.WebApiInterface;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class PasswordController_MembersInjector implements MembersInjector<PasswordController> {
  private final Provider<WebApiInterface> webApiInterfaceProvider;

  private final Provider<AuthController> authControllerProvider;

  public PasswordController_MembersInjector(Provider<WebApiInterface> webApiInterfaceProvider,
      Provider<AuthController> authControllerProvider) {
    this.webApiInterfaceProvider = webApiInterfaceProvider;
    this.authControllerProvider = authControllerProvider;
  }

  public static MembersInjector<PasswordController> create(
      Provider<WebApiInterface> webApiInterfaceProvider,
      Provider<AuthController> authControllerProvider) {
    return new PasswordController_MembersInjector(webApiInterfaceProvider, authControllerProvider);
  }

  @Override
  public void injectMembers(PasswordController instance) {
    // Both fields must be set before any password request, because changePassword uses both and
    // the restore requests use webApiInterface.
    injectWebApiInterface(instance, webApiInterfaceProvider.get());
    injectAuthController(instance, authControllerProvider.get());
  }

  @InjectedFieldSignature("com.eltaro.almentor.controller.PasswordController.webApiInterface")
  public static void injectWebApiInterface(PasswordController instance,
      WebApiInterface webApiInterface) {
    // Direct assignment with no null check, so a null value only fails once a request method runs.
    instance.webApiInterface = webApiInterface;
  }

  @InjectedFieldSignature("com.eltaro.almentor.controller.PasswordController.authController")
  public static void injectAuthController(PasswordController instance,
      AuthController authController) {
    // changeForgottenPassword later stores the token in the AuthController set here.
    instance.authController = authController;
  }
}
