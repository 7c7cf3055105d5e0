/*
 * Fills the injectable fields of a NotPurchasedCourseActivity from fifteen javax.inject Providers,
 * acting as its Dagger MembersInjector. The providers are captured once, through the constructor
 * or the static create factory, and are read only when injectMembers runs. Each injectMembers call
 * pulls a value from every provider with get() and passes it to a static setter. Two setters
 * belong to BaseBrightCoveActivity_MembersInjector and write superclass fields, while the setters
 * declared here assign the activity's own fields directly. Any static setter can also be called
 * alone to set a single field without building an injector.
 */
package com.eltaro.almentor.ui.courses;

import com.eltaro.almentor.controller.AuthController;
import com.eltaro.almentor.controller.CartController;
import com.eltaro.almentor.controller.CoursesController;
import com.eltaro.almentor.controller.MentorsController;
import com.eltaro.almentor.controller.NetworkController;
import com.eltaro.almentor.controller.SectionsController;
import com.eltaro.almentor.controller.VideoController;
import com.eltaro.almentor.controller.WishListController;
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

/**
 * Holds no state besides the final provider references, so one injector can serve any number of
 * activity instances; each injection calls get() on every provider again.
 */
public final class NotPurchasedCourseActivity_MembersInjector implements MembersInjector<NotPurchasedCourseActivity> {
  /**
   * Feeds the superclass's language switcher through BaseBrightCoveActivity_MembersInjector, not
   * the field of the same name declared on NotPurchasedCourseActivity.
   */
  private final Provider<LanguageSwitcher> languageSwitcherProvider;

  private final Provider<InAppReview> inAppReviewProvider;

  private final Provider<SectionsController> sectionsControllerProvider;

  private final Provider<CoursesController> coursesControllerProvider;

  private final Provider<VideoController> videoControllerProvider;

  private final Provider<WishListController> wishListControllerProvider;

  private final Provider<CartController> cartControllerProvider;

  private final Provider<MentorsController> mentorsControllerProvider;

  private final Provider<AuthController> authControllerProvider;

  private final Provider<NetworkController> networkControllerProvider;

  private final Provider<ActivityLauncher> launcherProvider;

  /**
   * A second provider of the same LanguageSwitcher type, kept separate because it targets the
   * activity's own languageSwitcher field; whether both yield the same object depends on their
   * bindings.
   */
  private final Provider<LanguageSwitcher> languageSwitcherProvider2;

  private final Provider<Utils> utilsProvider;

  private final Provider<DialogUtils> dialogUtilsProvider;

  private final Provider<ProgressHandler> progressHandlerProvider;

  public NotPurchasedCourseActivity_MembersInjector(
      Provider<LanguageSwitcher> languageSwitcherProvider,
      Provider<InAppReview> inAppReviewProvider,
      Provider<SectionsController> sectionsControllerProvider,
      Provider<CoursesController> coursesControllerProvider,
      Provider<VideoController> videoControllerProvider,
      Provider<WishListController> wishListControllerProvider,
      Provider<CartController> cartControllerProvider,
      Provider<MentorsController> mentorsControllerProvider,
      Provider<AuthController> authControllerProvider,
      Provider<NetworkController> networkControllerProvider,
      Provider<ActivityLauncher> launcherProvider,
      Provider<LanguageSwitcher> languageSwitcherProvider2, Provider<Utils> utilsProvider,
      Provider<DialogUtils> dialogUtilsProvider,
      Provider<ProgressHandler> progressHandlerProvider) {
    // Only stores the providers and calls no get(), so nothing is resolved until injection; a null
    // provider is not rejected here and only fails with a NullPointerException when injectMembers
    // calls get() on it.
    this.languageSwitcherProvider = languageSwitcherProvider;
    this.inAppReviewProvider = inAppReviewProvider;
    this.sectionsControllerProvider = sectionsControllerProvider;
    this.coursesControllerProvider = coursesControllerProvider;
    this.videoControllerProvider = videoControllerProvider;
    this.wishListControllerProvider = wishListControllerProvider;
    this.cartControllerProvider = cartControllerProvider;
    this.mentorsControllerProvider = mentorsControllerProvider;
    this.authControllerProvider = authControllerProvider;
    this.networkControllerProvider = networkControllerProvider;
    this.launcherProvider = launcherProvider;
    this.languageSwitcherProvider2 = languageSwitcherProvider2;
    this.utilsProvider = utilsProvider;
    this.dialogUtilsProvider = dialogUtilsProvider;
    this.progressHandlerProvider = progressHandlerProvider;
  }

