/*
 * Fills MyCoursesFragment's five @Inject fields, plus the languageSwitcher field inherited from
 * BaseFragment, from six Providers stored at construction. Each injectMembers call takes one value
 * per provider and assigns it through a static setter. The inherited field is set first, then the
 * subclass fields in the order the providers are declared.
 */
package com.eltaro.almentor.ui.courses;

import com.eltaro.almentor.controller.AuthController;
import com.eltaro.almentor.controller.CoursesController;
import com.eltaro.almentor.controller.NetworkController;
import com.eltaro.almentor.injection.BaseFragment_MembersInjector;
import com.eltaro.almentor.util.LanguageSwitcher;
import com.eltaro.almentor.util.ProgressHandler;
import com.eltaro.almentor.util.Utils;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class MyCoursesFragment_MembersInjector implements MembersInjector<MyCoursesFragment> {
  /**
   * Feeds the field declared in BaseFragment. MyCoursesFragment declares no language switcher
   * field of its own.
   */
  private final Provider<LanguageSwitcher> languageSwitcherProvider;

  private final Provider<CoursesController> coursesControllerProvider;

  private final Provider<AuthController> authControllerProvider;

  private final Provider<NetworkController> networkControllerProvider;

  private final Provider<Utils> utilsProvider;

  private final Provider<ProgressHandler> progressHandlerProvider;

  /**
   * The argument order must match create() and the order used by whatever builds this injector.
   * Each argument type is distinct, so a mismatch fails to compile.
   */
  public MyCoursesFragment_MembersInjector(Provider<LanguageSwitcher> languageSwitcherProvider,
      Provider<CoursesController> coursesControllerProvider,
      Provider<AuthController> authControllerProvider,
      Provider<NetworkController> networkControllerProvider, Provider<Utils> utilsProvider,
      Provider<ProgressHandler> progressHandlerProvider) {
    this.languageSwitcherProvider = languageSwitcherProvider;
    this.coursesControllerProvider = coursesControllerProvider;
    this.authControllerProvider = authControllerProvider;
    this.networkControllerProvider = networkControllerProvider;
    this.utilsProvider = utilsProvider;
    this.progressHandlerProvider = progressHandlerProvider;
  }

  /**
   * Static factory that forwards to the constructor without changes.
   */
  public static MembersInjector<MyCoursesFragment> create(
      Provider<LanguageSwitcher> languageSwitcherProvider,
      Provider<CoursesController> coursesControllerProvider,
      Provider<AuthController> authControllerProvider,
      Provider<NetworkController> networkControllerProvider, Provider<Utils> utilsProvider,
      Provider<ProgressHandler> progressHandlerProvider) {
    return new MyCoursesFragment_MembersInjector(languageSwitcherProvider, coursesControllerProvider, authControllerProvider, networkControllerProvider, utilsProvider, progressHandlerProvider);
  }

  @Override
  public void injectMembers(MyCoursesFragment instance) {
    // The base-class field is assigned before the subclass fields. Each provider is read once per
    // call.
    BaseFragment_MembersInjector.injectLanguageSwitcher(instance, languageSwitcherProvider.get());
    injectCoursesController(instance, coursesControllerProvider.get());
    injectAuthController(instance, authControllerProvider.get());
    injectNetworkController(instance, networkControllerProvider.get());
    injectUtils(instance, utilsProvider.get());
    injectProgressHandler(instance, progressHandlerProvider.get());
  }

  /**
   * The setter writes the field directly, so coursesController must stay non-private and in this
   * package. The annotation records which field is targeted.
   */
  @InjectedFieldSignature("com.eltaro.almentor.ui.courses.MyCoursesFragment.coursesController")
  public static void injectCoursesController(MyCoursesFragment instance,
      CoursesController coursesController) {
    instance.coursesController = coursesController;
  }

  /**
   * Same direct-assignment pattern, applied to authController.
   */
  @InjectedFieldSignature("com.eltaro.almentor.ui.courses.MyCoursesFragment.authController")
  public static void injectAuthController(MyCoursesFragment instance,
      AuthController authController) {
    instance.authController = authController;
  }

  @InjectedFieldSignature("com.eltaro.almentor.ui.courses.MyCoursesFragment.networkController")
  public static void injectNetworkController(MyCoursesFragment instance,
      NetworkController networkController) {
    instance.networkController = networkController;
  }

  @InjectedFieldSignature("com.eltaro.almentor.ui.courses.MyCoursesFragment.utils")
  public static void injectUtils(MyCoursesFragment instance, Utils utils) {
    instance.utils = utils;
  }

  /**
   * Final setter, matching the last step of injectMembers.
   */
  @InjectedFieldSignature("com.eltaro.almentor.ui.courses.MyCoursesFragment.progressHandler")
  public static void injectProgressHandler(MyCoursesFragment instance,
      ProgressHandler progressHandler) {
    instance.progressHandler = progressHandler;
  }
}
