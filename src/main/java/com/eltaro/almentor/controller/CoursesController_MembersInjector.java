/*
 * Fills a CoursesController's web API, AuthController and Context fields from Dagger providers.
 * injectMembers gets one value from each provider, in that order, and hands it to a static setter
 * that assigns the field directly. create builds the same injector as the constructor. The setters
 * can also be used to set one field alone.
 */
package com.eltaro.almentor.controller;

import android.content.Context;

import com.eltaro.almentor.rest.WebApiInterface;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Keeps only the three providers and no state about the controllers it fills.
 */
public final class CoursesController_MembersInjector implements MembersInjector<CoursesController> {
  private final Provider<WebApiInterface> webApiInterfaceProvider;

  private final Provider<AuthController> authControllerProvider;

  private final Provider<Context> contextProvider;

  public CoursesController_MembersInjector(Provider<WebApiInterface> webApiInterfaceProvider,
      Provider<AuthController> authControllerProvider, Provider<Context> contextProvider) {
    this.webApiInterfaceProvider = webApiInterfaceProvider;
    this.authControllerProvider = authControllerProvider;
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<CoursesController> create(
      Provider<WebApiInterface> webApiInterfaceProvider,
      Provider<AuthController> authControllerProvider,
      Provider<Context> contextProvider) {
    return new CoursesController_MembersInjector(
        webApiInterfaceProvider, authControllerProvider, contextProvider);
  }

  /**
   * Each injection calls get() on all three providers. Whether instances are shared across
   * controllers is decided by the providers' scoping.
   */
  @Override
  public void injectMembers(CoursesController instance) {
    injectWebApiInterface(instance, webApiInterfaceProvider.get());
    injectAuthController(instance, authControllerProvider.get());
    injectContext(instance, contextProvider.get());
  }

  @InjectedFieldSignature("com.eltaro.almentor.controller.CoursesController.webApiInterface")
  public static void injectWebApiInterface(
      CoursesController instance, WebApiInterface webApiInterface) {
    instance.webApiInterface = webApiInterface;
  }

  /**
   * The annotation names the AuthController field that this setter writes.
   */
  @InjectedFieldSignature("com.eltaro.almentor.controller.CoursesController.authController")
  public static void injectAuthController(
      CoursesController instance, AuthController authController) {
    instance.authController = authController;
  }

  @InjectedFieldSignature("com.eltaro.almentor.controller.CoursesController.context")
  public static void injectContext(
      CoursesController instance, Context context) {
    instance.context = context;
  }
}
