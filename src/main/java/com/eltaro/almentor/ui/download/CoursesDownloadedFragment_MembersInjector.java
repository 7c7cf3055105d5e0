/*
 * Dagger members injector that fills CoursesDownloadedFragment's injected fields from four
 * providers. injectMembers sets the inherited language switcher through BaseFragment's injector
 * first, then the auth controller, activity launcher and progress handler, calling get on each
 * provider on every run. The static inject methods write the fields directly from another class,
 * so those fields must stay non-private.
 */
package com.eltaro.almentor.ui.download;

import com.eltaro.almentor.controller.AuthController;
import com.eltaro.almentor.injection.BaseFragment_MembersInjector;
import com.eltaro.almentor.util.ActivityLauncher;
import com.eltaro.almentor.util.LanguageSwitcher;
import com.eltaro.almentor.util.ProgressHandler;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class CoursesDownloadedFragment_MembersInjector implements MembersInjector<CoursesDownloadedFragment> {
  private final Provider<LanguageSwitcher> languageSwitcherProvider;

  private final Provider<AuthController> authControllerProvider;

  private final Provider<ActivityLauncher> launcherProvider;

  private final Provider<ProgressHandler> progressHandlerProvider;

  public CoursesDownloadedFragment_MembersInjector(
      Provider<LanguageSwitcher> languageSwitcherProvider,
      Provider<AuthController> authControllerProvider, Provider<ActivityLauncher> launcherProvider,
      Provider<ProgressHandler> progressHandlerProvider) {
    this.languageSwitcherProvider = languageSwitcherProvider;
    this.authControllerProvider = authControllerProvider;
    this.launcherProvider = launcherProvider;
    this.progressHandlerProvider = progressHandlerProvider;
  }

  public static MembersInjector<CoursesDownloadedFragment> create(
      Provider<LanguageSwitcher> languageSwitcherProvider,
      Provider<AuthController> authControllerProvider, Provider<ActivityLauncher> launcherProvider,
      Provider<ProgressHandler> progressHandlerProvider) {
    // Only wraps the constructor; the providers are stored and not resolved until injectMembers
    // runs.
    return new CoursesDownloadedFragment_MembersInjector(languageSwitcherProvider, authControllerProvider, launcherProvider, progressHandlerProvider);
  }

  @Override
  public void injectMembers(CoursesDownloadedFragment instance) {
    // The base-class field is filled before this class's own fields; whether each get returns a
    // new or a shared instance depends on the binding's scope.
    BaseFragment_MembersInjector.injectLanguageSwitcher(instance, languageSwitcherProvider.get());
    injectAuthController(instance, authControllerProvider.get());
    injectLauncher(instance, launcherProvider.get());
    injectProgressHandler(instance, progressHandlerProvider.get());
  }

  /**
   * The annotation records the exact field this method writes.
   */
  @InjectedFieldSignature("com.eltaro.almentor.ui.download.CoursesDownloadedFragment.authController")
  public static void injectAuthController(CoursesDownloadedFragment instance,
      AuthController authController) {
    instance.authController = authController;
  }

  @InjectedFieldSignature("com.eltaro.almentor.ui.download.CoursesDownloadedFragment.launcher")
  public static void injectLauncher(CoursesDownloadedFragment instance, ActivityLauncher launcher) {
    instance.launcher = launcher;
  }

  @InjectedFieldSignature("com.eltaro.almentor.ui.download.CoursesDownloadedFragment.progressHandler")
  public static void injectProgressHandler(CoursesDownloadedFragment instance,
      ProgressHandler progressHandler) {
    instance.progressHandler = progressHandler;
  }
}
