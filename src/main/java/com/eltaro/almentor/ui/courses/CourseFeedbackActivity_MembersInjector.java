/*
 * Fills the injected fields of a CourseFeedbackActivity from five Dagger providers. The
 * constructor and create only store the providers. injectMembers then calls get() on each provider
 * and passes each result to a static setter that assigns the matching activity field. The language
 * switcher is written through BaseActivity_MembersInjector. The other four fields use this class's
 * own setters, which can also be called one at a time.
 */
package com.eltaro.almentor.ui.courses;

import com.eltaro.almentor.controller.CoursesController;
import com.eltaro.almentor.controller.NetworkController;
import com.eltaro.almentor.injection.BaseActivity_MembersInjector;
import com.eltaro.almentor.util.LanguageSwitcher;
import com.eltaro.almentor.util.ProgressHandler;
import com.eltaro.almentor.util.Utils;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class CourseFeedbackActivity_MembersInjector
    implements MembersInjector<CourseFeedbackActivity> {
  /**
   * Providers are kept instead of values, so every injectMembers call asks them again. Whether
   * that returns a shared instance depends on how each provider is bound.
   */
  private final Provider<LanguageSwitcher> languageSwitcherProvider;

  private final Provider<CoursesController> coursesControllerProvider;

  private final Provider<NetworkController> networkControllerProvider;

  private final Provider<ProgressHandler> progressHandlerProvider;

  private final Provider<Utils> utilsProvider;

  public CourseFeedbackActivity_MembersInjector(
      Provider<LanguageSwitcher> languageSwitcherProvider,
      Provider<CoursesController> coursesControllerProvider,
      Provider<NetworkController> networkControllerProvider,
      Provider<ProgressHandler> progressHandlerProvider,
      Provider<Utils> utilsProvider) {
    this.languageSwitcherProvider = languageSwitcherProvider;
    this.coursesControllerProvider = coursesControllerProvider;
    this.networkControllerProvider = networkControllerProvider;
    this.progressHandlerProvider = progressHandlerProvider;
    this.utilsProvider = utilsProvider;
  }

  /**
   * Static factory that wraps the constructor, taking the same five providers in the same order.
   */
  public static MembersInjector<CourseFeedbackActivity> create(
      Provider<LanguageSwitcher> languageSwitcherProvider,
      Provider<CoursesController> coursesControllerProvider,
      Provider<NetworkController> networkControllerProvider,
      Provider<ProgressHandler> progressHandlerProvider,
      Provider<Utils> utilsProvider) {
    return new CourseFeedbackActivity_MembersInjector(
        languageSwitcherProvider,
        coursesControllerProvider,
        networkControllerProvider,
        progressHandlerProvider,
        utilsProvider);
  }

  @Override
  public void injectMembers(CourseFeedbackActivity instance) {
    // The base-activity field is set first, then the four fields declared on
    // CourseFeedbackActivity, in the order shown.
    BaseActivity_MembersInjector.injectLanguageSwitcher(instance, languageSwitcherProvider.get());
    injectCoursesController(instance, coursesControllerProvider.get());
    injectNetworkController(instance, networkControllerProvider.get());
    injectProgressHandler(instance, progressHandlerProvider.get());
    injectUtils(instance, utilsProvider.get());
  }

  /**
   * Each setter assigns the field directly, so the named field must not be private and must be
   * reachable from this package. The annotation records which field the setter writes.
   */
  @InjectedFieldSignature("com.eltaro.almentor.ui.courses.CourseFeedbackActivity.coursesController")
  public static void injectCoursesController(
      CourseFeedbackActivity instance, CoursesController coursesController) {
    instance.coursesController = coursesController;
  }

  @InjectedFieldSignature("com.eltaro.almentor.ui.courses.CourseFeedbackActivity.networkController")
  public static void injectNetworkController(
      CourseFeedbackActivity instance, NetworkController networkController) {
    instance.networkController = networkController;
  }

  @InjectedFieldSignature("com.eltaro.almentor.ui.courses.CourseFeedbackActivity.progressHandler")
  public static void injectProgressHandler(
      CourseFeedbackActivity instance, ProgressHandler progressHandler) {
    instance.progressHandler = progressHandler;
  }

  @InjectedFieldSignature("com.eltaro.almentor.ui.courses.CourseFeedbackActivity.utils")
  public static void injectUtils(CourseFeedbackActivity instance, Utils utils) {
    instance.utils = utils;
  }
}
