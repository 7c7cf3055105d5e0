/*
 * Fills the two injected fields of a VideoController. That class's constructor calls
 * App.component().inject(this), so both fields are set before its listener list exists and before
 * any getVideo call can use them. The providers are only stored at creation and asked for values
 * in injectMembers.
 */
package com.eltaro.almentor.controller;

import com.eltaro.almentor.rest.WebApiInterface;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Sets the webApiInterface and authController fields of an existing VideoController. Each
 * provider is asked for a value on every injectMembers call.
 */
public final class VideoController_MembersInjector implements MembersInjector<VideoController> {
  private final Provider<WebApiInterface> webApiInterfaceProvider;

  private final Provider<AuthController> authControllerProvider;

  public VideoController_MembersInjector(Provider<WebApiInterface> webApiInterfaceProvider,
      Provider<AuthController> authControllerProvider) {
    this.webApiInterfaceProvider = webApiInterfaceProvider;
    this.authControllerProvider = authControllerProvider;
  }

  public static MembersInjector<VideoController> create(
      Provider<WebApiInterface> webApiInterfaceProvider,
      Provider<AuthController> authControllerProvider) {
    return new VideoController_MembersInjector(webApiInterfaceProvider, authControllerProvider);
  }

  @Override
  public void injectMembers(VideoController instance) {
    injectWebApiInterface(instance, webApiInterfaceProvider.get());
    // getVideo reads the Authorization header from this field, so it must be set before any
    // request.
    injectAuthController(instance, authControllerProvider.get());
  }

  /**
   * The string names the field set below, which must stay non-private and keep this name.
   */
  @InjectedFieldSignature("com.eltaro.almentor.controller.VideoController.webApiInterface")
  public static void injectWebApiInterface(VideoController instance,
      WebApiInterface webApiInterface) {
    instance.webApiInterface = webApiInterface;
  }

  @InjectedFieldSignature("com.eltaro.almentor.controller.VideoController.authController")
  public static void injectAuthController(VideoController instance,
      AuthController authController) {
    instance.authController = authController;
  }
}
