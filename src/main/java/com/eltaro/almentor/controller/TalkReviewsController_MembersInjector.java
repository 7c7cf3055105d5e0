/*
 * Sets TalkReviewsController's web API and auth controller fields from two providers.
 * injectMembers draws one value from each provider, in that order, and passes it to a static
 * setter. Those setters write the field directly and can be used alone when a value is already at
 * hand.
 */
package com.eltaro.almentor.controller;

import com.eltaro.almentor.rest.WebApiInterface;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class TalkReviewsController_MembersInjector implements MembersInjector<TalkReviewsController> {
  private final Provider<WebApiInterface> webApiInterfaceProvider;

  private final Provider<AuthController> authControllerProvider;

  public TalkReviewsController_MembersInjector(Provider<WebApiInterface> webApiInterfaceProvider,
      Provider<AuthController> authControllerProvider) {
    this.webApiInterfaceProvider = webApiInterfaceProvider;
    this.authControllerProvider = authControllerProvider;
  }

  public static MembersInjector<TalkReviewsController> create(
      Provider<WebApiInterface> webApiInterfaceProvider,
      Provider<AuthController> authControllerProvider) {
    return new TalkReviewsController_MembersInjector(webApiInterfaceProvider, authControllerProvider);
  }

  @Override
  public void injectMembers(TalkReviewsController instance) {
    // get() is called on every injection, so sharing across controllers is decided by the
    // providers, not here.
    injectWebApiInterface(instance, webApiInterfaceProvider.get());
    injectAuthController(instance, authControllerProvider.get());
  }

  @InjectedFieldSignature("com.eltaro.almentor.controller.TalkReviewsController.webApiInterface")
  public static void injectWebApiInterface(TalkReviewsController instance,
      WebApiInterface webApiInterface) {
    // Writing the field directly requires it to stay non-private within this package.
    instance.webApiInterface = webApiInterface;
  }

  @InjectedFieldSignature("com.eltaro.almentor.controller.TalkReviewsController.authController")
  public static void injectAuthController(TalkReviewsController instance,
      AuthController authController) {
    instance.authController = authController;
  }
}
