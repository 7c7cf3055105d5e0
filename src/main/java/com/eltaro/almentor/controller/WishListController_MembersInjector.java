/*
 * Sets the two @Inject fields of WishListController from Dagger providers. injectMembers asks each
 * provider for a value and assigns it straight to the package-private fields, which is why those
 * fields cannot be private.
 */
package com.eltaro.almentor.controller;

import com.eltaro.almentor.rest.WebApiInterface;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WishListController_MembersInjector implements MembersInjector<WishListController> {
  private final Provider<WebApiInterface> webApiInterfaceProvider;

  private final Provider<AuthController> authControllerProvider;

  public WishListController_MembersInjector(Provider<WebApiInterface> webApiInterfaceProvider,
      Provider<AuthController> authControllerProvider) {
    this.webApiInterfaceProvider = webApiInterfaceProvider;
    this.authControllerProvider = authControllerProvider;
  }

  public static MembersInjector<WishListController> create(
      Provider<WebApiInterface> webApiInterfaceProvider,
      Provider<AuthController> authControllerProvider) {
    return new WishListController_MembersInjector(webApiInterfaceProvider, authControllerProvider);
  }

  @Override
  public void injectMembers(WishListController instance) {
    // The providers are queried on every injection; whether the same instance comes back each time
    // is decided by the provider, not here.
    injectWebApiInterface(instance, webApiInterfaceProvider.get());
    injectAuthController(instance, authControllerProvider.get());
  }

  // The annotation records exactly which field this static setter fills, and being static it can
  // be called without an injector instance.
  @InjectedFieldSignature("com.eltaro.almentor.controller.WishListController.webApiInterface")
  public static void injectWebApiInterface(WishListController instance,
      WebApiInterface webApiInterface) {
    instance.webApiInterface = webApiInterface;
  }

  @InjectedFieldSignature("com.eltaro.almentor.controller.WishListController.authController")
  public static void injectAuthController(WishListController instance,
      AuthController authController) {
    instance.authController = authController;
  }
}
