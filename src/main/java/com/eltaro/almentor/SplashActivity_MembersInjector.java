/*
 * Fills the dependency fields of a SplashActivity from twelve Dagger Providers, one per
 * dependency. An instance holds the providers without resolving them. Each injectMembers call asks
 * every provider for a value and stores it in the activity. The language switcher lives on the
 * base activity and is written through BaseActivity_MembersInjector. The other eleven fields are
 * set by this class's static helpers, which can also be called one at a time to set a single
 * field.
 */
package com.eltaro.almentor;

import com.eltaro.almentor.controller.AuthController;
import com.eltaro.almentor.controller.BundlesController;
import com.eltaro.almentor.controller.CategoriesController;
import com.eltaro.almentor.controller.ContentfulController;
import com.eltaro.almentor.controller.CoursesController;
import com.eltaro.almentor.controller.MentorsController;
import com.eltaro.almentor.controller.NetworkController;
import com.eltaro.almentor.controller.PartnersController;
import com.eltaro.almentor.controller.TalksController;
import com.eltaro.almentor.injection.BaseActivity_MembersInjector;
import com.eltaro.almentor.util.ActivityLauncher;
import com.eltaro.almentor.util.LanguageSwitcher;
import com.eltaro.almentor.util.Utils;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Typed to SplashActivity, so Dagger uses it only for that class; a subclass with its own injected
 * fields would need its own injector.
 */
