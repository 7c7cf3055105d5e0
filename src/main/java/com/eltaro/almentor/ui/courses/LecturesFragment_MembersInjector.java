/*
 * Fills the injectable fields of a LecturesFragment from eight Providers that are stored once,
 * through the constructor or create, and read again on every injectMembers call. Each call takes
 * one value from each provider and hands it to a static setter that assigns a single field. The
 * base-class language switcher goes first, through BaseFragment_MembersInjector, and the
 * fragment's own fields follow. Two of the providers share the type LanguageSwitcher: one feeds
 * the field inherited from BaseFragment and the other feeds LecturesFragment's own
 * languageSwitcher field.
 */
package com.eltaro.almentor.ui.courses;

import com.eltaro.almentor.controller.AuthController;
import com.eltaro.almentor.controller.NetworkController;
import com.eltaro.almentor.controller.SectionsController;
import com.eltaro.almentor.injection.BaseFragment_MembersInjector;
import com.eltaro.almentor.util.ActivityLauncher;
import com.eltaro.almentor.util.LanguageSwitcher;
import com.eltaro.almentor.util.ProgressHandler;
import com.eltaro.almentor.util.Utils;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class LecturesFragment_MembersInjector implements MembersInjector<LecturesFragment> {
  /**
   * Feeds the languageSwitcher field declared in BaseFragment. It has the same type as
   * languageSwitcherProvider, so the compiler cannot catch the two being swapped.
   */
  private final Provider<LanguageSwitcher> baseLanguageSwitcherProvider;

  private final Provider<SectionsController> sectionsControllerProvider;

  private final Provider<AuthController> authControllerProvider;

  private final Provider<NetworkController> networkControllerProvider;

  private final Provider<ActivityLauncher> launcherProvider;

  /**
   * Feeds LecturesFragment's own languageSwitcher field, which is separate from the inherited one
   * set through baseLanguageSwitcherProvider.
   */
  private final Provider<LanguageSwitcher> languageSwitcherProvider;

  private final Provider<ProgressHandler> progressHandlerProvider;

  private final Provider<Utils> utilsProvider;

  /**
   * Callers must pass the providers in this exact order. The first and sixth arguments are both
   * Provider<LanguageSwitcher>, so swapping them still compiles but wires each value into the
   * other field.
   */
  public LecturesFragment_MembersInjector(Provider<LanguageSwitcher> baseLanguageSwitcherProvider,
      Provider<SectionsController> sectionsControllerProvider,
      Provider<AuthController> authControllerProvider,
      Provider<NetworkController> networkControllerProvider,
      Provider<ActivityLauncher> launcherProvider,
      Provider<LanguageSwitcher> languageSwitcherProvider,
      Provider<ProgressHandler> progressHandlerProvider, Provider<Utils> utilsProvider) {
    this.baseLanguageSwitcherProvider = baseLanguageSwitcherProvider;
    this.sectionsControllerProvider = sectionsControllerProvider;
    this.authControllerProvider = authControllerProvider;
    this.networkControllerProvider = networkControllerProvider;
    this.launcherProvider = launcherProvider;
    this.languageSwitcherProvider = languageSwitcherProvider;
    this.progressHandlerProvider = progressHandlerProvider;
    this.utilsProvider = utilsProvider;
  }

  /**
   * Static factory that forwards its arguments unchanged, in the same order, to the constructor.
   */
  public static MembersInjector<LecturesFragment> create(
      Provider<LanguageSwitcher> baseLanguageSwitcherProvider,
      Provider<SectionsController> sectionsControllerProvider,
      Provider<AuthController> authControllerProvider,
      Provider<NetworkController> networkControllerProvider,
      Provider<ActivityLauncher> launcherProvider,
      Provider<LanguageSwitcher> languageSwitcherProvider,
      Provider<ProgressHandler> progressHandlerProvider, Provider<Utils> utilsProvider) {
    return new LecturesFragment_MembersInjector(baseLanguageSwitcherProvider,
        sectionsControllerProvider, authControllerProvider, networkControllerProvider, launcherProvider, languageSwitcherProvider, progressHandlerProvider, utilsProvider);
  }

  @Override
  public void injectMembers(LecturesFragment instance) {
    // The inherited field is set before the subclass fields. Each get() runs once per call, so
    // whether two injections receive the same object depends on each provider's scope.
    BaseFragment_MembersInjector.injectLanguageSwitcher(instance, baseLanguageSwitcherProvider.get());
    injectSectionsController(instance, sectionsControllerProvider.get());
    injectAuthController(instance, authControllerProvider.get());
    injectNetworkController(instance, networkControllerProvider.get());
    injectLauncher(instance, launcherProvider.get());
    injectLanguageSwitcher(instance, languageSwitcherProvider.get());
    injectProgressHandler(instance, progressHandlerProvider.get());
    injectUtils(instance, utilsProvider.get());
  }

  /**
   * Every static setter assigns the field directly, so the target field must not be private. The
   * annotation names the exact field that is written.
   */
  @InjectedFieldSignature("com.eltaro.almentor.ui.courses.LecturesFragment.sectionsController")
  public static void injectSectionsController(LecturesFragment instance,
      SectionsController sectionsController) {
    instance.sectionsController = sectionsController;
  }

  @InjectedFieldSignature("com.eltaro.almentor.ui.courses.LecturesFragment.authController")
  public static void injectAuthController(LecturesFragment instance,
      AuthController authController) {
    instance.authController = authController;
  }

  @InjectedFieldSignature("com.eltaro.almentor.ui.courses.LecturesFragment.networkController")
  public static void injectNetworkController(LecturesFragment instance,
      NetworkController networkController) {
    instance.networkController = networkController;
  }

  @InjectedFieldSignature("com.eltaro.almentor.ui.courses.LecturesFragment.launcher")
  public static void injectLauncher(LecturesFragment instance, ActivityLauncher launcher) {
    instance.launcher = launcher;
  }

  /**
   * Writes LecturesFragment's own field, not the one inherited from BaseFragment.
   */
  @InjectedFieldSignature("com.eltaro.almentor.ui.courses.LecturesFragment.languageSwitcher")
  public static void injectLanguageSwitcher(LecturesFragment instance,
      LanguageSwitcher languageSwitcher) {
    instance.languageSwitcher = languageSwitcher;
  }

  @InjectedFieldSignature("com.eltaro.almentor.ui.courses.LecturesFragment.progressHandler")
  public static void injectProgressHandler(LecturesFragment instance,
      ProgressHandler progressHandler) {
    instance.progressHandler = progressHandler;
  }

  /**
   * Last of the subclass fields, matching the final step of injectMembers.
   */
  @InjectedFieldSignature("com.eltaro.almentor.ui.courses.LecturesFragment.utils")
  public static void injectUtils(LecturesFragment instance, Utils utils) {
    instance.utils = utils;
  }
}
