/*
 * Dagger member injector for CartController: it keeps providers for the API interface and the auth
 * controller and, in injectMembers, puts one value from each into the object's two @Inject fields.
 * The static inject methods set one field each by direct assignment, which requires those
 * package-private fields to share this package.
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
public final class CartController_MembersInjector implements MembersInjector<CartController> {
  private final Provider<WebApiInterface> webApiInterfaceProvider;

  private final Provider<AuthController> authControllerProvider;

  public CartController_MembersInjector(Provider<WebApiInterface> webApiInterfaceProvider,
      Provider<AuthController> authControllerProvider) {
    this.webApiInterfaceProvider = webApiInterfaceProvider;
    this.authControllerProvider = authControllerProvider;
  }

  public static MembersInjector<CartController> create(
      Provider<WebApiInterface> webApiInterfaceProvider,
      Provider<AuthController> authControllerProvider) {
    return new CartController_MembersInjector(webApiInterfaceProvider, authControllerProvider);
  }

  @Override
  public void injectMembers(CartController instance) {
    // Values are fetched from the providers on every call; sharing of instances depends on their
    // bindings.
    injectWebApiInterface(instance, webApiInterfaceProvider.get());
    injectAuthController(instance, authControllerProvider.get());
  }

  // The annotation names the field this method assigns.
  @InjectedFieldSignature("com.eltaro.almentor.controller.CartController.webApiInterface")
  public static void injectWebApiInterface(CartController instance,
      WebApiInterface webApiInterface) {
    // Direct assignment with no check on the value.
    instance.webApiInterface = webApiInterface;
  }

  @InjectedFieldSignature("com.eltaro.almentor.controller.CartController.authController")
  public static void injectAuthController(CartController instance,
      AuthController authController) {
    // Same direct assignment for the auth controller field.
    instance.authController = authController;
  }
}
