/*
 * Sets AuthController's two injected fields, authProvider and languageSwitcher, from Dagger
 * Providers. AuthController's constructor calls inject on the app component before it touches
 * either field, and it depends on both being set once that call returns.
 */
package com.eltaro.almentor.controller;

import com.eltaro.almentor.data.AuthProvider;
import com.eltaro.almentor.util.LanguageSwitcher;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class AuthController_MembersInjector implements MembersInjector<AuthController> {
  private final Provider<AuthProvider> authProvider;

  private final Provider<LanguageSwitcher> languageSwitcherProvider;

  public AuthController_MembersInjector(
      Provider<AuthProvider> authProvider,
      Provider<LanguageSwitcher> languageSwitcherProvider) {
    this.authProvider = authProvider;
    this.languageSwitcherProvider = languageSwitcherProvider;
  }

  public static MembersInjector<AuthController> create(
      Provider<AuthProvider> authProvider,
      Provider<LanguageSwitcher> languageSwitcherProvider) {
    return new AuthController_MembersInjector(authProvider, languageSwitcherProvider);
  }

  /**
   * Fetches each provider once per call, the auth provider first and then the language switcher;
   * both are assigned before injectMembers returns.
   */
  @Override
  public void injectMembers(AuthController instance) {
    injectAuthProvider(instance, authProvider.get());
    injectLanguageSwitcher(instance, languageSwitcherProvider.get());
  }

  /**
   * Writes the package-visible field directly; the annotation names the AuthController field it
   * targets.
   */
  @InjectedFieldSignature("com.eltaro.almentor.controller.AuthController.authProvider")
  public static void injectAuthProvider(AuthController instance, AuthProvider authProvider) {
    instance.authProvider = authProvider;
  }

  @InjectedFieldSignature("com.eltaro.almentor.controller.AuthController.languageSwitcher")
  public static void injectLanguageSwitcher(AuthController instance,
      LanguageSwitcher languageSwitcher) {
    instance.languageSwitcher = languageSwitcher;
  }
}
