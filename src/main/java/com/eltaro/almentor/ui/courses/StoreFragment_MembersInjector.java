/*
 * Fills StoreFragment's @Inject fields from Dagger Provider instances. The constructor, or create,
 * stores eight providers. injectMembers calls get() on each provider once per injection and
 * assigns the results in order: first the language switcher, which belongs to BaseFragment and is
 * set through BaseFragment_MembersInjector, then StoreFragment's seven own fields. Each static
 * inject method writes one field directly and names that field in its InjectedFieldSignature
 * annotation. Whether get() returns a shared or a new instance depends on how each type is bound
 * in the component.
 */
package com.eltaro.almentor.ui.courses;

import com.eltaro.almentor.controller.AuthController;
import com.eltaro.almentor.controller.CategoriesController;
import com.eltaro.almentor.controller.CoursesController;
import com.eltaro.almentor.controller.NetworkController;
import com.eltaro.almentor.injection.BaseFragment_MembersInjector;
import com.eltaro.almentor.util.ActivityLauncher;
import com.eltaro.almentor.util.LanguageSwitcher;
import com.eltaro.almentor.util.ProgressHandler;
import com.eltaro.almentor.util.Utils;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class StoreFragment_MembersInjector implements MembersInjector<StoreFragment> {
  /**
   * Supplies the language switcher field that BaseFragment_MembersInjector sets on the base class.
   */
  private final Provider<LanguageSwitcher> languageSwitcherProvider;

  private final Provider<CategoriesController> categoriesControllerProvider;

  private final Provider<CoursesController> coursesControllerProvider;

  private final Provider<AuthController> authControllerProvider;

  private final Provider<ActivityLauncher> launcherProvider;

  private final Provider<NetworkController> networkControllerProvider;

  private final Provider<Utils> utilsProvider;

  private final Provider<ProgressHandler> progressHandlerProvider;

  /**
   * The constructor only stores the providers. Nothing is resolved until injectMembers calls
   * get().
   */
  public StoreFragment_MembersInjector(
      Provider<LanguageSwitcher> languageSwitcherProvider,
      Provider<CategoriesController> categoriesControllerProvider,
      Provider<CoursesController> coursesControllerProvider,
      Provider<AuthController> authControllerProvider,
      Provider<ActivityLauncher> launcherProvider,
      Provider<NetworkController> networkControllerProvider,
      Provider<Utils> utilsProvider,
      Provider<ProgressHandler> progressHandlerProvider) {
    this.languageSwitcherProvider = languageSwitcherProvider;
    this.categoriesControllerProvider = categoriesControllerProvider;
    this.coursesControllerProvider = coursesControllerProvider;
    this.authControllerProvider = authControllerProvider;
    this.launcherProvider = launcherProvider;
    this.networkControllerProvider = networkControllerProvider;
    this.utilsProvider = utilsProvider;
    this.progressHandlerProvider = progressHandlerProvider;
  }

  /**
   * A static factory that does the same as the constructor, taking the providers in the same
   * order.
   */
  public static MembersInjector<StoreFragment> create(
      Provider<LanguageSwitcher> languageSwitcherProvider,
      Provider<CategoriesController> categoriesControllerProvider,
      Provider<CoursesController> coursesControllerProvider,
      Provider<AuthController> authControllerProvider,
      Provider<ActivityLauncher> launcherProvider,
      Provider<NetworkController> networkControllerProvider, Provider<Utils> utilsProvider,
      Provider<ProgressHandler> progressHandlerProvider) {
    return new StoreFragment_MembersInjector(languageSwitcherProvider, categoriesControllerProvider, coursesControllerProvider, authControllerProvider, launcherProvider, networkControllerProvider, utilsProvider, progressHandlerProvider);
  }

  @Override
  public void injectMembers(StoreFragment instance) {
    // The base class field is set first, then the subclass fields.
    BaseFragment_MembersInjector.injectLanguageSwitcher(instance, languageSwitcherProvider.get());
    injectCategoriesController(instance, categoriesControllerProvider.get());
    injectCoursesController(instance, coursesControllerProvider.get());
    injectAuthController(instance, authControllerProvider.get());
    injectLauncher(instance, launcherProvider.get());
    injectNetworkController(instance, networkControllerProvider.get());
    injectUtils(instance, utilsProvider.get());
    injectProgressHandler(instance, progressHandlerProvider.get());
  }

  /**
   * Assigns the package-private field directly, which works because this class is in the same
   * package as StoreFragment.
   */
  @InjectedFieldSignature("com.eltaro.almentor.ui.courses.StoreFragment.categoriesController")
  public static void injectCategoriesController(StoreFragment instance,
      CategoriesController categoriesController) {
    instance.categoriesController = categoriesController;
  }

  @InjectedFieldSignature("com.eltaro.almentor.ui.courses.StoreFragment.coursesController")
  public static void injectCoursesController(StoreFragment instance,
      CoursesController coursesController) {
    instance.coursesController = coursesController;
  }

  @InjectedFieldSignature("com.eltaro.almentor.ui.courses.StoreFragment.authController")
  public static void injectAuthController(StoreFragment instance, AuthController authController) {
    instance.authController = authController;
  }

  @InjectedFieldSignature("com.eltaro.almentor.ui.courses.StoreFragment.launcher")
  public static void injectLauncher(StoreFragment instance, ActivityLauncher launcher) {
    instance.launcher = launcher;
  }

  @InjectedFieldSignature("com.eltaro.almentor.ui.courses.StoreFragment.networkController")
  public static void injectNetworkController(StoreFragment instance,
      NetworkController networkController) {
    instance.networkController = networkController;
  }

  @InjectedFieldSignature("com.eltaro.almentor.ui.courses.StoreFragment.utils")
  public static void injectUtils(StoreFragment instance, Utils utils) {
    instance.utils = utils;
  }

  @InjectedFieldSignature("com.eltaro.almentor.ui.courses.StoreFragment.progressHandler")
  public static void injectProgressHandler(StoreFragment instance,
      ProgressHandler progressHandler) {
    instance.progressHandler = progressHandler;
  }
}
