/*
 * Dagger members injector that fills the injected fields of a LoginFragment from six providers.
 * The constructor and create only store the providers. Each injectMembers call takes one value
 * from every provider and assigns it, starting with the language switcher, whose field belongs to
 * the base fragment, and then the five LoginFragment fields. The static inject methods each write
 * a single field and can also be called on their own.
 */
package com.eltaro.almentor.ui.account;

import com.eltaro.almentor.controller.AuthController;
import com.eltaro.almentor.controller.NetworkController;
import com.eltaro.almentor.injection.BaseFragment_MembersInjector;
import com.eltaro.almentor.util.ActivityLauncher;
import com.eltaro.almentor.util.LanguageSwitcher;
import com.eltaro.almentor.util.ProgressHandler;
import com.eltaro.almentor.util.Utils;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class LoginFragment_MembersInjector implements MembersInjector<LoginFragment> {
  /**
   * Supplies a field declared on the base fragment, so injectMembers hands it to
   * BaseFragment_MembersInjector rather than writing it here.
   */
  private final Provider<LanguageSwitcher> languageSwitcherProvider;

  private final Provider<AuthController> authControllerProvider;

  private final Provider<ActivityLauncher> launcherProvider;

  private final Provider<NetworkController> networkControllerProvider;

  private final Provider<Utils> utilsProvider;

  private final Provider<ProgressHandler> progressHandlerProvider;

  public LoginFragment_MembersInjector(Provider<LanguageSwitcher> languageSwitcherProvider,
      Provider<AuthController> authControllerProvider,
      Provider<ActivityLauncher> launcherProvider,
      Provider<NetworkController> networkControllerProvider, Provider<Utils> utilsProvider,
      Provider<ProgressHandler> progressHandlerProvider) {
    this.languageSwitcherProvider = languageSwitcherProvider;
    this.authControllerProvider = authControllerProvider;
    this.launcherProvider = launcherProvider;
    this.networkControllerProvider = networkControllerProvider;
    this.utilsProvider = utilsProvider;
    this.progressHandlerProvider = progressHandlerProvider;
  }

  /**
   * Static factory with the same arguments in the same order as the constructor; it adds no checks
   * of its own.
   */
  public static MembersInjector<LoginFragment> create(
      Provider<LanguageSwitcher> languageSwitcherProvider,
      Provider<AuthController> authControllerProvider,
      Provider<ActivityLauncher> launcherProvider,
      Provider<NetworkController> networkControllerProvider, Provider<Utils> utilsProvider,
      Provider<ProgressHandler> progressHandlerProvider) {
    return new LoginFragment_MembersInjector(languageSwitcherProvider, authControllerProvider,
        launcherProvider, networkControllerProvider, utilsProvider, progressHandlerProvider);
  }

  @Override
  public void injectMembers(LoginFragment instance) {
    // Each provider's get() runs once per call, so whether two fragments share an instance depends
    // on how the provider is bound. The base-class field is written before the subclass fields.
    BaseFragment_MembersInjector.injectLanguageSwitcher(instance, languageSwitcherProvider.get());
    injectAuthController(instance, authControllerProvider.get());
    injectLauncher(instance, launcherProvider.get());
    injectNetworkController(instance, networkControllerProvider.get());
    injectUtils(instance, utilsProvider.get());
    injectProgressHandler(instance, progressHandlerProvider.get());
  }

  /**
   * The annotation names the field this method writes. The assignment is direct, so the target
   * field must be visible from this package and not private.
   */
  @InjectedFieldSignature("com.eltaro.almentor.ui.account.LoginFragment.authController")
  public static void injectAuthController(LoginFragment instance,
      AuthController authController) {
    instance.authController = authController;
  }

  /**
   * The value is assigned as passed; null is not checked here.
   */
  @InjectedFieldSignature("com.eltaro.almentor.ui.account.LoginFragment.launcher")
  public static void injectLauncher(LoginFragment instance, ActivityLauncher launcher) {
    instance.launcher = launcher;
  }

  @InjectedFieldSignature("com.eltaro.almentor.ui.account.LoginFragment.networkController")
  public static void injectNetworkController(LoginFragment instance,
      NetworkController networkController) {
    instance.networkController = networkController;
  }

  @InjectedFieldSignature("com.eltaro.almentor.ui.account.LoginFragment.utils")
  public static void injectUtils(LoginFragment instance, Utils utils) {
    instance.utils = utils;
  }

  /**
   * Last of the five LoginFragment field setters; injectMembers calls them in declaration order
   * after the base-class setter.
   */
  @InjectedFieldSignature("com.eltaro.almentor.ui.account.LoginFragment.progressHandler")
  public static void injectProgressHandler(LoginFragment instance,
      ProgressHandler progressHandler) {
    instance.progressHandler = progressHandler;
  }
}
