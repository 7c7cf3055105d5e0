/*
 * Dagger members injector that fills the injected fields of a RegisterFragment from five
 * providers. The constructor and create only keep the providers. Each injectMembers call takes one
 * value from every provider, sets the language switcher through the base fragment's injector, and
 * then writes the four RegisterFragment fields. The static inject methods each set one field and
 * can be used on their own.
 */
package com.eltaro.almentor.ui.account;

import com.eltaro.almentor.controller.AuthController;
import com.eltaro.almentor.controller.NetworkController;
import com.eltaro.almentor.injection.BaseFragment_MembersInjector;
import com.eltaro.almentor.util.LanguageSwitcher;
import com.eltaro.almentor.util.ProgressHandler;
import com.eltaro.almentor.util.Utils;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class RegisterFragment_MembersInjector implements MembersInjector<RegisterFragment> {
  /**
   * Supplies the base fragment's field, so it is written through BaseFragment_MembersInjector
   * rather than by a method in this class.
   */
  private final Provider<LanguageSwitcher> languageSwitcherProvider;

  private final Provider<AuthController> authControllerProvider;

  private final Provider<NetworkController> networkControllerProvider;

  private final Provider<ProgressHandler> progressHandlerProvider;

  private final Provider<Utils> utilsProvider;

  public RegisterFragment_MembersInjector(Provider<LanguageSwitcher> languageSwitcherProvider,
      Provider<AuthController> authControllerProvider,
      Provider<NetworkController> networkControllerProvider,
      Provider<ProgressHandler> progressHandlerProvider, Provider<Utils> utilsProvider) {
    this.languageSwitcherProvider = languageSwitcherProvider;
    this.authControllerProvider = authControllerProvider;
    this.networkControllerProvider = networkControllerProvider;
    this.progressHandlerProvider = progressHandlerProvider;
    this.utilsProvider = utilsProvider;
  }

  /**
   * Static factory that forwards its arguments to the constructor in the same order.
   */
  public static MembersInjector<RegisterFragment> create(
      Provider<LanguageSwitcher> languageSwitcherProvider,
      Provider<AuthController> authControllerProvider,
      Provider<NetworkController> networkControllerProvider,
      Provider<ProgressHandler> progressHandlerProvider, Provider<Utils> utilsProvider) {
    return new RegisterFragment_MembersInjector(languageSwitcherProvider, authControllerProvider,
        networkControllerProvider, progressHandlerProvider, utilsProvider);
  }

  @Override
  public void injectMembers(RegisterFragment instance) {
    // Each provider's get() runs once per call, and the base-class field is set before the
    // fragment's own fields.
    BaseFragment_MembersInjector.injectLanguageSwitcher(instance, languageSwitcherProvider.get());
    injectAuthController(instance, authControllerProvider.get());
    injectNetworkController(instance, networkControllerProvider.get());
    injectProgressHandler(instance, progressHandlerProvider.get());
    injectUtils(instance, utilsProvider.get());
  }

  /**
   * The annotation records which field this method writes. The assignment is direct, so the field
   * must be visible from this package and not private.
   */
  @InjectedFieldSignature("com.eltaro.almentor.ui.account.RegisterFragment.authController")
  public static void injectAuthController(RegisterFragment instance,
      AuthController authController) {
    instance.authController = authController;
  }

  @InjectedFieldSignature("com.eltaro.almentor.ui.account.RegisterFragment.networkController")
  public static void injectNetworkController(RegisterFragment instance,
      NetworkController networkController) {
    instance.networkController = networkController;
  }

  @InjectedFieldSignature("com.eltaro.almentor.ui.account.RegisterFragment.progressHandler")
  public static void injectProgressHandler(RegisterFragment instance,
      ProgressHandler progressHandler) {
    instance.progressHandler = progressHandler;
  }

  /**
   * The value is assigned as given; null is not checked here.
   */
  @InjectedFieldSignature("com.eltaro.almentor.ui.account.RegisterFragment.utils")
  public static void injectUtils(RegisterFragment instance, Utils utils) {
    instance.utils = utils;
  }
}
