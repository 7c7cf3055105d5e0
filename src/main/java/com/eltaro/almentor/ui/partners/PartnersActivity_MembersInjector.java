/*
 * Fills the injectable fields of a PartnersActivity from six providers. injectMembers takes one
 * value from each provider per call and writes it into the activity. The language switcher field
 * is declared on the base activity, so it goes through BaseActivity_MembersInjector, while the
 * other five fields are written by this class's own static setters. Those setters each write
 * exactly one field, so other code can also set a single dependency directly without a
 * MembersInjector instance.
 */
package com.eltaro.almentor.ui.partners;

import com.eltaro.almentor.controller.NetworkController;
import com.eltaro.almentor.controller.PartnersController;
import com.eltaro.almentor.injection.BaseActivity_MembersInjector;
import com.eltaro.almentor.util.ActivityLauncher;
import com.eltaro.almentor.util.LanguageSwitcher;
import com.eltaro.almentor.util.ProgressHandler;
import com.eltaro.almentor.util.Utils;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Holds one provider per injected field, and the constructor stores them unchanged. No value is
 * requested until injectMembers runs, so building the injector does not create any dependency.
 */
public final class PartnersActivity_MembersInjector implements MembersInjector<PartnersActivity> {
  private final Provider<LanguageSwitcher> languageSwitcherProvider;

  private final Provider<PartnersController> partnersControllerProvider;

  private final Provider<NetworkController> networkControllerProvider;

  private final Provider<ActivityLauncher> launcherProvider;

  private final Provider<ProgressHandler> progressHandlerProvider;

  private final Provider<Utils> utilsProvider;

  public PartnersActivity_MembersInjector(
      Provider<LanguageSwitcher> languageSwitcherProvider,
      Provider<PartnersController> partnersControllerProvider,
      Provider<NetworkController> networkControllerProvider,
      Provider<ActivityLauncher> launcherProvider,
      Provider<ProgressHandler> progressHandlerProvider,
      Provider<Utils> utilsProvider) {
    this.languageSwitcherProvider = languageSwitcherProvider;
    this.partnersControllerProvider = partnersControllerProvider;
    this.networkControllerProvider = networkControllerProvider;
    this.launcherProvider = launcherProvider;
    this.progressHandlerProvider = progressHandlerProvider;
    this.utilsProvider = utilsProvider;
  }

  /**
   * Static factory that only forwards its six providers to the constructor. The argument order
   * must match the constructor's order, because all six are distinct Provider types passed by
   * position.
   */
  public static MembersInjector<PartnersActivity> create(
      Provider<LanguageSwitcher> languageSwitcherProvider,
      Provider<PartnersController> partnersControllerProvider,
      Provider<NetworkController> networkControllerProvider,
      Provider<ActivityLauncher> launcherProvider,
      Provider<ProgressHandler> progressHandlerProvider,
      Provider<Utils> utilsProvider) {
    return new PartnersActivity_MembersInjector(languageSwitcherProvider, partnersControllerProvider, networkControllerProvider, launcherProvider, progressHandlerProvider, utilsProvider);
  }

  /**
   * Writes the base-class field first, then the five PartnersActivity fields. A provider that
   * fails in get() stops the sequence, which leaves the later fields unset. Calling this twice
   * asks every provider again and overwrites each field.
   */
  @Override
  public void injectMembers(PartnersActivity instance) {
    BaseActivity_MembersInjector.injectLanguageSwitcher(instance, languageSwitcherProvider.get());
    injectPartnersController(instance, partnersControllerProvider.get());
    injectNetworkController(instance, networkControllerProvider.get());
    injectLauncher(instance, launcherProvider.get());
    injectProgressHandler(instance, progressHandlerProvider.get());
    injectUtils(instance, utilsProvider.get());
  }

  /**
   * The annotation names the exact field this setter assigns, and the field is package-visible so
   * this class can write it directly.
   */
  @InjectedFieldSignature("com.eltaro.almentor.ui.partners.PartnersActivity.partnersController")
  public static void injectPartnersController(PartnersActivity instance,
      PartnersController partnersController) {
    instance.partnersController = partnersController;
  }

  @InjectedFieldSignature("com.eltaro.almentor.ui.partners.PartnersActivity.networkController")
  public static void injectNetworkController(PartnersActivity instance,
      NetworkController networkController) {
    instance.networkController = networkController;
  }

  @InjectedFieldSignature("com.eltaro.almentor.ui.partners.PartnersActivity.launcher")
  public static void injectLauncher(PartnersActivity instance, ActivityLauncher launcher) {
    instance.launcher = launcher;
  }

  @InjectedFieldSignature("com.eltaro.almentor.ui.partners.PartnersActivity.progressHandler")
  public static void injectProgressHandler(PartnersActivity instance,
      ProgressHandler progressHandler) {
    instance.progressHandler = progressHandler;
  }

  @InjectedFieldSignature("com.eltaro.almentor.ui.partners.PartnersActivity.utils")
  public static void injectUtils(PartnersActivity instance, Utils utils) {
    instance.utils = utils;
  }
}