  /**
   * Takes the same fifteen providers in the same order as the constructor. The two
   * LanguageSwitcher parameters share a type, so swapping them would still compile but would send
   * each value to the other field.
   */
  public static MembersInjector<NotPurchasedCourseActivity> create(
      Provider<LanguageSwitcher> languageSwitcherProvider,
      Provider<InAppReview> inAppReviewProvider,
      Provider<SectionsController> sectionsControllerProvider,
      Provider<CoursesController> coursesControllerProvider,
      Provider<VideoController> videoControllerProvider,
      Provider<WishListController> wishListControllerProvider,
      Provider<CartController> cartControllerProvider,
      Provider<MentorsController> mentorsControllerProvider,
      Provider<AuthController> authControllerProvider,
      Provider<NetworkController> networkControllerProvider,
      Provider<ActivityLauncher> launcherProvider,
      Provider<LanguageSwitcher> languageSwitcherProvider2, Provider<Utils> utilsProvider,
      Provider<DialogUtils> dialogUtilsProvider,
      Provider<ProgressHandler> progressHandlerProvider) {
    return new NotPurchasedCourseActivity_MembersInjector(languageSwitcherProvider, inAppReviewProvider, sectionsControllerProvider, coursesControllerProvider, videoControllerProvider, wishListControllerProvider, cartControllerProvider, mentorsControllerProvider, authControllerProvider, networkControllerProvider, launcherProvider, languageSwitcherProvider2, utilsProvider, dialogUtilsProvider, progressHandlerProvider);
  }

  /**
   * Sets the two superclass fields first, then the activity's own thirteen fields in declaration
   * order. Each get() runs just before its assignment, so if a provider throws partway through,
   * the fields before it are already set and the rest keep their previous values.
   */
  @Override
  public void injectMembers(NotPurchasedCourseActivity instance) {
    // Routed through the base class injector because these fields belong to the superclass.
    BaseBrightCoveActivity_MembersInjector.injectLanguageSwitcher(instance, languageSwitcherProvider.get());
    BaseBrightCoveActivity_MembersInjector.injectInAppReview(instance, inAppReviewProvider.get());
    injectSectionsController(instance, sectionsControllerProvider.get());
    injectCoursesController(instance, coursesControllerProvider.get());
    injectVideoController(instance, videoControllerProvider.get());
    injectWishListController(instance, wishListControllerProvider.get());
    injectCartController(instance, cartControllerProvider.get());
    injectMentorsController(instance, mentorsControllerProvider.get());
    injectAuthController(instance, authControllerProvider.get());
    injectNetworkController(instance, networkControllerProvider.get());
    injectLauncher(instance, launcherProvider.get());
    // Calls this class's own injectLanguageSwitcher, which writes
    // NotPurchasedCourseActivity.languageSwitcher, unlike the base class setter of the same name
    // used above.
    injectLanguageSwitcher(instance, languageSwitcherProvider2.get());
    injectUtils(instance, utilsProvider.get());
    injectDialogUtils(instance, dialogUtilsProvider.get());
    injectProgressHandler(instance, progressHandlerProvider.get());
  }

  /**
   * The annotation records the fully qualified field this method writes. Because the assignment is
   * direct, the field must be visible from this package and cannot be private.
   */
  @InjectedFieldSignature("com.eltaro.almentor.ui.courses.NotPurchasedCourseActivity.sectionsController")
  public static void injectSectionsController(NotPurchasedCourseActivity instance,
      SectionsController sectionsController) {
    instance.sectionsController = sectionsController;
  }

  /**
   * Plain field assignment with no null check; passing null leaves the field null.
   */
  @InjectedFieldSignature("com.eltaro.almentor.ui.courses.NotPurchasedCourseActivity.coursesController")
  public static void injectCoursesController(NotPurchasedCourseActivity instance,
      CoursesController coursesController) {
    instance.coursesController = coursesController;
  }

