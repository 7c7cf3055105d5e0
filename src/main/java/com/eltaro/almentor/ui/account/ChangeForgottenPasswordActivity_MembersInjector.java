/*
 * Fills the dependency fields of a ChangeForgottenPasswordActivity through Dagger's
 * MembersInjector contract. The constructor or the static create factory stores seven providers,
 * one per dependency. injectMembers later draws one object from each provider and writes it into
 * the activity. The language switcher goes through BaseActivity_MembersInjector because that field
 * belongs to the base activity, while the other six go through this class's static setters.
 * Because the setters assign fields directly, the target fields must stay visible from this
 * package, and injectMembers must finish before the activity touches any of them.
 */
package com.eltaro.almentor.ui.account;

import com.eltaro.almentor.controller.AuthController;
import com.eltaro.almentor.controller.NetworkController;
import com.eltaro.almentor.controller.PasswordController;
import com.eltaro.almentor.injection.BaseActivity_MembersInjector;
import com.eltaro.almentor.util.ActivityLauncher;
import com.eltaro.almentor.util.LanguageSwitcher;
import com.eltaro.almentor.util.ProgressHandler;
import com.eltaro.almentor.util.Utils;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class ChangeForgottenPasswordActivity_MembersInjector
    implements MembersInjector<ChangeForgottenPasswordActivity> {
  /**
   * Providers are kept rather than their objects, so each injectMembers call asks them again;
   * whether that yields a shared or a new object depends on how each provider was bound.
   */
  private final Provider<LanguageSwitcher> languageSwitcherProvider;

  private final Provider<PasswordController> passwordControllerProvider;

  private final Provider<AuthController> authControllerProvider;

  private final Provider<NetworkController> networkControllerProvider;

  private final Provider<Utils> utilsProvider;

  private final Provider<ProgressHandler> progressHandlerProvider;

  private final Provider<ActivityLauncher> launcherProvider;

  public ChangeForgottenPasswordActivity_MembersInjector(
      Provider<LanguageSwitcher> languageSwitcherProvider,
      Provider<PasswordController> passwordControllerProvider,
      Provider<AuthController> authControllerProvider,
      Provider<NetworkController> networkControllerProvider,
      Provider<Utils> utilsProvider,
      Provider<ProgressHandler> progressHandlerProvider,
      Provider<ActivityLauncher> launcherProvider) {
    this.languageSwitcherProvider = languageSwitcherProvider;
    this.passwordControllerProvider = passwordControllerProvider;
    this.authControllerProvider = authControllerProvider;
    this.networkControllerProvider = networkControllerProvider;
    this.utilsProvider = utilsProvider;
    this.progressHandlerProvider = progressHandlerProvider;
    this.launcherProvider = launcherProvider;
  }

  /**
   * Static factory that only forwards to the constructor and hands the result back as the
   * MembersInjector interface type.
   */
  public static MembersInjector<ChangeForgottenPasswordActivity> create(
      Provider<LanguageSwitcher> languageSwitcherProvider,
      Provider<PasswordController> passwordControllerProvider,
      Provider<AuthController> authControllerProvider,
      Provider<NetworkController> networkControllerProvider,
      Provider<Utils> utilsProvider,
      Provider<ProgressHandler> progressHandlerProvider,
      Provider<ActivityLauncher> launcherProvider) {
    return new ChangeForgottenPasswordActivity_MembersInjector(
        languageSwitcherProvider,
        passwordControllerProvider,
        authControllerProvider,
        networkControllerProvider,
        utilsProvider,
        progressHandlerProvider,
        launcherProvider);
  }

  @Override
  public void injectMembers(ChangeForgottenPasswordActivity instance) {
    // The inherited base-activity field is set first, then the activity's own fields in
    // declaration order. Each get() is called at this point, so a provider that fails to build its
    // object stops injection with the later fields still unset.
    BaseActivity_MembersInjector.injectLanguageSwitcher(instance, languageSwitcherProvider.get());
    injectPasswordController(instance, passwordControllerProvider.get());
    injectAuthController(instance, authControllerProvider.get());
    injectNetworkController(instance, networkControllerProvider.get());
    injectUtils(instance, utilsProvider.get());
    injectProgressHandler(instance, progressHandlerProvider.get());
    injectLauncher(instance, launcherProvider.get());
  }

  /**
   * Each static setter overwrites one field with no null check. The annotation records the fully
   * qualified field it writes, so a rename of that field has to be reflected in this string.
   */
  @InjectedFieldSignature("com.eltaro.almentor.ui.account.ChangeForgottenPasswordActivity.passwordController")
  public static void injectPasswordController(ChangeForgottenPasswordActivity instance,
      PasswordController passwordController) {
    instance.passwordController = passwordController;
  }

  @InjectedFieldSignature("com.eltaro.almentor.ui.account.ChangeForgottenPasswordActivity.authController")
  public static void injectAuthController(ChangeForgottenPasswordActivity instance,
      AuthController authController) {
    instance.authController = authController;
  }

  @InjectedFieldSignature("com.eltaro.almentor.ui.account.ChangeForgottenPasswordActivity.networkController")
  public static void injectNetworkController(ChangeForgottenPasswordActivity instance,
      NetworkController networkController) {
    instance.networkController = networkController;
  }

  @InjectedFieldSignature("com.eltaro.almentor.ui.account.ChangeForgottenPasswordActivity.utils")
  public static void injectUtils(ChangeForgottenPasswordActivity instance, Utils utils) {
    instance.utils = utils;
  }

  @InjectedFieldSignature("com.eltaro.almentor.ui.account.ChangeForgottenPasswordActivity.progressHandler")
  public static void injectProgressHandler(ChangeForgottenPasswordActivity instance,
      ProgressHandler progressHandler) {
    instance.progressHandler = progressHandler;
  }

  @InjectedFieldSignature("com.eltaro.almentor.ui.account.ChangeForgottenPasswordActivity.launcher")
  public static void injectLauncher(ChangeForgottenPasswordActivity instance,
      ActivityLauncher launcher) {
    instance.launcher = launcher;
  }
}
