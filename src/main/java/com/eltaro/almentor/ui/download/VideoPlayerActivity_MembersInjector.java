/*
 * Supplies a VideoPlayerActivity with its seven injected dependencies by taking one value from
 * each stored Provider and writing it straight into the activity's fields. Two of them, the
 * language switcher and in-app review, belong to the base Brightcove activity and are set through
 * that class's own injector. The static methods here set the other five. The constructor and
 * create only store providers, and no value is fetched until injectMembers runs, which fetches all
 * seven again on every call.
 */
package com.eltaro.almentor.ui.download;

import com.eltaro.almentor.controller.AuthController;
import com.eltaro.almentor.controller.CoursesController;
import com.eltaro.almentor.controller.NetworkController;
import com.eltaro.almentor.injection.BaseBrightCoveActivity_MembersInjector;
import com.eltaro.almentor.util.ActivityLauncher;
import com.eltaro.almentor.util.InAppReview;
import com.eltaro.almentor.util.LanguageSwitcher;
import com.eltaro.almentor.util.Utils;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class VideoPlayerActivity_MembersInjector implements MembersInjector<VideoPlayerActivity> {
  private final Provider<LanguageSwitcher> languageSwitcherProvider;

  private final Provider<InAppReview> inAppReviewProvider;

  private final Provider<CoursesController> coursesControllerProvider;

  private final Provider<AuthController> authControllerProvider;

  private final Provider<NetworkController> networkControllerProvider;

  private final Provider<ActivityLauncher> launcherProvider;

  private final Provider<Utils> utilsProvider;

  /**
   * Only stores the providers and requests nothing from them, so building the injector creates
   * none of the dependencies.
   */
  public VideoPlayerActivity_MembersInjector(Provider<LanguageSwitcher> languageSwitcherProvider,
      Provider<InAppReview> inAppReviewProvider,
      Provider<CoursesController> coursesControllerProvider,
      Provider<AuthController> authControllerProvider,
      Provider<NetworkController> networkControllerProvider,
      Provider<ActivityLauncher> launcherProvider, Provider<Utils> utilsProvider) {
    this.languageSwitcherProvider = languageSwitcherProvider;
    this.inAppReviewProvider = inAppReviewProvider;
    this.coursesControllerProvider = coursesControllerProvider;
    this.authControllerProvider = authControllerProvider;
    this.networkControllerProvider = networkControllerProvider;
    this.launcherProvider = launcherProvider;
    this.utilsProvider = utilsProvider;
  }

  /**
   * Static factory that takes the same parameter order as the constructor and returns the injector
   * typed as a MembersInjector.
   */
  public static MembersInjector<VideoPlayerActivity> create(
      Provider<LanguageSwitcher> languageSwitcherProvider,
      Provider<InAppReview> inAppReviewProvider,
      Provider<CoursesController> coursesControllerProvider,
      Provider<AuthController> authControllerProvider,
      Provider<NetworkController> networkControllerProvider,
      Provider<ActivityLauncher> launcherProvider, Provider<Utils> utilsProvider) {
    return new VideoPlayerActivity_MembersInjector(languageSwitcherProvider, inAppReviewProvider, coursesControllerProvider, authControllerProvider, networkControllerProvider, launcherProvider, utilsProvider);
  }

  @Override
  public void injectMembers(VideoPlayerActivity instance) {
    // Fields declared on the base Brightcove activity are filled through that class's injector,
    // before the five fields the activity declares itself.
    BaseBrightCoveActivity_MembersInjector.injectLanguageSwitcher(instance, languageSwitcherProvider.get());
    BaseBrightCoveActivity_MembersInjector.injectInAppReview(instance, inAppReviewProvider.get());
    injectCoursesController(instance, coursesControllerProvider.get());
    injectAuthController(instance, authControllerProvider.get());
    injectNetworkController(instance, networkControllerProvider.get());
    injectLauncher(instance, launcherProvider.get());
    // utils is the last field set, so once this returns every injected field, base ones included,
    // holds whatever its provider returned.
    injectUtils(instance, utilsProvider.get());
  }

  /**
   * Each static inject method writes one field directly, so the target field must not be private
   * in VideoPlayerActivity. The annotation records which field the method fills.
   */
  @InjectedFieldSignature("com.eltaro.almentor.ui.download.VideoPlayerActivity.coursesController")
  public static void injectCoursesController(VideoPlayerActivity instance,
      CoursesController coursesController) {
    instance.coursesController = coursesController;
  }

  @InjectedFieldSignature("com.eltaro.almentor.ui.download.VideoPlayerActivity.authController")
  public static void injectAuthController(VideoPlayerActivity instance,
      AuthController authController) {
    instance.authController = authController;
  }

  @InjectedFieldSignature("com.eltaro.almentor.ui.download.VideoPlayerActivity.networkController")
  public static void injectNetworkController(VideoPlayerActivity instance,
      NetworkController networkController) {
    instance.networkController = networkController;
  }

  @InjectedFieldSignature("com.eltaro.almentor.ui.download.VideoPlayerActivity.launcher")
  public static void injectLauncher(VideoPlayerActivity instance, ActivityLauncher launcher) {
    instance.launcher = launcher;
  }

  @InjectedFieldSignature("com.eltaro.almentor.ui.download.VideoPlayerActivity.utils")
  public static void injectUtils(VideoPlayerActivity instance, Utils utils) {
    instance.utils = utils;
  }
}
