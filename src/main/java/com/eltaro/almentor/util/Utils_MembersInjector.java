/*
 * Dagger members injector for Utils: it holds one Provider for each injected field, and
 * injectMembers pulls a value from each and writes it straight into the matching package-visible
 * field. The static inject methods can also be called on their own to set a single field, and
 * create is the factory that wires in the providers.
 */
package com.eltaro.almentor.util;

import android.content.Context;

import com.eltaro.almentor.controller.AuthController;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class Utils_MembersInjector implements MembersInjector<Utils> {
  // Providers are held instead of values, so each injectMembers call resolves its dependencies
  // again; whether that returns the same object depends on each provider's scope.
  private final Provider<ProgressHandler> progressHandlerProvider;

  private final Provider<ActivityLauncher> launcherProvider;

  private final Provider<LanguageSwitcher> languageSwitcherProvider;

  private final Provider<AuthController> authControllerProvider;

  private final Provider<Context> contextProvider;

  public Utils_MembersInjector(
      Provider<ProgressHandler> progressHandlerProvider,
      Provider<ActivityLauncher> launcherProvider,
      Provider<LanguageSwitcher> languageSwitcherProvider,
      Provider<AuthController> authControllerProvider,
      Provider<Context> contextProvider) {
    this.progressHandlerProvider = progressHandlerProvider;
    this.launcherProvider = launcherProvider;
    this.languageSwitcherProvider = languageSwitcherProvider;
    this.authControllerProvider = authControllerProvider;
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<Utils> create(
      Provider<ProgressHandler> progressHandlerProvider,
      Provider<ActivityLauncher> launcherProvider,
      Provider<LanguageSwitcher> languageSwitcherProvider,
      Provider<AuthController> authControllerProvider,
      Provider<Context> contextProvider) {
    return new Utils_MembersInjector(
        progressHandlerProvider,
        launcherProvider,
        languageSwitcherProvider,
        authControllerProvider,
        contextProvider);
  }

  // Calls each provider's get once per injection, in this order: progress handler, launcher,
  // language switcher, auth controller, context.
  @Override
  public void injectMembers(Utils instance) {
    injectProgressHandler(instance, progressHandlerProvider.get());
    injectLauncher(instance, launcherProvider.get());
    injectLanguageSwitcher(instance, languageSwitcherProvider.get());
    injectAuthController(instance, authControllerProvider.get());
    injectContext(instance, contextProvider.get());
  }

  // The annotation records the fully qualified field that this method writes, which must match the
  // field name in Utils.
  @InjectedFieldSignature("com.eltaro.almentor.util.Utils.progressHandler")
  public static void injectProgressHandler(Utils instance, ProgressHandler progressHandler) {
    instance.progressHandler = progressHandler;
  }

  @InjectedFieldSignature("com.eltaro.almentor.util.Utils.launcher")
  public static void injectLauncher(Utils instance, ActivityLauncher launcher) {
    instance.launcher = launcher;
  }

  @InjectedFieldSignature("com.eltaro.almentor.util.Utils.languageSwitcher")
  public static void injectLanguageSwitcher(Utils instance, LanguageSwitcher languageSwitcher) {
    instance.languageSwitcher = languageSwitcher;
  }

  @InjectedFieldSignature("com.eltaro.almentor.util.Utils.authController")
  public static void injectAuthController(Utils instance, AuthController authController) {
    instance.authController = authController;
  }

  @InjectedFieldSignature("com.eltaro.almentor.util.Utils.context")
  public static void injectContext(Utils instance, Context context) {
    instance.context = context;
  }
}
