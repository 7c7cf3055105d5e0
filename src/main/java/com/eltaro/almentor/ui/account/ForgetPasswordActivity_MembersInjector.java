/*
 * Fills the dependency fields of a ForgetPasswordActivity through Dagger's MembersInjector
 * contract. Five providers are stored at construction, and injectMembers draws one object from
 * each and writes it into the activity. The language switcher goes through
 * BaseActivity_MembersInjector because it is a base-activity field; the other four go through this
 * class's static setters. injectMembers must complete before the activity uses any of these
 * fields, since until then they are null.
 */
package com.eltaro.almentor.ui.account;

import com.eltaro.almentor.controller.NetworkController;
import com.eltaro.almentor.controller.PasswordController;
import com.eltaro.almentor.injection.BaseActivity_MembersInjector;
import com.eltaro.almentor.util.LanguageSwitcher;
import com.eltaro.almentor.util.ProgressHandler;
import com.eltaro.almentor.util.Utils;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class ForgetPasswordActivity_MembersInjector
    implements MembersInjector<ForgetPasswordActivity> {
  /**
   * Providers are held instead of objects, so every injectMembers call requests values from them
   * again.
   */
  private final Provider<LanguageSwitcher> languageSwitcherProvider;

  private final Provider<PasswordController> passwordControllerProvider;

  private final Provider<NetworkController> networkControllerProvider;

  private final Provider<Utils> utilsProvider;

  private final Provider<ProgressHandler> progressHandlerProvider;

  public ForgetPasswordActivity_MembersInjector(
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
   * Forwards to the constructor and returns the result as the MembersInjector interface.
   */
  public static MembersInjector<ForgetPasswordActivity> create(
      Provider<LanguageSwitcher> languageSwitcherProvider,
      Provider<PasswordController> passwordControllerProvider,
      Provider<NetworkController> networkControllerProvider,
      Provider<Utils> utilsProvider,
      Provider<ProgressHandler> progressHandlerProvider) {
    return new ForgetPasswordActivity_MembersInjector(
        languageSwitcherProvider,
        passwordControllerProvider,
        networkControllerProvider,
        utilsProvider,
        progressHandlerProvider);
  }

  @Override
  public void injectMembers(ForgetPasswordActivity instance) {
    // The base field is set first, then the activity's own fields in declaration order. If any
    // get() throws, the fields after it stay unset.
    BaseActivity_MembersInjector.injectLanguageSwitcher(instance, languageSwitcherProvider.get());
    injectPasswordController(instance, passwordControllerProvider.get());
    injectNetworkController(instance, networkControllerProvider.get());
    injectUtils(instance, utilsProvider.get());
    injectProgressHandler(instance, progressHandlerProvider.get());
  }

  /**
   * Plain field assignment without a null check. The annotation string names the exact field
   * written, so it has to follow any rename of that field.
   */
  @InjectedFieldSignature("com.eltaro.almentor.ui.account.ForgetPasswordActivity.passwordController")
  public static void injectPasswordController(ForgetPasswordActivity instance,
      PasswordController passwordController) {
    instance.passwordController = passwordController;
  }

  @InjectedFieldSignature("com.eltaro.almentor.ui.account.ForgetPasswordActivity.networkController")
  public static void injectNetworkController(ForgetPasswordActivity instance,
      NetworkController networkController) {
    instance.networkController = networkController;
  }

  @InjectedFieldSignature("com.eltaro.almentor.ui.account.ForgetPasswordActivity.utils")
  public static void injectUtils(ForgetPasswordActivity instance, Utils utils) {
    instance.utils = utils;
  }

  @InjectedFieldSignature("com.eltaro.almentor.ui.account.ForgetPasswordActivity.progressHandler")
  public static void injectProgressHandler(ForgetPasswordActivity instance,
      ProgressHandler progressHandler) {
    instance.progressHandler = progressHandler;
  }
}
