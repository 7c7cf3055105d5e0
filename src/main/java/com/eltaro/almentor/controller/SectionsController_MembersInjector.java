/*
 * Assigns SectionsController's two injected fields from providers. injectMembers takes one value
 * from each provider, the web API first and the auth controller second, and hands it to a static
 * setter that writes the field directly. The static setters can also be called alone with a value
 * already in hand.
 */
package com.eltaro.almentor.controller;

import com.eltaro.almentor.rest.WebApiInterface;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class SectionsController_MembersInjector implements MembersInjector<SectionsController> {
  private final Provider<WebApiInterface> webApiInterfaceProvider;

  private final Provider<AuthController> authControllerProvider;

  public SectionsController_MembersInjector(Provider<WebApiInterface> webApiInterfaceProvider,
      Provider<AuthController> authControllerProvider) {
    this.webApiInterfaceProvider = webApiInterfaceProvider;
    this.authControllerProvider = authControllerProvider;
  }

  public static MembersInjector<SectionsController> create(
      Provider<WebApiInterface> webApiInterfaceProvider,
      Provider<AuthController> authControllerProvider) {
    return new SectionsController_MembersInjector(webApiInterfaceProvider, authControllerProvider);
  }

  @Override
  public void injectMembers(SectionsController instance) {
    // get() is called on each injection, so whether instances are shared depends on how the
    // providers are scoped.
    injectWebApiInterface(instance, webApiInterfaceProvider.get());
    injectAuthController(instance, authControllerProvider.get());
  }

  @InjectedFieldSignature("com.eltaro.almentor.controller.SectionsController.webApiInterface")
  public static void injectWebApiInterface(SectionsController instance,
      WebApiInterface webApiInterface) {
    // Direct assignment needs the field to stay non-private and in this package.
    instance.webApiInterface = webApiInterface;
  }

  @InjectedFieldSignature("com.eltaro.almentor.controller.SectionsController.authController")
  public static void injectAuthController(SectionsController instance,
      AuthController authController) {
    instance.authController = authController;
  }
}
