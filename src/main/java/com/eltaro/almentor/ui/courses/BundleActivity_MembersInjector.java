/*
 * A Dagger MembersInjector that fills the @Inject fields of BundleActivity. It holds one Provider
 * per dependency, eleven in all, received by the constructor or by the static create factory.
 * injectMembers calls get() once on each provider and writes the result into the instance,
 * starting with BaseActivity's language switcher and then the activity's own fields. Each static
 * inject method sets a single field, so it can also be called on its own.
 */
package com.eltaro.almentor.ui.courses;

import com.eltaro.almentor.controller.AuthController;
import com.eltaro.almentor.controller.BundlesController;
import com.eltaro.almentor.controller.CartController;
import com.eltaro.almentor.controller.CoursesController;
import com.eltaro.almentor.controller.NetworkController;
import com.eltaro.almentor.controller.WishListController;
import com.eltaro.almentor.injection.BaseActivity_MembersInjector;
import com.eltaro.almentor.util.ActivityLauncher;
import com.eltaro.almentor.util.DialogUtils;
import com.eltaro.almentor.util.LanguageSwitcher;
import com.eltaro.almentor.util.ProgressHandler;
import com.eltaro.almentor.util.Utils;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Holds nothing but its providers, so one instance can inject any number of activities.
 */
public final class BundleActivity_MembersInjector implements MembersInjector<BundleActivity> {
  /**
   * Feeds the field declared in BaseActivity, which is set through BaseActivity_MembersInjector
   * rather than by a setter in this class.
   */
  private final Provider<LanguageSwitcher> languageSwitcherProvider;

  /**
   * Providers are kept rather than values, so each injectMembers call asks for a value again;
   * whether that is a new object depends on the binding's scope.
   */
  private final Provider<BundlesController> bundlesControllerProvider;

  private final Provider<CoursesController> coursesControllerProvider;

  private final Provider<WishListController> wishListControllerProvider;

  private final Provider<CartController> cartControllerProvider;

  private final Provider<AuthController> authControllerProvider;

  private final Provider<NetworkController> networkControllerProvider;

  private final Provider<ActivityLauncher> launcherProvider;

  private final Provider<Utils> utilsProvider;

  private final Provider<DialogUtils> dialogUtilsProvider;

  private final Provider<ProgressHandler> progressHandlerProvider;

  /**
   * Each provider is stored unchanged; none is called until injectMembers runs.
   */
  public BundleActivity_MembersInjector(
      Provider<LanguageSwitcher> languageSwitcherProvider,
      Provider<BundlesController> bundlesControllerProvider,
      Provider<CoursesController> coursesControllerProvider,
      Provider<WishListController> wishListControllerProvider,
      Provider<CartController> cartControllerProvider,
      Provider<AuthController> authControllerProvider,
      Provider<NetworkController> networkControllerProvider,
      Provider<ActivityLauncher> launcherProvider,
      Provider<Utils> utilsProvider,
      Provider<DialogUtils> dialogUtilsProvider,
      Provider<ProgressHandler> progressHandlerProvider) {
    this.languageSwitcherProvider = languageSwitcherProvider;
    this.bundlesControllerProvider = bundlesControllerProvider;
    this.coursesControllerProvider = coursesControllerProvider;
    this.wishListControllerProvider = wishListControllerProvider;
    this.cartControllerProvider = cartControllerProvider;
    this.authControllerProvider = authControllerProvider;
    this.networkControllerProvider = networkControllerProvider;
    this.launcherProvider = launcherProvider;
    this.utilsProvider = utilsProvider;
    this.dialogUtilsProvider = dialogUtilsProvider;
    this.progressHandlerProvider = progressHandlerProvider;
  }

