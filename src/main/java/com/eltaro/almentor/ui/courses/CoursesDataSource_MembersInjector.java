/*
 * Fills the three injected fields of a CoursesDataSource, which are the courses controller, the
 * auth controller and the progress handler, from providers held for the injector's lifetime.
 * injectMembers calls get() on each provider once per call, in that order, and hands the results
 * to the static setters. The setters assign the package-visible fields directly, so this class
 * must sit in the same package as CoursesDataSource. Each static setter can also be called alone
 * to set one field.
 */
package com.eltaro.almentor.ui.courses;

import com.eltaro.almentor.controller.AuthController;
import com.eltaro.almentor.controller.CoursesController;
import com.eltaro.almentor.util.ProgressHandler;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class CoursesDataSource_MembersInjector implements MembersInjector<CoursesDataSource> {
  private final Provider<CoursesController> coursesControllerProvider;

  private final Provider<AuthController> authControllerProvider;

  private final Provider<ProgressHandler> progressHandlerProvider;

  public CoursesDataSource_MembersInjector(Provider<CoursesController> coursesControllerProvider,
      Provider<AuthController> authControllerProvider,
      Provider<ProgressHandler> progressHandlerProvider) {
    this.coursesControllerProvider = coursesControllerProvider;
    this.authControllerProvider = authControllerProvider;
    this.progressHandlerProvider = progressHandlerProvider;
  }

  /**
   * Equivalent to the constructor; the providers are stored, not resolved, so nothing is obtained
   * until injectMembers runs.
   */
  public static MembersInjector<CoursesDataSource> create(
      Provider<CoursesController> coursesControllerProvider,
      Provider<AuthController> authControllerProvider,
      Provider<ProgressHandler> progressHandlerProvider) {
    return new CoursesDataSource_MembersInjector(coursesControllerProvider, authControllerProvider, progressHandlerProvider);
  }

  @Override
  public void injectMembers(CoursesDataSource instance) {
    // A new get() on every call means each injected instance takes whatever the provider yields at
    // that moment, shared or fresh depending on how it is bound.
    injectCoursesController(instance, coursesControllerProvider.get());
    injectAuthController(instance, authControllerProvider.get());
    injectProgressHandler(instance, progressHandlerProvider.get());
  }

  /**
   * The annotation records the fully qualified field that this setter writes.
   */
  @InjectedFieldSignature("com.eltaro.almentor.ui.courses.CoursesDataSource.coursesController")
  public static void injectCoursesController(CoursesDataSource instance,
      CoursesController coursesController) {
    instance.coursesController = coursesController;
  }

  @InjectedFieldSignature("com.eltaro.almentor.ui.courses.CoursesDataSource.authController")
  public static void injectAuthController(CoursesDataSource instance,
      AuthController authController) {
    instance.authController = authController;
  }

  @InjectedFieldSignature("com.eltaro.almentor.ui.courses.CoursesDataSource.progressHandler")
  public static void injectProgressHandler(CoursesDataSource instance,
      ProgressHandler progressHandler) {
    instance.progressHandler = progressHandler;
  }
}
