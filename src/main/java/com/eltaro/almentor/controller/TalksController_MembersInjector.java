package com.eltaro.almentor.controller;

import com.eltaro.almentor.rest.WebApiInterface;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Assigns only webApiInterface of a TalksController that already exists. The field is set
 * directly, so it must stay non-private and keep that name.
 */
public final class TalksController_MembersInjector implements MembersInjector<TalksController> {
  private final Provider<WebApiInterface> webApiInterfaceProvider;

  public TalksController_MembersInjector(Provider<WebApiInterface> webApiInterfaceProvider) {
    this.webApiInterfaceProvider = webApiInterfaceProvider;
  }

  public static MembersInjector<TalksController> create(
      Provider<WebApiInterface> webApiInterfaceProvider) {
    return new TalksController_MembersInjector(webApiInterfaceProvider);
  }

  @Override
  public void injectMembers(TalksController instance) {
    injectWebApiInterface(instance, webApiInterfaceProvider.get());
  }

  @InjectedFieldSignature("com.eltaro.almentor.controller.TalksController.webApiInterface")
  public static void injectWebApiInterface(
      TalksController instance, WebApiInterface webApiInterface) {
    instance.webApiInterface = webApiInterface;
  }
}
