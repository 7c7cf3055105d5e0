/*
 * Fills the @Inject fields of TalksDownloadedFragment from four providers. injectMembers first
 * sets the language switcher declared in BaseFragment through that class's injector, then this
 * fragment's three fields, with each value fetched from its provider at injection time. create is
 * a static factory around the constructor, and the static inject methods assign the
 * package-visible fields directly.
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

public final class TalksDownloadedFragment_MembersInjector implements MembersInjector<TalksDownloadedFragment> {
  /**
   * Each provider is supplied once at construction and queried on every injectMembers call.
   */
  private final Provider<LanguageSwitcher> languageSwitcherProvider;

  private final Provider<AuthController> authControllerProvider;

  private final Provider<ActivityLauncher> launcherProvider;

  private final Provider<ProgressHandler> progressHandlerProvider;

  public TalksDownloadedFragment_MembersInjector(Provider<LanguageSwitcher> languageSwitcherProvider,
      Provider<AuthController> authControllerProvider, Provider<ActivityLauncher> launcherProvider,
      Provider<ProgressHandler> progressHandlerProvider) {
    this.languageSwitcherProvider = languageSwitcherProvider;
    this.authControllerProvider = authControllerProvider;
    this.launcherProvider = launcherProvider;
    this.progressHandlerProvider = progressHandlerProvider;
  }

  /**
   * Takes the same four providers in the same order as the constructor.
   */
  public static MembersInjector<TalksDownloadedFragment> create(
      Provider<LanguageSwitcher> languageSwitcherProvider,
      Provider<AuthController> authControllerProvider, Provider<ActivityLauncher> launcherProvider,
      Provider<ProgressHandler> progressHandlerProvider) {
    return new TalksDownloadedFragment_MembersInjector(languageSwitcherProvider, authControllerProvider, launcherProvider, progressHandlerProvider);
  }

  @Override
  public void injectMembers(TalksDownloadedFragment instance) {
    // The base-class field is set first, then the fields declared in the subclass.
    BaseFragment_MembersInjector.injectLanguageSwitcher(instance, languageSwitcherProvider.get());
    injectAuthController(instance, authControllerProvider.get());
    injectLauncher(instance, launcherProvider.get());
    injectProgressHandler(instance, progressHandlerProvider.get());
  }

  /**
   * The annotation records the fully qualified name of the field this method assigns.
   */
  @InjectedFieldSignature("com.eltaro.almentor.ui.download.TalksDownloadedFragment.authController")
  public static void injectAuthController(TalksDownloadedFragment instance,
      AuthController authController) {
    // Direct assignment works because the field has package visibility and this class is in the
    // same package.
    instance.authController = authController;
  }

  @InjectedFieldSignature("com.eltaro.almentor.ui.download.TalksDownloadedFragment.launcher")
  public static void injectLauncher(TalksDownloadedFragment instance, ActivityLauncher launcher) {
    instance.launcher = launcher;
  }

  @InjectedFieldSignature("com.eltaro.almentor.ui.download.TalksDownloadedFragment.progressHandler")
  public static void injectProgressHandler(TalksDownloadedFragment instance,
      ProgressHandler progressHandler) {
    instance.progressHandler = progressHandler;
  }
}