public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  /**
   * The only provider whose value goes to a field declared on the base activity instead of on
   * SplashActivity itself.
   */
  private final Provider<LanguageSwitcher> languageSwitcherProvider;

  private final Provider<ContentfulController> contentfulControllerProvider;

  private final Provider<CategoriesController> categoriesControllerProvider;

  private final Provider<TalksController> talksControllerProvider;

  private final Provider<CoursesController> coursesControllerProvider;

  private final Provider<BundlesController> bundlesControllerProvider;

  private final Provider<MentorsController> mentorsControllerProvider;

  private final Provider<PartnersController> partnersControllerProvider;

  private final Provider<AuthController> authControllerProvider;

  private final Provider<ActivityLauncher> launcherProvider;

  private final Provider<NetworkController> networkControllerProvider;

  private final Provider<Utils> utilsProvider;

  /**
   * Only stores the providers; no get() runs here, so nothing is built until injectMembers is
   * called.
   */
  public SplashActivity_MembersInjector(
      Provider<LanguageSwitcher> languageSwitcherProvider,
      Provider<ContentfulController> contentfulControllerProvider,
      Provider<CategoriesController> categoriesControllerProvider,
      Provider<TalksController> talksControllerProvider,
      Provider<CoursesController> coursesControllerProvider,
      Provider<BundlesController> bundlesControllerProvider,
      Provider<MentorsController> mentorsControllerProvider,
      Provider<PartnersController> partnersControllerProvider,
      Provider<AuthController> authControllerProvider,
      Provider<ActivityLauncher> launcherProvider,
      Provider<NetworkController> networkControllerProvider,
      Provider<Utils> utilsProvider) {
    this.languageSwitcherProvider = languageSwitcherProvider;
    this.contentfulControllerProvider = contentfulControllerProvider;
    this.categoriesControllerProvider = categoriesControllerProvider;
    this.talksControllerProvider = talksControllerProvider;
    this.coursesControllerProvider = coursesControllerProvider;
    this.bundlesControllerProvider = bundlesControllerProvider;
    this.mentorsControllerProvider = mentorsControllerProvider;
    this.partnersControllerProvider = partnersControllerProvider;
    this.authControllerProvider = authControllerProvider;
    this.launcherProvider = launcherProvider;
    this.networkControllerProvider = networkControllerProvider;
    this.utilsProvider = utilsProvider;
  }

  /**
   * Static factory that does the same as the constructor. Every parameter has a distinct Provider
   * type, so swapping two arguments fails to compile instead of wiring the wrong dependency.
   */
  public static MembersInjector<SplashActivity> create(
      Provider<LanguageSwitcher> languageSwitcherProvider,
      Provider<ContentfulController> contentfulControllerProvider,
      Provider<CategoriesController> categoriesControllerProvider,
      Provider<TalksController> talksControllerProvider,
      Provider<CoursesController> coursesControllerProvider,
      Provider<BundlesController> bundlesControllerProvider,
      Provider<MentorsController> mentorsControllerProvider,
      Provider<PartnersController> partnersControllerProvider,
      Provider<AuthController> authControllerProvider,
      Provider<ActivityLauncher> launcherProvider,
      Provider<NetworkController> networkControllerProvider,
      Provider<Utils> utilsProvider) {
    return new SplashActivity_MembersInjector(
        languageSwitcherProvider,
        contentfulControllerProvider,
        categoriesControllerProvider,
        talksControllerProvider,
        coursesControllerProvider,
        bundlesControllerProvider,
        mentorsControllerProvider,
        partnersControllerProvider,
        authControllerProvider,
        launcherProvider,
        networkControllerProvider,
        utilsProvider);
  }

  /**
   * Each call fetches all twelve values again and overwrites the fields. Calling it twice on one
   * activity therefore gives fresh values or the same ones, depending on how each provider is
   * scoped.
   */
  @Override
  public void injectMembers(SplashActivity instance) {
    // The base class field is set first, then the SplashActivity fields in the order of the
    // constructor parameters; each provider's get() runs in exactly this order.
    BaseActivity_MembersInjector.injectLanguageSwitcher(instance, languageSwitcherProvider.get());
    injectContentfulController(instance, contentfulControllerProvider.get());
    injectCategoriesController(instance, categoriesControllerProvider.get());
    injectTalksController(instance, talksControllerProvider.get());
    injectCoursesController(instance, coursesControllerProvider.get());
    injectBundlesController(instance, bundlesControllerProvider.get());
    injectMentorsController(instance, mentorsControllerProvider.get());
    injectPartnersController(instance, partnersControllerProvider.get());
    injectAuthController(instance, authControllerProvider.get());
    injectLauncher(instance, launcherProvider.get());
    injectNetworkController(instance, networkControllerProvider.get());
    injectUtils(instance, utilsProvider.get());
  }

  /**
   * Writes straight to a field SplashActivity leaves visible to this package. The annotation names
   * the target field, so renaming the field on SplashActivity requires matching changes here.
   */
  @InjectedFieldSignature("com.eltaro.almentor.SplashActivity.contentfulController")
  public static void injectContentfulController(SplashActivity instance,
      ContentfulController contentfulController) {
    instance.contentfulController = contentfulController;
  }

  @InjectedFieldSignature("com.eltaro.almentor.SplashActivity.categoriesController")
  public static void injectCategoriesController(SplashActivity instance,
      CategoriesController categoriesController) {
    instance.categoriesController = categoriesController;
  }

  @InjectedFieldSignature("com.eltaro.almentor.SplashActivity.talksController")
  public static void injectTalksController(SplashActivity instance,
      TalksController talksController) {
    instance.talksController = talksController;
  }

  @InjectedFieldSignature("com.eltaro.almentor.SplashActivity.coursesController")
  public static void injectCoursesController(SplashActivity instance,
      CoursesController coursesController) {
    instance.coursesController = coursesController;
  }

  @InjectedFieldSignature("com.eltaro.almentor.SplashActivity.bundlesController")
  public static void injectBundlesController(SplashActivity instance,
      BundlesController bundlesController) {
    instance.bundlesController = bundlesController;
  }

  @InjectedFieldSignature("com.eltaro.almentor.SplashActivity.mentorsController")
  public static void injectMentorsController(SplashActivity instance,
      MentorsController mentorsController) {
    instance.mentorsController = mentorsController;
  }

  @InjectedFieldSignature("com.eltaro.almentor.SplashActivity.partnersController")
  public static void injectPartnersController(SplashActivity instance,
      PartnersController partnersController) {
    instance.partnersController = partnersController;
  }

  /**
   * Sets the same kind of AuthController that AuthController itself uses to fan out login and
   * profile callbacks.
   */
  @InjectedFieldSignature("com.eltaro.almentor.SplashActivity.authController")
  public static void injectAuthController(SplashActivity instance,
      AuthController authController) {
    instance.authController = authController;
  }

  /**
   * The ActivityLauncher field is named plain "launcher", hence this helper's shorter name.
   */
  @InjectedFieldSignature("com.eltaro.almentor.SplashActivity.launcher")
  public static void injectLauncher(SplashActivity instance, ActivityLauncher launcher) {
    instance.launcher = launcher;
  }

  @InjectedFieldSignature("com.eltaro.almentor.SplashActivity.networkController")
  public static void injectNetworkController(SplashActivity instance,
      NetworkController networkController) {
    instance.networkController = networkController;
  }

  /**
   * Last helper called by injectMembers, so once it returns every field listed above has been
   * assigned.
   */
  @InjectedFieldSignature("com.eltaro.almentor.SplashActivity.utils")
  public static void injectUtils(SplashActivity instance, Utils utils) {
    instance.utils = utils;
  }
}
