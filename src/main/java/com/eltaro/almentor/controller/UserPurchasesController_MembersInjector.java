/*
 * Fills the two injected fields of a UserPurchasesController that was built elsewhere by taking
 * one value from each provider and writing it straight into the field. The constructor and create
 * only keep the providers, so no value is fetched until injectMembers runs. Each static inject
 * method can also be called alone with a ready value.
 */
package com.eltaro.almentor.controller;

import com.eltaro.almentor.rest.WebApiInterface;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Sets the webApiInterface and authController fields of an existing UserPurchasesController. Each
 * provider is asked for a value on every injectMembers call.
 */
public final class UserPurchasesController_MembersInjector implements MembersInjector<UserPurchasesController> {
  /**
   * The provider is kept instead of its value, so whether calls share one instance depends on how
   * the component binds it.
   */
  private final Provider<WebApiInterface> webApiInterfaceProvider;

  private final Provider<AuthController> authControllerProvider;

  public UserPurchasesController_MembersInjector(Provider<WebApiInterface> webApiInterfaceProvider,
      Provider<AuthController> authControllerProvider) {
    this.webApiInterfaceProvider = webApiInterfaceProvider;
    this.authControllerProvider = authControllerProvider;
  }

  public static MembersInjector<UserPurchasesController> create(
      Provider<WebApiInterface> webApiInterfaceProvider,
      Provider<AuthController> authControllerProvider) {
    return new UserPurchasesController_MembersInjector(webApiInterfaceProvider, authControllerProvider);
  }

  @Override
  public void injectMembers(UserPurchasesController instance) {
    injectWebApiInterface(instance, webApiInterfaceProvider.get());
    injectAuthController(instance, authControllerProvider.get());
  }

  /**
   * The string names the field set below, which therefore must stay non-private and keep this
   * name.
   */
  @InjectedFieldSignature("com.eltaro.almentor.controller.UserPurchasesController.webApiInterface")
  public static void injectWebApiInterface(UserPurchasesController instance,
      WebApiInterface webApiInterface) {
    instance.webApiInterface = webApiInterface;
  }

  @InjectedFieldSignature("com.eltaro.almentor.controller.UserPurchasesController.authController")
  public static void injectAuthController(UserPurchasesController instance,
      AuthController authController) {
    instance.authController = authController;
  }
}
