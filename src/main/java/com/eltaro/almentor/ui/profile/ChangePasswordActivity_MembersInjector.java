/*
 * Dagger members injector for ChangePasswordActivity. It keeps one provider per dependency.
 * injectMembers takes an instance from each provider and writes it into the activity: the
 * inherited LanguageSwitcher goes through BaseActivity's injector, and the four @Inject fields go
 * through the static methods below.
 */
package com.eltaro.almentor.ui.profile;

import com.eltaro.almentor.controller.NetworkController;
import com.eltaro.almentor.controller.PasswordController;
import com.eltaro.almentor.injection.BaseActivity_MembersInjector;
import com.eltaro.almentor.util.LanguageSwitcher;
import com.eltaro.almentor.util.ProgressHandler;
import com.eltaro.almentor.util.Utils;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class ChangePasswordActivity_MembersInjector implements dagger.MembersInjector<ChangePasswordActivity> {
  /**
   * The providers are stored, not resolved, so each injectMembers call asks them again; whether
   * that returns a shared instance depends on each provider's binding.
   */
  private final Provider<LanguageSwitcher> languageSwitcherProvider;

  private final Provider<PasswordController> passwordControllerProvider;

  private final Provider<NetworkController> networkControllerProvider;

  private final Provider<Utils> utilsProvider;

  private final Provider<ProgressHandler> progressHandlerProvider;

  public ChangePasswordActivity_MembersInjector(
      Provider<LanguageSwitcher> languageSwitcherProvider,
      Provider<PasswordController> passwordControllerProvider,
      Provider<NetworkController> networkControllerProvider,
      Provider<Utils> utilsProvider,
      Provider<ProgressHandler> progressHandlerProvider) {
    this.languageSwitcherProvider = languageSwitcherProvider;
    this.passwordControllerProvider = passwordControllerProvider;
    this.networkControllerProvider = networkControllerProvider;
    this.utilsProvider = utilsProvider;
    this.progressHandlerProvider = progressHandlerProvider;
  }

  /**
   * Static factory that takes the same parameters, in the same order, as the constructor.
   */
  public static dagger.MembersInjector<ChangePasswordActivity> create(
      Provider<LanguageSwitcher> languageSwitcherProvider,
      Provider<PasswordController> passwordControllerProvider,
      Provider<NetworkController> networkControllerProvider,
      Provider<Utils> utilsProvider,
      Provider<ProgressHandler> progressHandlerProvider) {
    return new ChangePasswordActivity_MembersInjector(languageSwitcherProvider, passwordControllerProvider, networkControllerProvider, utilsProvider, progressHandlerProvider);
  }

  @Override
  public void injectMembers(ChangePasswordActivity instance) {
    // The base-class field is filled first, then the activity's own fields in declaration order.
    BaseActivity_MembersInjector.injectLanguageSwitcher(instance, languageSwitcherProvider.get());
    injectPasswordController(instance, passwordControllerProvider.get());
    injectNetworkController(instance, networkControllerProvider.get());
    injectUtils(instance, utilsProvider.get());
    injectProgressHandler(instance, progressHandlerProvider.get());
  }

  /**
   * Assigns the package-private field directly. This works only because the activity is in the
   * same package and the field is not private, so making the field private would break this
   * method.
   */
  @InjectedFieldSignature("com.eltaro.almentor.ui.profile.ChangePasswordActivity.passwordController")
  public static void injectPasswordController(ChangePasswordActivity instance,
      PasswordController passwordController) {
    instance.passwordController = passwordController;
  }

  /**
   * The annotation records the fully qualified field this method writes, and it matches the field
   * assigned below.
   */
  @InjectedFieldSignature("com.eltaro.almentor.ui.profile.ChangePasswordActivity.networkController")
  public static void injectNetworkController(ChangePasswordActivity instance,
      NetworkController networkController) {
    instance.networkController = networkController;
  }

  /**
   * Each of these methods is public and static, so it can set its field without an injector
   * instance.
   */
  @InjectedFieldSignature("com.eltaro.almentor.ui.profile.ChangePasswordActivity.utils")
  public static void injectUtils(ChangePasswordActivity instance, Utils utils) {
    instance.utils = utils;
  }

  @InjectedFieldSignature("com.eltaro.almentor.ui.profile.ChangePasswordActivity.progressHandler")
  public static void injectProgressHandler(ChangePasswordActivity instance,
      ProgressHandler progressHandler) {
    instance.progressHandler = progressHandler;
  }
}
