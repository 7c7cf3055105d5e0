/*
 * Fills the injectable fields of a MentorsActivity from Dagger providers. The six providers are
 * captured through the constructor or create, and each injectMembers call asks every provider for
 * a value and assigns it. The language switcher is set through the base activity's injector
 * because that field lives on the base class. The five fields of the activity itself are set by
 * static inject methods here, and each of those can also be used alone.
 */
package com.eltaro.almentor.ui.mentors;

import com.eltaro.almentor.controller.MentorsController;
import com.eltaro.almentor.controller.NetworkController;
import com.eltaro.almentor.injection.BaseActivity_MembersInjector;
import com.eltaro.almentor.util.ActivityLauncher;
import com.eltaro.almentor.util.LanguageSwitcher;
import com.eltaro.almentor.util.ProgressHandler;
import com.eltaro.almentor.util.Utils;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Keeps only the providers, so one instance can serve any number of activities.
 */
public final class MentorsActivity_MembersInjector implements MembersInjector<MentorsActivity> {
  private final Provider<LanguageSwitcher> languageSwitcherProvider;

  private final Provider<MentorsController> mentorsControllerProvider;

  private final Provider<NetworkController> networkControllerProvider;

  private final Provider<ActivityLauncher> launcherProvider;

  private final Provider<ProgressHandler> progressHandlerProvider;

  private final Provider<Utils> utilsProvider;

  /**
   * Stores the providers without calling them, so values are resolved only when injectMembers
   * runs.
   */
  public MentorsActivity_MembersInjector(
      Provider<LanguageSwitcher> languageSwitcherProvider,
      Provider<MentorsController> mentorsControllerProvider,
      Provider<NetworkController> networkControllerProvider,
      Provider<ActivityLauncher> launcherProvider,
      Provider<ProgressHandler> progressHandlerProvider, Provider<Utils> utilsProvider) {
    this.languageSwitcherProvider = languageSwitcherProvider;
    this.mentorsControllerProvider = mentorsControllerProvider;
    this.networkControllerProvider = networkControllerProvider;
    this.launcherProvider = launcherProvider;
    this.progressHandlerProvider = progressHandlerProvider;
    this.utilsProvider = utilsProvider;
  }

  /**
   * Static factory equivalent to the constructor, returned through the MembersInjector interface.
   */
  public static MembersInjector<MentorsActivity> create(
      Provider<LanguageSwitcher> languageSwitcherProvider,
      Provider<MentorsController> mentorsControllerProvider,
      Provider<NetworkController> networkControllerProvider,
      Provider<ActivityLauncher> launcherProvider,
      Provider<ProgressHandler> progressHandlerProvider, Provider<Utils> utilsProvider) {
    return new MentorsActivity_MembersInjector(languageSwitcherProvider, mentorsControllerProvider, networkControllerProvider, launcherProvider, progressHandlerProvider, utilsProvider);
  }

  /**
   * Calls get once per provider in the order listed and assigns each result; if a provider throws,
   * the fields after it remain unset.
   */
  @Override
  public void injectMembers(MentorsActivity instance) {
    BaseActivity_MembersInjector.injectLanguageSwitcher(instance, languageSwitcherProvider.get());
    injectMentorsController(instance, mentorsControllerProvider.get());
    injectNetworkController(instance, networkControllerProvider.get());
    injectLauncher(instance, launcherProvider.get());
    injectProgressHandler(instance, progressHandlerProvider.get());
    injectUtils(instance, utilsProvider.get());
  }

  /**
   * Writes the field directly, so the activity field must not be private; the annotation names the
   * field being written.
   */
  @InjectedFieldSignature("com.eltaro.almentor.ui.mentors.MentorsActivity.mentorsController")
  public static void injectMentorsController(MentorsActivity instance,
      MentorsController mentorsController) {
    instance.mentorsController = mentorsController;
  }

  @InjectedFieldSignature("com.eltaro.almentor.ui.mentors.MentorsActivity.networkController")
  public static void injectNetworkController(MentorsActivity instance,
      NetworkController networkController) {
    instance.networkController = networkController;
  }

  /**
   * The launcher set here is the one the activity uses to open a mentor's page.
   */
  @InjectedFieldSignature("com.eltaro.almentor.ui.mentors.MentorsActivity.launcher")
  public static void injectLauncher(MentorsActivity instance, ActivityLauncher launcher) {
    instance.launcher = launcher;
  }

  @InjectedFieldSignature("com.eltaro.almentor.ui.mentors.MentorsActivity.progressHandler")
  public static void injectProgressHandler(MentorsActivity instance,
      ProgressHandler progressHandler) {
    instance.progressHandler = progressHandler;
  }

  /**
   * This is the last assignment, so once it returns every injected field of the activity,
   * including the base class one, holds a provider value.
   */
  @InjectedFieldSignature("com.eltaro.almentor.ui.mentors.MentorsActivity.utils")
  public static void injectUtils(MentorsActivity instance, Utils utils) {
    instance.utils = utils;
  }
}
