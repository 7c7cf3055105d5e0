/*
 * Sets the single @Inject field of a CertificatesController: injectMembers takes a WebApiInterface
 * from the provider and passes it to injectWebApiInterface, which assigns the package-private
 * field directly.
 */
package com.eltaro.almentor.controller;

import com.eltaro.almentor.rest.WebApiInterface;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class CertificatesController_MembersInjector implements MembersInjector<CertificatesController> {
  private final Provider<WebApiInterface> webApiInterfaceProvider;

  public CertificatesController_MembersInjector(Provider<WebApiInterface> webApiInterfaceProvider) {
    this.webApiInterfaceProvider = webApiInterfaceProvider;
  }

  public static MembersInjector<CertificatesController> create(
      Provider<WebApiInterface> webApiInterfaceProvider) {
    return new CertificatesController_MembersInjector(webApiInterfaceProvider);
  }

  @Override
  public void injectMembers(CertificatesController instance) {
    // get() is called once per injected instance, so whether the WebApiInterface is shared depends
    // on the provider's scope.
    injectWebApiInterface(instance, webApiInterfaceProvider.get());
  }

  @InjectedFieldSignature("com.eltaro.almentor.controller.CertificatesController.webApiInterface")
  public static void injectWebApiInterface(CertificatesController instance,
      WebApiInterface webApiInterface) {
    // Works because the field is package-private and this class is in the same package.
    instance.webApiInterface = webApiInterface;
  }
}
