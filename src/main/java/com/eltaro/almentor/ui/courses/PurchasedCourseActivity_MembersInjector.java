/*
 * Fills the @Inject fields of PurchasedCourseActivity from Dagger providers. The constructor and
 * create store one Provider per field without calling them. injectMembers first sets the two
 * fields declared on BaseBrightCoveActivity through that class's injector, then the eight fields
 * of this activity, calling get on each provider once per injection. Each static inject method
 * assigns a single field and can also be called on its own.
 */
package com.eltaro.almentor.ui.courses;

import com.eltaro.almentor.controller.AuthController;
import com.eltaro.almentor.controller.CoursesController;
import com.eltaro.almentor.controller.MentorsController;
import com.eltaro.almentor.controller.NetworkController;
import com.eltaro.almentor.controller.VideoController;
import com.eltaro.almentor.injection.BaseBrightCoveActivity_MembersInjector;
import com.eltaro.almentor.util.ActivityLauncher;
import com.eltaro.almentor.util.InAppReview;
import com.eltaro.almentor.util.LanguageSwitcher;
import com.eltaro.almentor.util.ProgressHandler;
import com.eltaro.almentor.util.Utils;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class PurchasedCourseActivity_MembersInjector implements MembersInjector<PurchasedCourseActivity> {
  /**
   * Providers for the two base-class fields, set through BaseBrightCoveActivity_MembersInjector.
   */
  private final Provider<LanguageSwitcher> languageSwitcherProvider;

  private final Provider<InAppReview> inAppReviewProvider;

  private final Provider<VideoController> videoControllerProvider;

  private final Provider<CoursesController> coursesControllerProvider;

  private final Provider<MentorsController> mentorsControllerProvider;

  private final Provider<AuthController> authControllerProvider;

  private final Provider<NetworkController> networkControllerProvider;

  private final Provider<ProgressHandler> progressHandlerProvider;

  private final Provider<ActivityLauncher> launcherProvider;

  private final Provider<Utils> utilsProvider;

  /**
   * Only stores the providers; no instance is requested until injectMembers runs.
   */
  public PurchasedCourseActivity_MembersInjector(
      Provider<LanguageSwitcher> languageSwitcherProvider,
      Provider<InAppReview> inAppReviewProvider,
      Provider<VideoController> videoControllerProvider,
      Provider<CoursesController> coursesControllerProvider,
      Provider<MentorsController> mentorsControllerProvider,
      Provider<AuthController> authControllerProvider,
      Provider<NetworkController> networkControllerProvider,
      Provider<ProgressHandler> progressHandlerProvider,
      Provider<ActivityLauncher> launcherProvider,
      Provider<Utils> utilsProvider) {
    this.languageSwitcherProvider = languageSwitcherProvider;
    this.inAppReviewProvider = inAppReviewProvider;
    this.videoControllerProvider = videoControllerProvider;
    this.coursesControllerProvider = coursesControllerProvider;
    this.mentorsControllerProvider = mentorsControllerProvider;
    this.authControllerProvider = authControllerProvider;
    this.networkControllerProvider = networkControllerProvider;
    this.progressHandlerProvider = progressHandlerProvider;
    this.launcherProvider = launcherProvider;
    this.utilsProvider = utilsProvider;
  }

  /**
   * Static factory that returns a new injector holding the given providers, the same as calling
   * the constructor.
   */
  public static MembersInjector<PurchasedCourseActivity> create(
      Provider<LanguageSwitcher> languageSwitcherProvider,
      Provider<InAppReview> inAppReviewProvider,
      Provider<VideoController> videoControllerProvider,
      Provider<CoursesController> coursesControllerProvider,
      Provider<MentorsController> mentorsControllerProvider,
      Provider<AuthController> authControllerProvider,
      Provider<NetworkController> networkControllerProvider,
      Provider<ProgressHandler> progressHandlerProvider,
      Provider<ActivityLauncher> launcherProvider,
      Provider<Utils> utilsProvider) {
    return new PurchasedCourseActivity_MembersInjector(languageSwitcherProvider, inAppReviewProvider, videoControllerProvider, coursesControllerProvider, mentorsControllerProvider, authControllerProvider, networkControllerProvider, progressHandlerProvider, launcherProvider, utilsProvider);
  }

  @Override
  public void injectMembers(PurchasedCourseActivity instance) {
    // Base-class fields are set before this class's own fields, so the superclass is filled first.
    BaseBrightCoveActivity_MembersInjector.injectLanguageSwitcher(instance, languageSwitcherProvider.get());
    BaseBrightCoveActivity_MembersInjector.injectInAppReview(instance, inAppReviewProvider.get());
    injectVideoController(instance, videoControllerProvider.get());
    injectCoursesController(instance, coursesControllerProvider.get());
    injectMentorsController(instance, mentorsControllerProvider.get());
    injectAuthController(instance, authControllerProvider.get());
    injectNetworkController(instance, networkControllerProvider.get());
    injectProgressHandler(instance, progressHandlerProvider.get());
    injectLauncher(instance, launcherProvider.get());
    injectUtils(instance, utilsProvider.get());
  }

  /**
   * Writes the package-private field directly, which needs this class to be in the activity's
   * package; the annotation names the field being set.
   */
  @InjectedFieldSignature("com.eltaro.almentor.ui.courses.PurchasedCourseActivity.videoController")
  public static void injectVideoController(PurchasedCourseActivity instance,
      VideoController videoController) {
    instance.videoController = videoController;
  }

  @InjectedFieldSignature("com.eltaro.almentor.ui.courses.PurchasedCourseActivity.coursesController")
  public static void injectCoursesController(PurchasedCourseActivity instance,
      CoursesController coursesController) {
    instance.coursesController = coursesController;
  }

  @InjectedFieldSignature("com.eltaro.almentor.ui.courses.PurchasedCourseActivity.mentorsController")
  public static void injectMentorsController(PurchasedCourseActivity instance,
      MentorsController mentorsController) {
    instance.mentorsController = mentorsController;
  }

  @InjectedFieldSignature("com.eltaro.almentor.ui.courses.PurchasedCourseActivity.authController")
  public static void injectAuthController(PurchasedCourseActivity instance,
      AuthController authController) {
    instance.authController = authController;
  }

  @InjectedFieldSignature("com.eltaro.almentor.ui.courses.PurchasedCourseActivity.networkController")
  public static void injectNetworkController(PurchasedCourseActivity instance,
      NetworkController networkController) {
    instance.networkController = networkController;
  }

  @InjectedFieldSignature("com.eltaro.almentor.ui.courses.PurchasedCourseActivity.progressHandler")
  public static void injectProgressHandler(PurchasedCourseActivity instance,
      ProgressHandler progressHandler) {
    instance.progressHandler = progressHandler;
  }

  @InjectedFieldSignature("com.eltaro.almentor.ui.courses.PurchasedCourseActivity.launcher")
  public static void injectLauncher(PurchasedCourseActivity instance, ActivityLauncher launcher) {
    instance.launcher = launcher;
  }

  @InjectedFieldSignature("com.eltaro.almentor.ui.courses.PurchasedCourseActivity.utils")
  public static void injectUtils(PurchasedCourseActivity instance, Utils utils) {
    instance.utils = utils;
  }
}
