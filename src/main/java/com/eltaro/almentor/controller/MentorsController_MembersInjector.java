/*
 * Sets the single web API field of a MentorsController from a Dagger provider. injectMembers calls
 * the provider once per injection and passes the value to the static setter. create is a factory
 * that does the same as the constructor.
 */
package com.eltaro.almentor.controller;

import com.eltaro.almentor.rest.WebApiInterface;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class MentorsController_MembersInjector implements MembersInjector<MentorsController> {
  private final Provider<WebApiInterface> webApiInterfaceProvider;

  public MentorsController_MembersInjector(Provider<WebApiInterface> webApiInterfaceProvider) {
    this.webApiInterfaceProvider = webApiInterfaceProvider;
  }

  public static MembersInjector<MentorsController> create(
      Provider<WebApiInterface> webApiInterfaceProvider) {
    return new MentorsController_MembersInjector(webApiInterfaceProvider);
  }

  /**
   * Each call asks the provider again, so sharing depends on its scoping.
   */
  @Override
  public void injectMembers(MentorsController instance) {
    injectWebApiInterface(instance, webApiInterfaceProvider.get());
  }

  @InjectedFieldSignature("com.eltaro.almentor.controller.MentorsController.webApiInterface")
  public static void injectWebApiInterface(
      MentorsController instance, WebApiInterface webApiInterface) {
    instance.webApiInterface = webApiInterface;
  }
}
