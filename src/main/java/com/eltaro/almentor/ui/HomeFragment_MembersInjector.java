/*
 * Fills the dependency fields of a HomeFragment from eleven providers. `create` is a static
 * factory that builds the same injector as the constructor. `injectMembers` asks each provider for
 * a value and hands it to a setter. The language switcher goes through the base fragment's
 * injector, because that field belongs to BaseFragment. The other ten values are written by this
 * class's static setters, one field each. Whether a provider returns a shared or a fresh object
 * depends on that provider.
 */
package com.eltaro.almentor.ui;

import com.eltaro.almentor.controller.AuthController;
import com.eltaro.almentor.controller.BundlesController;
import com.eltaro.almentor.controller.ContentfulController;
import com.eltaro.almentor.controller.CoursesController;
import com.eltaro.almentor.controller.MentorsController;
import com.eltaro.almentor.controller.NetworkController;
import com.eltaro.almentor.controller.TalksController;
import com.eltaro.almentor.injection.BaseFragment_MembersInjector;
import com.eltaro.almentor.util.ActivityLauncher;
import com.eltaro.almentor.util.LanguageSwitcher;
import com.eltaro.almentor.util.ProgressHandler;
import com.eltaro.almentor.util.Utils;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
  /**
   * Each provider is final and set once, but it is queried again on every `injectMembers` call, so
   * injecting two fragments calls each provider's `get()` twice.
   */
  private final Provider<LanguageSwitcher> languageSwitcherProvider;

  private final Provider<ContentfulController> contentfulControllerProvider;

  private final Provider<TalksController> talksControllerProvider;

  private final Provider<CoursesController> coursesControllerProvider;

  private final Provider<BundlesController> bundlesControllerProvider;

  private final Provider<MentorsController> mentorsControllerProvider;

  private final Provider<AuthController> authControllerProvider;

  private final Provider<ActivityLauncher> launcherProvider;

  private final Provider<Utils> utilsProvider;

  private final Provider<NetworkController> networkControllerProvider;

  private final Provider<ProgressHandler> progressHandlerProvider;

  /**
   * Stores the providers without null checks. A null provider only fails later, with a
   * NullPointerException, when `injectMembers` calls `get()` on it.
   */
  public HomeFragment_MembersInjector(
      Provider<LanguageSwitcher> languageSwitcherProvider,
      Provider<ContentfulController> contentfulControllerProvider,
      Provider<TalksController> talksControllerProvider,
      Provider<CoursesController> coursesControllerProvider,
      Provider<BundlesController> bundlesControllerProvider,
      Provider<MentorsController> mentorsControllerProvider,
      Provider<AuthController> authControllerProvider,
      Provider<ActivityLauncher> launcherProvider,
      Provider<Utils> utilsProvider,
      Provider<NetworkController> networkControllerProvider,
      Provider<ProgressHandler> progressHandlerProvider) {
    this.languageSwitcherProvider = languageSwitcherProvider;
    this.contentfulControllerProvider = contentfulControllerProvider;
    this.talksControllerProvider = talksControllerProvider;
    this.coursesControllerProvider = coursesControllerProvider;
    this.bundlesControllerProvider = bundlesControllerProvider;
    this.mentorsControllerProvider = mentorsControllerProvider;
    this.authControllerProvider = authControllerProvider;
    this.launcherProvider = launcherProvider;
    this.utilsProvider = utilsProvider;
    this.networkControllerProvider = networkControllerProvider;
    this.progressHandlerProvider = progressHandlerProvider;
  }

  /**
   * Arguments are positional and match the constructor's order. Every parameter has a distinct
   * generic type, so the compiler rejects a swapped pair.
   */
  public static MembersInjector<HomeFragment> create(
      Provider<LanguageSwitcher> languageSwitcherProvider,
      Provider<ContentfulController> contentfulControllerProvider,
      Provider<TalksController> talksControllerProvider,
      Provider<CoursesController> coursesControllerProvider,
      Provider<BundlesController> bundlesControllerProvider,
      Provider<MentorsController> mentorsControllerProvider,
      Provider<AuthController> authControllerProvider,
      Provider<ActivityLauncher> launcherProvider,
      Provider<Utils> utilsProvider,
      Provider<NetworkController> networkControllerProvider,
      Provider<ProgressHandler> progressHandlerProvider) {
    return new HomeFragment_MembersInjector(languageSwitcherProvider, contentfulControllerProvider, talksControllerProvider, coursesControllerProvider, bundlesControllerProvider, mentorsControllerProvider, authControllerProvider, launcherProvider, utilsProvider, networkControllerProvider, progressHandlerProvider);
  }

  @Override
  public void injectMembers(HomeFragment instance) {
    // The base-class field is written first, by BaseFragment's own injector. This keeps the
    // subclass injector from touching a field it does not declare.
    BaseFragment_MembersInjector.injectLanguageSwitcher(instance, languageSwitcherProvider.get());
    // The remaining fields are plain assignments with no side effects, so their order does not
    // change the result. Adding a field means adding a provider, a constructor and create
    // parameter, and a line here.
    injectContentfulController(instance, contentfulControllerProvider.get());
    injectTalksController(instance, talksControllerProvider.get());
    injectCoursesController(instance, coursesControllerProvider.get());
    injectBundlesController(instance, bundlesControllerProvider.get());
    injectMentorsController(instance, mentorsControllerProvider.get());
    injectAuthController(instance, authControllerProvider.get());
    injectLauncher(instance, launcherProvider.get());
    injectUtils(instance, utilsProvider.get());
    injectNetworkController(instance, networkControllerProvider.get());
    injectProgressHandler(instance, progressHandlerProvider.get());
  }

  /**
   * The annotation records the exact field each static setter writes. Because the setters are
   * public and static, one field can be set on its own without building the whole injector.
   */
  @InjectedFieldSignature("com.eltaro.almentor.ui.HomeFragment.contentfulController")
  public static void injectContentfulController(HomeFragment instance,
      ContentfulController contentfulController) {
    // Direct field write with no null check: passing null leaves the field null, and an earlier
    // value is overwritten.
    instance.contentfulController = contentfulController;
  }

  @InjectedFieldSignature("com.eltaro.almentor.ui.HomeFragment.talksController")
  public static void injectTalksController(HomeFragment instance,
      TalksController talksController) {
    instance.talksController = talksController;
  }

  @InjectedFieldSignature("com.eltaro.almentor.ui.HomeFragment.coursesController")
  public static void injectCoursesController(HomeFragment instance,
      CoursesController coursesController) {
    instance.coursesController = coursesController;
  }

  @InjectedFieldSignature("com.eltaro.almentor.ui.HomeFragment.bundlesController")
  public static void injectBundlesController(HomeFragment instance,
      BundlesController bundlesController) {
    instance.bundlesController = bundlesController;
  }

  @InjectedFieldSignature("com.eltaro.almentor.ui.HomeFragment.mentorsController")
  public static void injectMentorsController(HomeFragment instance,
      MentorsController mentorsController) {
    instance.mentorsController = mentorsController;
  }

  @InjectedFieldSignature("com.eltaro.almentor.ui.HomeFragment.authController")
  public static void injectAuthController(HomeFragment instance,
      AuthController authController) {
    instance.authController = authController;
  }

  /**
   * Same pattern as the controllers: assigns the launcher field directly, so that field must not
   * be private.
   */
  @InjectedFieldSignature("com.eltaro.almentor.ui.HomeFragment.launcher")
  public static void injectLauncher(HomeFragment instance, ActivityLauncher launcher) {
    instance.launcher = launcher;
  }

  @InjectedFieldSignature("com.eltaro.almentor.ui.HomeFragment.utils")
  public static void injectUtils(HomeFragment instance, Utils utils) {
    // Overwrites any utils object already in the field; nothing here guards against injecting
    // twice.
    instance.utils = utils;
  }

  @InjectedFieldSignature("com.eltaro.almentor.ui.HomeFragment.networkController")
  public static void injectNetworkController(HomeFragment instance,
      NetworkController networkController) {
    // Assigns the network controller as passed. This setter does not register any listener on it.
    instance.networkController = networkController;
  }

  @InjectedFieldSignature("com.eltaro.almentor.ui.HomeFragment.progressHandler")
  public static void injectProgressHandler(HomeFragment instance,
      ProgressHandler progressHandler) {
    // Last field set by `injectMembers`. Once this returns, every injected field of the fragment
    // holds its provider's value.
    instance.progressHandler = progressHandler;
  }
}
