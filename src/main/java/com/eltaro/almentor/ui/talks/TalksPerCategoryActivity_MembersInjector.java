/*
 * Fills the activity's injected fields from five providers. injectMembers calls get() on each
 * provider once per injection. It first sets the languageSwitcher declared in BaseActivity through
 * BaseActivity_MembersInjector, then the four fields of the activity. The static inject methods
 * assign those fields directly, which works because the fields are package-private and this class
 * is in the same package.
 */
package com.eltaro.almentor.ui.talks;

import com.eltaro.almentor.controller.NetworkController;
import com.eltaro.almentor.controller.TalksController;
import com.eltaro.almentor.injection.BaseActivity_MembersInjector;
import com.eltaro.almentor.util.LanguageSwitcher;
import com.eltaro.almentor.util.ProgressHandler;
import com.eltaro.almentor.util.Utils;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class TalksPerCategoryActivity_MembersInjector
    implements MembersInjector<TalksPerCategoryActivity> {
  /**
   * The providers are stored, and each is asked for an instance only inside injectMembers, so
   * whether instances are shared or new is decided by the providers.
   */
  private final Provider<LanguageSwitcher> languageSwitcherProvider;

  private final Provider<TalksController> talksControllerProvider;

  private final Provider<NetworkController> networkControllerProvider;

  private final Provider<ProgressHandler> progressHandlerProvider;

  private final Provider<Utils> utilsProvider;

  public TalksPerCategoryActivity_MembersInjector(
      Provider<LanguageSwitcher> languageSwitcherProvider,
      Provider<TalksController> talksControllerProvider,
      Provider<NetworkController> networkControllerProvider,
      Provider<ProgressHandler> progressHandlerProvider,
      Provider<Utils> utilsProvider) {
    this.languageSwitcherProvider = languageSwitcherProvider;
    this.talksControllerProvider = talksControllerProvider;
    this.networkControllerProvider = networkControllerProvider;
    this.progressHandlerProvider = progressHandlerProvider;
    this.utilsProvider = utilsProvider;
  }

  /**
   * Static factory that only forwards its arguments to the constructor, in the same order.
   */
  public static MembersInjector<TalksPerCategoryActivity> create(
      Provider<LanguageSwitcher> languageSwitcherProvider,
      Provider<TalksController> talksControllerProvider,
      Provider<NetworkController> networkControllerProvider,
      Provider<ProgressHandler> progressHandlerProvider,
      Provider<Utils> utilsProvider) {
    return new TalksPerCategoryActivity_MembersInjector(
        languageSwitcherProvider,
        talksControllerProvider,
        networkControllerProvider,
        progressHandlerProvider,
        utilsProvider);
  }

  @Override
  public void injectMembers(TalksPerCategoryActivity instance) {
    // The base-class field is set before the subclass fields, following the order from superclass
    // to subclass.
    BaseActivity_MembersInjector.injectLanguageSwitcher(
        instance, languageSwitcherProvider.get());
    injectTalksController(instance, talksControllerProvider.get());
    injectNetworkController(instance, networkControllerProvider.get());
    injectProgressHandler(instance, progressHandlerProvider.get());
    injectUtils(instance, utilsProvider.get());
  }

  /**
   * The annotation names the fully qualified field that this method fills.
   */
  @InjectedFieldSignature("com.eltaro.almentor.ui.talks.TalksPerCategoryActivity.talksController")
  public static void injectTalksController(
      TalksPerCategoryActivity instance, TalksController talksController) {
    instance.talksController = talksController;
  }

  @InjectedFieldSignature("com.eltaro.almentor.ui.talks.TalksPerCategoryActivity.networkController")
  public static void injectNetworkController(
      TalksPerCategoryActivity instance, NetworkController networkController) {
    instance.networkController = networkController;
  }

  @InjectedFieldSignature("com.eltaro.almentor.ui.talks.TalksPerCategoryActivity.progressHandler")
  public static void injectProgressHandler(
      TalksPerCategoryActivity instance, ProgressHandler progressHandler) {
    instance.progressHandler = progressHandler;
  }

  @InjectedFieldSignature("com.eltaro.almentor.ui.talks.TalksPerCategoryActivity.utils")
  public static void injectUtils(
      TalksPerCategoryActivity instance, Utils utils) {
    instance.utils = utils;
  }
}
