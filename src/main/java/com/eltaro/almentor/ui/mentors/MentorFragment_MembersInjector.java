/*
 * Fills the injectable fields of a MentorFragment from Dagger providers. The providers are
 * captured once, through the constructor or create, and each call to injectMembers asks every
 * provider for a value and writes it into the fragment. The language switcher is written by the
 * base fragment's injector because that field belongs to the base class. The seven fields of
 * MentorFragment itself are written by the static inject methods here, and each of those can also
 * be called alone to set a single field.
 */
package com.eltaro.almentor.ui.mentors;

import com.eltaro.almentor.controller.AuthController;
import com.eltaro.almentor.controller.CoursesController;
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

/**
 * Holds no state other than the eight providers, so one instance can inject any number of
 * fragments.
 */
public final class MentorFragment_MembersInjector implements MembersInjector<MentorFragment> {
  private final Provider<LanguageSwitcher> languageSwitcherProvider;

  private final Provider<TalksController> talksControllerProvider;

  private final Provider<CoursesController> coursesControllerProvider;

  private final Provider<AuthController> authControllerProvider;

  private final Provider<NetworkController> networkControllerProvider;

  private final Provider<ActivityLauncher> launcherProvider;

  private final Provider<ProgressHandler> progressHandlerProvider;

  private final Provider<Utils> utilsProvider;

  /**
   * Providers are stored as given and none is called here, so values are resolved only when
   * injectMembers runs.
   */
  public MentorFragment_MembersInjector(
      Provider<LanguageSwitcher> languageSwitcherProvider,
      Provider<TalksController> talksControllerProvider,
      Provider<CoursesController> coursesControllerProvider,
      Provider<AuthController> authControllerProvider,
      Provider<NetworkController> networkControllerProvider,
      Provider<ActivityLauncher> launcherProvider,
      Provider<ProgressHandler> progressHandlerProvider,
      Provider<Utils> utilsProvider) {
    this.languageSwitcherProvider = languageSwitcherProvider;
    this.talksControllerProvider = talksControllerProvider;
    this.coursesControllerProvider = coursesControllerProvider;
    this.authControllerProvider = authControllerProvider;
    this.networkControllerProvider = networkControllerProvider;
    this.launcherProvider = launcherProvider;
    this.progressHandlerProvider = progressHandlerProvider;
    this.utilsProvider = utilsProvider;
  }

  /**
   * Static factory equivalent to the constructor, returning the instance through the
   * MembersInjector interface.
   */
  public static MembersInjector<MentorFragment> create(
      Provider<LanguageSwitcher> languageSwitcherProvider,
      Provider<TalksController> talksControllerProvider,
      Provider<CoursesController> coursesControllerProvider,
      Provider<AuthController> authControllerProvider,
      Provider<NetworkController> networkControllerProvider,
      Provider<ActivityLauncher> launcherProvider,
      Provider<ProgressHandler> progressHandlerProvider,
      Provider<Utils> utilsProvider) {
    return new MentorFragment_MembersInjector(languageSwitcherProvider, talksControllerProvider, coursesControllerProvider, authControllerProvider, networkControllerProvider, launcherProvider, progressHandlerProvider, utilsProvider);
  }

  /**
   * Calls get once on each provider, in the order listed, and assigns each result; if a provider
   * throws, the sequence stops and the fields after it stay unset.
   */
  @Override
  public void injectMembers(MentorFragment instance) {
    // The language switcher goes through the base class injector because the field is declared on
    // the fragment's base class rather than on MentorFragment.
    BaseFragment_MembersInjector.injectLanguageSwitcher(instance, languageSwitcherProvider.get());
    injectTalksController(instance, talksControllerProvider.get());
    injectCoursesController(instance, coursesControllerProvider.get());
    injectAuthController(instance, authControllerProvider.get());
    injectNetworkController(instance, networkControllerProvider.get());
    injectLauncher(instance, launcherProvider.get());
    injectProgressHandler(instance, progressHandlerProvider.get());
    injectUtils(instance, utilsProvider.get());
  }

  /**
   * Each static inject method writes one field directly, so the target field must be visible to
   * this package; the annotation records which field is written.
   */
  @InjectedFieldSignature("com.eltaro.almentor.ui.mentors.MentorFragment.talksController")
  public static void injectTalksController(MentorFragment instance,
      TalksController talksController) {
    instance.talksController = talksController;
  }

  @InjectedFieldSignature("com.eltaro.almentor.ui.mentors.MentorFragment.coursesController")
  public static void injectCoursesController(MentorFragment instance,
      CoursesController coursesController) {
    instance.coursesController = coursesController;
  }

  @InjectedFieldSignature("com.eltaro.almentor.ui.mentors.MentorFragment.authController")
  public static void injectAuthController(MentorFragment instance,
      AuthController authController) {
    instance.authController = authController;
  }

  @InjectedFieldSignature("com.eltaro.almentor.ui.mentors.MentorFragment.networkController")
  public static void injectNetworkController(MentorFragment instance,
      NetworkController networkController) {
    instance.networkController = networkController;
  }

  @InjectedFieldSignature("com.eltaro.almentor.ui.mentors.MentorFragment.launcher")
  public static void injectLauncher(MentorFragment instance, ActivityLauncher launcher) {
    instance.launcher = launcher;
  }

  @InjectedFieldSignature("com.eltaro.almentor.ui.mentors.MentorFragment.progressHandler")
  public static void injectProgressHandler(MentorFragment instance,
      ProgressHandler progressHandler) {
    instance.progressHandler = progressHandler;
  }

  /**
   * This is the last assignment, so once it returns all eight injected fields of the fragment hold
   * provider values.
   */
  @InjectedFieldSignature("com.eltaro.almentor.ui.mentors.MentorFragment.utils")
  public static void injectUtils(MentorFragment instance, Utils utils) {
    instance.utils = utils;
  }
}
