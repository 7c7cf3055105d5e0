/*
 * Dagger members injector for AuthorizationInterceptor. On injectMembers it takes a fresh
 * AuthController from the provider and writes it straight into the interceptor's package-private
 * field. The static injectAuthController lets the generated component do the same without an
 * injector instance.
 */
package com.eltaro.almentor.rest;

import com.eltaro.almentor.controller.AuthController;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class AuthorizationInterceptor_MembersInjector implements MembersInjector<AuthorizationInterceptor> {
  private final Provider<AuthController> authControllerProvider;

  public AuthorizationInterceptor_MembersInjector(Provider<AuthController> authControllerProvider) {
    this.authControllerProvider = authControllerProvider;
  }

  public static MembersInjector<AuthorizationInterceptor> create(
      Provider<AuthController> authControllerProvider) {
    return new AuthorizationInterceptor_MembersInjector(authControllerProvider);
  }

  @Override
  public void injectMembers(AuthorizationInterceptor instance) {
    injectAuthController(instance, authControllerProvider.get());
  }

  @InjectedFieldSignature("com.eltaro.almentor.rest.AuthorizationInterceptor.authController")
  public static void injectAuthController(AuthorizationInterceptor instance,
      AuthController authController) {
    // This direct write works only because the field is neither private nor final and lives in the
    // same package.
    instance.authController = authController;
  }
}
