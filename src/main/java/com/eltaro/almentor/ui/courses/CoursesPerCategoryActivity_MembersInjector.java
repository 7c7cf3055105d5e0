/*
 * Fills the injected fields of a CoursesPerCategoryActivity from seven Providers, one per
 * dependency. The constructor or the static create stores the providers. Each injectMembers call
 * then asks every provider for a value and writes it into the given activity. The language
 * switcher is set first through BaseActivity_MembersInjector, and the activity's own fields follow
 * in a fixed order through the static inject methods, which other code can also call on their own
 * to set a single field.
 */
package com.eltaro.almentor.ui.courses;

import com.eltaro.almentor.controller.AuthController;
import com.eltaro.almentor.controller.CoursesController;
import com.eltaro.almentor.controller.NetworkController;
import com.eltaro.almentor.injection.BaseActivity_MembersInjector;
import com.eltaro.almentor.util.ActivityLauncher;
import com.eltaro.almentor.util.LanguageSwitcher;
import com.eltaro.almentor.util.ProgressHandler;
import com.eltaro.almentor.util.Utils;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Holds no state besides the providers, so one instance can inject any number of activities.
 */
public final class CoursesPerCategoryActivity_MembersInjector implements MembersInjector<CoursesPerCategoryActivity> {
  /**
   * Supplies the field declared on the base activity rather than one declared on
   * CoursesPerCategoryActivity itself.
   */
  private final Provider<LanguageSwitcher> languageSwitcherProvider;

  private final Provider<CoursesController> coursesControllerProvider;

  private final Provider<AuthController> authControllerProvider;

  private final Provider<NetworkController> networkControllerProvider;

  private final Provider<ProgressHandler> progressHandlerProvider;

  private final Provider<ActivityLauncher> launcherProvider;

  private final Provider<Utils> utilsProvider;

  public CoursesPerCategoryActivity_MembersInjector(
      Provider<LanguageSwitcher> languageSwitcherProvider,
      Provider<CoursesController> coursesControllerProvider,
      Provider<AuthController> authControllerProvider,
      Provider<NetworkController> networkControllerProvider,
      Provider<ProgressHandler> progressHandlerProvider, Provider<ActivityLauncher> launcherProvider,
      Provider<Utils> utilsProvider) {
    this.languageSwitcherProvider = languageSwitcherProvider;
    this.coursesControllerProvider = coursesControllerProvider;
    this.authControllerProvider = authControllerProvider;
    this.networkControllerProvider = networkControllerProvider;
    this.progressHandlerProvider = progressHandlerProvider;
    this.launcherProvider = launcherProvider;
    this.utilsProvider = utilsProvider;
  }

  /**
   * Static entry point taking the same arguments in the same order as the constructor; it adds no
   * checks or caching.
   */
  public static MembersInjector<CoursesPerCategoryActivity> create(
      Provider<LanguageSwitcher> languageSwitcherProvider,
      Provider<CoursesController> coursesControllerProvider,
      Provider<AuthController> authControllerProvider,
      Provider<NetworkController> networkControllerProvider,
      Provider<ProgressHandler> progressHandlerProvider, Provider<ActivityLauncher> launcherProvider,
      Provider<Utils> utilsProvider) {
    return new CoursesPerCategoryActivity_MembersInjector(languageSwitcherProvider, coursesControllerProvider, authControllerProvider, networkControllerProvider, progressHandlerProvider, launcherProvider, utilsProvider);
  }

  /**
   * Overwrites any values already present, so calling it twice on one activity replaces each field
   * with fresh provider output.
   */
  @Override
  public void injectMembers(CoursesPerCategoryActivity instance) {
    // get() runs on every call, so whether two injected activities share one object depends on how
    // each Provider is bound.
    BaseActivity_MembersInjector.injectLanguageSwitcher(instance, languageSwitcherProvider.get());
    injectCoursesController(instance, coursesControllerProvider.get());
    injectAuthController(instance, authControllerProvider.get());
    injectNetworkController(instance, networkControllerProvider.get());
    injectProgressHandler(instance, progressHandlerProvider.get());
    injectLauncher(instance, launcherProvider.get());
    injectUtils(instance, utilsProvider.get());
  }

  /**
   * The annotation records the exact field this method writes. The assignment is direct, so the
   * field must stay reachable from this package.
   */
  @InjectedFieldSignature("com.eltaro.almentor.ui.courses.CoursesPerCategoryActivity.coursesController")
  public static void injectCoursesController(CoursesPerCategoryActivity instance,
      CoursesController coursesController) {
    instance.coursesController = coursesController;
  }

  @InjectedFieldSignature("com.eltaro.almentor.ui.courses.CoursesPerCategoryActivity.authController")
  public static void injectAuthController(CoursesPerCategoryActivity instance,
      AuthController authController) {
    instance.authController = authController;
  }

  @InjectedFieldSignature("com.eltaro.almentor.ui.courses.CoursesPerCategoryActivity.networkController")
  public static void injectNetworkController(CoursesPerCategoryActivity instance,
      NetworkController networkController) {
    instance.networkController = networkController;
  }

  @InjectedFieldSignature("com.eltaro.almentor.ui.courses.CoursesPerCategoryActivity.progressHandler")
  public static void injectProgressHandler(CoursesPerCategoryActivity instance,
      ProgressHandler progressHandler) {
    instance.progressHandler = progressHandler;
  }

  @InjectedFieldSignature("com.eltaro.almentor.ui.courses.CoursesPerCategoryActivity.launcher")
  public static void injectLauncher(CoursesPerCategoryActivity instance,
      ActivityLauncher launcher) {
    instance.launcher = launcher;
  }

  @InjectedFieldSignature("com.eltaro.almentor.ui.courses.CoursesPerCategoryActivity.utils")
  public static void injectUtils(CoursesPerCategoryActivity instance, Utils utils) {
    instance.utils = utils;
  }
}
