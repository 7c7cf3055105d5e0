/*
 * Fills the injected fields of MainActivity from eleven providers passed in at construction.
 * injectMembers first sets the two fields handled by BaseBrightCoveActivity_MembersInjector, then
 * the nine fields of MainActivity itself, each through a static setter that writes one field.
 * Callers build an instance with create, which only forwards its arguments to the constructor, so
 * both take the providers in the same order.
 */
package com.eltaro.almentor;

import com.eltaro.almentor.controller.AuthController;
import com.eltaro.almentor.controller.BundlesController;
import com.eltaro.almentor.controller.ContentfulController;
import com.eltaro.almentor.controller.CoursesController;
import com.eltaro.almentor.controller.NetworkController;
import com.eltaro.almentor.injection.BaseBrightCoveActivity_MembersInjector;
import com.eltaro.almentor.util.ActivityLauncher;
import com.eltaro.almentor.util.DialogUtils;
import com.eltaro.almentor.util.InAppReview;
import com.eltaro.almentor.util.LanguageSwitcher;
import com.eltaro.almentor.util.ProgressHandler;
import com.eltaro.almentor.util.Utils;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  /**
   * The first two providers serve fields set through the base activity's injector rather than
   * through setters in this class.
   */
  private final Provider<LanguageSwitcher> languageSwitcherProvider;

  private final Provider<InAppReview> inAppReviewProvider;

  private final Provider<ContentfulController> contentfulControllerProvider;

  private final Provider<AuthController> authControllerProvider;

  private final Provider<CoursesController> coursesControllerProvider;

  private final Provider<BundlesController> bundlesControllerProvider;

  private final Provider<NetworkController> networkControllerProvider;

  private final Provider<ActivityLauncher> launcherProvider;

  private final Provider<Utils> utilsProvider;

  private final Provider<DialogUtils> dialogUtilsProvider;

  private final Provider<ProgressHandler> progressHandlerProvider;

  /**
   * Stores the providers without calling them; no value is requested until injectMembers runs, and
   * null providers are not rejected here.
   */
  public MainActivity_MembersInjector(
      Provider<LanguageSwitcher> languageSwitcherProvider,
      Provider<InAppReview> inAppReviewProvider,
      Provider<ContentfulController> contentfulControllerProvider,
      Provider<AuthController> authControllerProvider,
      Provider<CoursesController> coursesControllerProvider,
      Provider<BundlesController> bundlesControllerProvider,
      Provider<NetworkController> networkControllerProvider,
      Provider<ActivityLauncher> launcherProvider, Provider<Utils> utilsProvider,
      Provider<DialogUtils> dialogUtilsProvider,
      Provider<ProgressHandler> progressHandlerProvider) {
    this.languageSwitcherProvider = languageSwitcherProvider;
    this.inAppReviewProvider = inAppReviewProvider;
    this.contentfulControllerProvider = contentfulControllerProvider;
    this.authControllerProvider = authControllerProvider;
    this.coursesControllerProvider = coursesControllerProvider;
    this.bundlesControllerProvider = bundlesControllerProvider;
    this.networkControllerProvider = networkControllerProvider;
    this.launcherProvider = launcherProvider;
    this.utilsProvider = utilsProvider;
    this.dialogUtilsProvider = dialogUtilsProvider;
    this.progressHandlerProvider = progressHandlerProvider;
  }

  /**
   * Because every parameter has a distinct Provider type, passing arguments in the wrong order
   * fails to compile rather than injecting the wrong object.
   */
  public static MembersInjector<MainActivity> create(
      Provider<LanguageSwitcher> languageSwitcherProvider,
      Provider<InAppReview> inAppReviewProvider,
      Provider<ContentfulController> contentfulControllerProvider,
      Provider<AuthController> authControllerProvider,
      Provider<CoursesController> coursesControllerProvider,
      Provider<BundlesController> bundlesControllerProvider,
      Provider<NetworkController> networkControllerProvider,
      Provider<ActivityLauncher> launcherProvider, Provider<Utils> utilsProvider,
      Provider<DialogUtils> dialogUtilsProvider,
      Provider<ProgressHandler> progressHandlerProvider) {
    return new MainActivity_MembersInjector(languageSwitcherProvider, inAppReviewProvider, contentfulControllerProvider, authControllerProvider, coursesControllerProvider, bundlesControllerProvider, networkControllerProvider, launcherProvider, utilsProvider, dialogUtilsProvider, progressHandlerProvider);
  }

  /**
   * Requests one value from each provider per call, so injecting a new activity instance asks the
   * providers again; whether that yields new objects depends on their bindings.
   */
  @Override
  public void injectMembers(MainActivity instance) {
    // Base-class fields are assigned before MainActivity's own. All eleven values are set by the
    // time this method returns, so MainActivity code may rely on them only after injection has
    // run.
    BaseBrightCoveActivity_MembersInjector.injectLanguageSwitcher(instance, languageSwitcherProvider.get());
    BaseBrightCoveActivity_MembersInjector.injectInAppReview(instance, inAppReviewProvider.get());
    injectContentfulController(instance, contentfulControllerProvider.get());
    injectAuthController(instance, authControllerProvider.get());
    injectCoursesController(instance, coursesControllerProvider.get());
    injectBundlesController(instance, bundlesControllerProvider.get());
    injectNetworkController(instance, networkControllerProvider.get());
    injectLauncher(instance, launcherProvider.get());
    injectUtils(instance, utilsProvider.get());
    injectDialogUtils(instance, dialogUtilsProvider.get());
    injectProgressHandler(instance, progressHandlerProvider.get());
  }

  /**
   * Each setter is public and static, so a single field can be set alone, for example in a test,
   * without building the whole injector. The annotation names the fully qualified field that the
   * setter writes.
   */
  @InjectedFieldSignature("com.eltaro.almentor.MainActivity.contentfulController")
  public static void injectContentfulController(MainActivity instance,
      ContentfulController contentfulController) {
    instance.contentfulController = contentfulController;
  }

  @InjectedFieldSignature("com.eltaro.almentor.MainActivity.authController")
  public static void injectAuthController(MainActivity instance, AuthController authController) {
    instance.authController = authController;
  }

  @InjectedFieldSignature("com.eltaro.almentor.MainActivity.coursesController")
  public static void injectCoursesController(MainActivity instance,
      CoursesController coursesController) {
    instance.coursesController = coursesController;
  }

  @InjectedFieldSignature("com.eltaro.almentor.MainActivity.bundlesController")
  public static void injectBundlesController(MainActivity instance,
      BundlesController bundlesController) {
    instance.bundlesController = bundlesController;
  }

  @InjectedFieldSignature("com.eltaro.almentor.MainActivity.networkController")
  public static void injectNetworkController(MainActivity instance,
      NetworkController networkController) {
    instance.networkController = networkController;
  }

  @InjectedFieldSignature("com.eltaro.almentor.MainActivity.launcher")
  public static void injectLauncher(MainActivity instance, ActivityLauncher launcher) {
    instance.launcher = launcher;
  }

  @InjectedFieldSignature("com.eltaro.almentor.MainActivity.utils")
  public static void injectUtils(MainActivity instance, Utils utils) {
    instance.utils = utils;
  }

  @InjectedFieldSignature("com.eltaro.almentor.MainActivity.dialogUtils")
  public static void injectDialogUtils(MainActivity instance, DialogUtils dialogUtils) {
    instance.dialogUtils = dialogUtils;
  }

  /**
   * Last setter called by injectMembers, so progressHandler is the final field to become non-null
   * during injection.
   */
  @InjectedFieldSignature("com.eltaro.almentor.MainActivity.progressHandler")
  public static void injectProgressHandler(MainActivity instance,
      ProgressHandler progressHandler) {
    instance.progressHandler = progressHandler;
  }
}
