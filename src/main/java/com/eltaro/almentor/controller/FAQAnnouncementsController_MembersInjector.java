/*
 * Sets the web API and AuthController fields of a FAQAnnouncementsController from two Dagger
 * providers. injectMembers gets a value from each provider in turn and passes it to a static
 * setter that writes the package-visible field. This is how the controller's constructor gets its
 * dependencies, through App.component().inject. create returns the same injector as the
 * constructor.
 */
package com.eltaro.almentor.controller;

import com.eltaro.almentor.rest.WebApiInterface;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class FAQAnnouncementsController_MembersInjector
    implements MembersInjector<FAQAnnouncementsController> {
  private final Provider<WebApiInterface> webApiInterfaceProvider;

  private final Provider<AuthController> authControllerProvider;

  public FAQAnnouncementsController_MembersInjector(
      Provider<WebApiInterface> webApiInterfaceProvider,
      Provider<AuthController> authControllerProvider) {
    this.webApiInterfaceProvider = webApiInterfaceProvider;
    this.authControllerProvider = authControllerProvider;
  }

  public static MembersInjector<FAQAnnouncementsController> create(
      Provider<WebApiInterface> webApiInterfaceProvider,
      Provider<AuthController> authControllerProvider) {
    return new FAQAnnouncementsController_MembersInjector(
        webApiInterfaceProvider, authControllerProvider);
  }

  /**
   * Asks both providers on every call, so sharing of instances between controllers follows the
   * providers' scoping.
   */
  @Override
  public void injectMembers(FAQAnnouncementsController instance) {
    injectWebApiInterface(instance, webApiInterfaceProvider.get());
    injectAuthController(instance, authControllerProvider.get());
  }

  @InjectedFieldSignature("com.eltaro.almentor.controller.FAQAnnouncementsController.webApiInterface")
  public static void injectWebApiInterface(
      FAQAnnouncementsController instance, WebApiInterface webApiInterface) {
    instance.webApiInterface = webApiInterface;
  }

  @InjectedFieldSignature("com.eltaro.almentor.controller.FAQAnnouncementsController.authController")
  public static void injectAuthController(
      FAQAnnouncementsController instance, AuthController authController) {
    instance.authController = authController;
  }
}
