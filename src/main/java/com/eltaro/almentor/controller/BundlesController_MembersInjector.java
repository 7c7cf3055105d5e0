/*
 * Dagger member injector for BundlesController: it holds providers for the API interface and the
 * auth controller and, in injectMembers, assigns one value from each to the object's two @Inject
 * fields. The static inject methods set a single field directly, which works because those fields
 * are package-private and this class is in the same package.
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
public final class BundlesController_MembersInjector implements MembersInjector<BundlesController> {
  private final Provider<WebApiInterface> webApiInterfaceProvider;

  private final Provider<AuthController> authControllerProvider;

  public BundlesController_MembersInjector(Provider<WebApiInterface> webApiInterfaceProvider,
      Provider<AuthController> authControllerProvider) {
    this.webApiInterfaceProvider = webApiInterfaceProvider;
    this.authControllerProvider = authControllerProvider;
  }

  public static MembersInjector<BundlesController> create(
      Provider<WebApiInterface> webApiInterfaceProvider,
      Provider<AuthController> authControllerProvider) {
    return new BundlesController_MembersInjector(webApiInterfaceProvider, authControllerProvider);
  }

  @Override
  public void injectMembers(BundlesController instance) {
    // Each call asks the providers again, so whether instances are shared depends on how they are
    // bound, not on this class.
    injectWebApiInterface(instance, webApiInterfaceProvider.get());
    injectAuthController(instance, authControllerProvider.get());
  }

  // The annotation records the full name of the field this method sets.
  @InjectedFieldSignature("com.eltaro.almentor.controller.BundlesController.webApiInterface")
  public static void injectWebApiInterface(BundlesController instance,
      WebApiInterface webApiInterface) {
    // Plain field assignment, with no null check on the supplied value.
    instance.webApiInterface = webApiInterface;
  }

  @InjectedFieldSignature("com.eltaro.almentor.controller.BundlesController.authController")
  public static void injectAuthController(BundlesController instance,
      AuthController authController) {
    // Same direct assignment for the auth controller field.
    instance.authController = authController;
  }
}
