/*
 * Fills the injected fields of a SearchCoursesFragment from Dagger providers. The constructor, or
 * the equivalent static create, only stores seven providers. Each injectMembers call then asks
 * every provider for a value. The language switcher is set through the base fragment's injector,
 * and the six fields declared on the fragment itself are set through this class's static per-field
 * methods. Each static method writes one field and can be called on its own.
 */
package com.eltaro.almentor.ui.search;

import com.eltaro.almentor.controller.AuthController;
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

public final class SearchCoursesFragment_MembersInjector implements MembersInjector<SearchCoursesFragment> {
  /**
   * Supplies the language switcher field that belongs to the base fragment, not to
   * SearchCoursesFragment itself.
   */
  private final Provider<LanguageSwitcher> languageSwitcherProvider;

  private final Provider<CoursesController> coursesControllerProvider;

  private final Provider<AuthController> authControllerProvider;

  private final Provider<NetworkController> networkControllerProvider;

  private final Provider<ActivityLauncher> launcherProvider;

  private final Provider<ProgressHandler> progressHandlerProvider;

  private final Provider<Utils> utilsProvider;

  /**
   * Only stores the providers and calls get on none of them, so no dependency is built until
   * injectMembers runs.
   */
  public SearchCoursesFragment_MembersInjector(
      Provider<LanguageSwitcher> languageSwitcherProvider,
      Provider<CoursesController> coursesControllerProvider,
      Provider<AuthController> authControllerProvider,
      Provider<NetworkController> networkControllerProvider,
      Provider<ActivityLauncher> launcherProvider,
      Provider<ProgressHandler> progressHandlerProvider,
      Provider<Utils> utilsProvider) {
    this.languageSwitcherProvider = languageSwitcherProvider;
    this.coursesControllerProvider = coursesControllerProvider;
    this.authControllerProvider = authControllerProvider;
    this.networkControllerProvider = networkControllerProvider;
    this.launcherProvider = launcherProvider;
    this.progressHandlerProvider = progressHandlerProvider;
    this.utilsProvider = utilsProvider;
  }

  /**
   * Static factory that does exactly what the constructor does.
   */
  public static MembersInjector<SearchCoursesFragment> create(
      Provider<LanguageSwitcher> languageSwitcherProvider,
      Provider<CoursesController> coursesControllerProvider,
      Provider<AuthController> authControllerProvider,
      Provider<NetworkController> networkControllerProvider,
      Provider<ActivityLauncher> launcherProvider,
      Provider<ProgressHandler> progressHandlerProvider,
      Provider<Utils> utilsProvider) {
    return new SearchCoursesFragment_MembersInjector(
        languageSwitcherProvider,
        coursesControllerProvider,
        authControllerProvider,
        networkControllerProvider,
        launcherProvider,
        progressHandlerProvider,
        utilsProvider);
  }

  /**
   * Each call asks each provider for a value again. Whether two calls receive the same object
   * depends on how the binding behind that provider is scoped. The base-class field is set first,
   * then the subclass fields.
   */
  @Override
  public void injectMembers(SearchCoursesFragment instance) {
    // The base fragment's own injector sets its field, so that logic is not repeated here.
    BaseFragment_MembersInjector.injectLanguageSwitcher(
        instance, languageSwitcherProvider.get());
    injectCoursesController(instance, coursesControllerProvider.get());
    injectAuthController(instance, authControllerProvider.get());
    injectNetworkController(instance, networkControllerProvider.get());
    injectLauncher(instance, launcherProvider.get());
    injectProgressHandler(instance, progressHandlerProvider.get());
    injectUtils(instance, utilsProvider.get());
  }

  /**
   * The annotation names the field that the next method writes. The assignment compiles only
   * because that field is not private and this class is in the same package.
   */
  @InjectedFieldSignature("com.eltaro.almentor.ui.search.SearchCoursesFragment.coursesController")
  public static void injectCoursesController(
      SearchCoursesFragment instance, CoursesController coursesController) {
    instance.coursesController = coursesController;
  }

  @InjectedFieldSignature("com.eltaro.almentor.ui.search.SearchCoursesFragment.authController")
  public static void injectAuthController(
      SearchCoursesFragment instance, AuthController authController) {
    instance.authController = authController;
  }

  /**
   * Same pattern for the network controller: a plain field assignment with no checks, so a null
   * argument is stored as is.
   */
  @InjectedFieldSignature("com.eltaro.almentor.ui.search.SearchCoursesFragment.networkController")
  public static void injectNetworkController(
      SearchCoursesFragment instance, NetworkController networkController) {
    instance.networkController = networkController;
  }

  @InjectedFieldSignature("com.eltaro.almentor.ui.search.SearchCoursesFragment.launcher")
  public static void injectLauncher(SearchCoursesFragment instance, ActivityLauncher launcher) {
    instance.launcher = launcher;
  }

  @InjectedFieldSignature("com.eltaro.almentor.ui.search.SearchCoursesFragment.progressHandler")
  public static void injectProgressHandler(
      SearchCoursesFragment instance, ProgressHandler progressHandler) {
    instance.progressHandler = progressHandler;
  }

  /**
   * Last of the per-field setters. Renaming or making any of these fragment fields private breaks
   * these assignments.
   */
  @InjectedFieldSignature("com.eltaro.almentor.ui.search.SearchCoursesFragment.utils")
  public static void injectUtils(SearchCoursesFragment instance, Utils utils) {
    instance.utils = utils;
  }
}
