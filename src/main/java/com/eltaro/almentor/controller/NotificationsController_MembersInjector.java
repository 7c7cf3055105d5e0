/*
 * Fills the webApiInterface and authController fields of NotificationsController from providers
 * held by the injector. injectMembers asks both providers for values on every call and assigns
 * them directly to the package-visible fields. The static inject methods set one field from a
 * value the caller already holds.
 */
package com.eltaro.almentor.controller;

import com.eltaro.almentor.rest.WebApiInterface;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class NotificationsController_MembersInjector implements MembersInjector<NotificationsController> {
  private final Provider<WebApiInterface> webApiInterfaceProvider;

  private final Provider<AuthController> authControllerProvider;

  public NotificationsController_MembersInjector(Provider<WebApiInterface> webApiInterfaceProvider,
      Provider<AuthController> authControllerProvider) {
    this.webApiInterfaceProvider = webApiInterfaceProvider;
    this.authControllerProvider = authControllerProvider;
  }

  public static MembersInjector<NotificationsController> create(
      Provider<WebApiInterface> webApiInterfaceProvider,
      Provider<AuthController> authControllerProvider) {
    return new NotificationsController_MembersInjector(webApiInterfaceProvider, authControllerProvider);
  }

  @Override
  public void injectMembers(NotificationsController instance) {
    // Neither assignment depends on the other. Both must be done before the controller issues a
    // request.
    injectWebApiInterface(instance, webApiInterfaceProvider.get());
    injectAuthController(instance, authControllerProvider.get());
  }

  @InjectedFieldSignature("com.eltaro.almentor.controller.NotificationsController.webApiInterface")
  public static void injectWebApiInterface(NotificationsController instance,
      WebApiInterface webApiInterface) {
    // There is no null check, so a null value is stored as is and only fails once getNotifications
    // dereferences it.
    instance.webApiInterface = webApiInterface;
  }

  @InjectedFieldSignature("com.eltaro.almentor.controller.NotificationsController.authController")
  public static void injectAuthController(NotificationsController instance,
      AuthController authController) {
    // The same direct assignment applies to authController, which getNotifications reads for the
    // authorization value.
    instance.authController = authController;
  }
}