  /**
   * Like the other setters, this overwrites any value already in the field, so calling it again
   * replaces the earlier controller.
   */
  @InjectedFieldSignature("com.eltaro.almentor.ui.courses.NotPurchasedCourseActivity.videoController")
  public static void injectVideoController(NotPurchasedCourseActivity instance,
      VideoController videoController) {
    instance.videoController = videoController;
  }

  /**
   * Static and independent of provider state, so tests or other injectors can set this one field
   * without constructing the class.
   */
  @InjectedFieldSignature("com.eltaro.almentor.ui.courses.NotPurchasedCourseActivity.wishListController")
  public static void injectWishListController(NotPurchasedCourseActivity instance,
      WishListController wishListController) {
    instance.wishListController = wishListController;
  }

  /**
   * Writes only the activity's field; the passed controller is stored by reference.
   */
  @InjectedFieldSignature("com.eltaro.almentor.ui.courses.NotPurchasedCourseActivity.cartController")
  public static void injectCartController(NotPurchasedCourseActivity instance,
      CartController cartController) {
    instance.cartController = cartController;
  }

  /**
   * Same direct-assignment pattern; the field name in the annotation must match the field written
   * below.
   */
  @InjectedFieldSignature("com.eltaro.almentor.ui.courses.NotPurchasedCourseActivity.mentorsController")
  public static void injectMentorsController(NotPurchasedCourseActivity instance,
      MentorsController mentorsController) {
    instance.mentorsController = mentorsController;
  }

  /**
   * Assigns the activity's authController field exactly as given.
   */
  @InjectedFieldSignature("com.eltaro.almentor.ui.courses.NotPurchasedCourseActivity.authController")
  public static void injectAuthController(NotPurchasedCourseActivity instance,
      AuthController authController) {
    instance.authController = authController;
  }

  /**
   * Sets the field that injectMembers fills from networkControllerProvider.
   */
  @InjectedFieldSignature("com.eltaro.almentor.ui.courses.NotPurchasedCourseActivity.networkController")
  public static void injectNetworkController(NotPurchasedCourseActivity instance,
      NetworkController networkController) {
    instance.networkController = networkController;
  }

  /**
   * Receives the value from launcherProvider; the field and parameter are named launcher, not
   * after the ActivityLauncher type.
   */
  @InjectedFieldSignature("com.eltaro.almentor.ui.courses.NotPurchasedCourseActivity.launcher")
  public static void injectLauncher(NotPurchasedCourseActivity instance,
      ActivityLauncher launcher) {
    instance.launcher = launcher;
  }

  /**
   * Shares its name with the base class setter but writes the field declared on
   * NotPurchasedCourseActivity; it is fed from languageSwitcherProvider2.
   */
  @InjectedFieldSignature("com.eltaro.almentor.ui.courses.NotPurchasedCourseActivity.languageSwitcher")
  public static void injectLanguageSwitcher(NotPurchasedCourseActivity instance,
      LanguageSwitcher languageSwitcher) {
    instance.languageSwitcher = languageSwitcher;
  }

  /**
   * Stores the Utils instance drawn from utilsProvider.
   */
  @InjectedFieldSignature("com.eltaro.almentor.ui.courses.NotPurchasedCourseActivity.utils")
  public static void injectUtils(NotPurchasedCourseActivity instance, Utils utils) {
    instance.utils = utils;
  }

  /**
   * Stores the DialogUtils instance drawn from dialogUtilsProvider.
   */
  @InjectedFieldSignature("com.eltaro.almentor.ui.courses.NotPurchasedCourseActivity.dialogUtils")
  public static void injectDialogUtils(NotPurchasedCourseActivity instance,
      DialogUtils dialogUtils) {
    instance.dialogUtils = dialogUtils;
  }

  /**
   * The last setter injectMembers runs, so once it returns every field this injector handles has
   * been assigned.
   */
  @InjectedFieldSignature("com.eltaro.almentor.ui.courses.NotPurchasedCourseActivity.progressHandler")
  public static void injectProgressHandler(NotPurchasedCourseActivity instance,
      ProgressHandler progressHandler) {
    instance.progressHandler = progressHandler;
  }
}