  /**
   * Static factory that only forwards its arguments to the constructor in the same order.
   */
  public static MembersInjector<BundleActivity> create(
      Provider<LanguageSwitcher> languageSwitcherProvider,
      Provider<BundlesController> bundlesControllerProvider,
      Provider<CoursesController> coursesControllerProvider,
      Provider<WishListController> wishListControllerProvider,
      Provider<CartController> cartControllerProvider,
      Provider<AuthController> authControllerProvider,
      Provider<NetworkController> networkControllerProvider,
      Provider<ActivityLauncher> launcherProvider,
      Provider<Utils> utilsProvider,
      Provider<DialogUtils> dialogUtilsProvider,
      Provider<ProgressHandler> progressHandlerProvider) {
    return new BundleActivity_MembersInjector(languageSwitcherProvider, bundlesControllerProvider, coursesControllerProvider, wishListControllerProvider, cartControllerProvider, authControllerProvider, networkControllerProvider, launcherProvider, utilsProvider, dialogUtilsProvider, progressHandlerProvider);
  }

  @Override
  public void injectMembers(BundleActivity instance) {
    // Delegates to the base injector because languageSwitcher belongs to BaseActivity.
    BaseActivity_MembersInjector.injectLanguageSwitcher(instance, languageSwitcherProvider.get());
    injectBundlesController(instance, bundlesControllerProvider.get());
    injectCoursesController(instance, coursesControllerProvider.get());
    injectWishListController(instance, wishListControllerProvider.get());
    injectCartController(instance, cartControllerProvider.get());
    injectAuthController(instance, authControllerProvider.get());
    injectNetworkController(instance, networkControllerProvider.get());
    injectLauncher(instance, launcherProvider.get());
    injectUtils(instance, utilsProvider.get());
    injectDialogUtils(instance, dialogUtilsProvider.get());
    injectProgressHandler(instance, progressHandlerProvider.get());
  }

  /**
   * Each setter writes the field directly, which needs the field to be non-private and this class
   * to share its package; making a field private would break these setters. The annotation records
   * the fully qualified name of the field it fills.
   */
  @InjectedFieldSignature("com.eltaro.almentor.ui.courses.BundleActivity.bundlesController")
  public static void injectBundlesController(BundleActivity instance,
      BundlesController bundlesController) {
    instance.bundlesController = bundlesController;
  }

  @InjectedFieldSignature("com.eltaro.almentor.ui.courses.BundleActivity.coursesController")
  public static void injectCoursesController(BundleActivity instance,
      CoursesController coursesController) {
    instance.coursesController = coursesController;
  }

  @InjectedFieldSignature("com.eltaro.almentor.ui.courses.BundleActivity.wishListController")
  public static void injectWishListController(BundleActivity instance,
      WishListController wishListController) {
    instance.wishListController = wishListController;
  }

  @InjectedFieldSignature("com.eltaro.almentor.ui.courses.BundleActivity.cartController")
  public static void injectCartController(BundleActivity instance,
      CartController cartController) {
    instance.cartController = cartController;
  }

  @InjectedFieldSignature("com.eltaro.almentor.ui.courses.BundleActivity.authController")
  public static void injectAuthController(BundleActivity instance,
      AuthController authController) {
    instance.authController = authController;
  }

  @InjectedFieldSignature("com.eltaro.almentor.ui.courses.BundleActivity.networkController")
  public static void injectNetworkController(BundleActivity instance,
      NetworkController networkController) {
    instance.networkController = networkController;
  }

  /**
   * Same direct write; this is the launcher the activity uses to open checkout, account and course
   * screens.
   */
  @InjectedFieldSignature("com.eltaro.almentor.ui.courses.BundleActivity.launcher")
  public static void injectLauncher(BundleActivity instance, ActivityLauncher launcher) {
    instance.launcher = launcher;
  }

  @InjectedFieldSignature("com.eltaro.almentor.ui.courses.BundleActivity.utils")
  public static void injectUtils(BundleActivity instance, Utils utils) {
    instance.utils = utils;
  }

  @InjectedFieldSignature("com.eltaro.almentor.ui.courses.BundleActivity.dialogUtils")
  public static void injectDialogUtils(BundleActivity instance, DialogUtils dialogUtils) {
    instance.dialogUtils = dialogUtils;
  }

  /**
   * Last field set by injectMembers; the activity uses it to show and hide its loading progress.
   */
  @InjectedFieldSignature("com.eltaro.almentor.ui.courses.BundleActivity.progressHandler")
  public static void injectProgressHandler(BundleActivity instance,
      ProgressHandler progressHandler) {
    instance.progressHandler = progressHandler;
  }
}
