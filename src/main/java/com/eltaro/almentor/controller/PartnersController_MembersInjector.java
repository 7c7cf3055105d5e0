/*
 * Sets the webApiInterface field of PartnersController from a held provider, which is asked for a
 * value on every injectMembers call. The static injectWebApiInterface sets the field from a value
 * the caller already holds.
 */
package com.eltaro.almentor.controller;

import com.eltaro.almentor.rest.WebApiInterface;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class PartnersController_MembersInjector implements MembersInjector<PartnersController> {
  private final Provider<WebApiInterface> webApiInterfaceProvider;

  public PartnersController_MembersInjector(Provider<WebApiInterface> webApiInterfaceProvider) {
    this.webApiInterfaceProvider = webApiInterfaceProvider;
  }

  public static MembersInjector<PartnersController> create(
      Provider<WebApiInterface> webApiInterfaceProvider) {
    return new PartnersController_MembersInjector(webApiInterfaceProvider);
  }

  @Override
  public void injectMembers(PartnersController instance) {
    injectWebApiInterface(instance, webApiInterfaceProvider.get());
  }

  @InjectedFieldSignature("com.eltaro.almentor.controller.PartnersController.webApiInterface")
  public static void injectWebApiInterface(PartnersController instance,
      WebApiInterface webApiInterface) {
    // Direct field assignment with no null check, so a null value only fails when a request method
    // runs.
    instance.webApiInterface = webApiInterface;
  }
}
