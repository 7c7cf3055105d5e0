/*
 * Fills the @Inject fields of CategoriesActivity from five providers. injectMembers first sets the
 * LanguageSwitcher through BaseActivity's injector and then sets the four fields declared in
 * CategoriesActivity. Each value is fetched from its provider at the moment of injection, so the
 * provider's scoping decides whether instances are shared. The static setters write the
 * package-private fields directly, which requires this class to sit in the activity's package.
 */
package com.eltaro.almentor.ui.categories;

import com.eltaro.almentor.controller.CategoriesController;
import com.eltaro.almentor.controller.NetworkController;
import com.eltaro.almentor.injection.BaseActivity_MembersInjector;
import com.eltaro.almentor.util.LanguageSwitcher;
import com.eltaro.almentor.util.ProgressHandler;
import com.eltaro.almentor.util.Utils;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class CategoriesActivity_MembersInjector implements MembersInjector<CategoriesActivity> {
  /**
   * Supplies the field inherited from BaseActivity rather than one that CategoriesActivity
   * declares.
   */
  private final Provider<LanguageSwitcher> languageSwitcherProvider;

  private final Provider<CategoriesController> categoriesControllerProvider;

  private final Provider<NetworkController> networkControllerProvider;

  private final Provider<Utils> utilsProvider;

  private final Provider<ProgressHandler> progressHandlerProvider;

  public CategoriesActivity_MembersInjector(
      Provider<LanguageSwitcher> languageSwitcherProvider,
      Provider<CategoriesController> categoriesControllerProvider,
      Provider<NetworkController> networkControllerProvider, Provider<Utils> utilsProvider,
      Provider<ProgressHandler> progressHandlerProvider) {
    this.languageSwitcherProvider = languageSwitcherProvider;
    this.categoriesControllerProvider = categoriesControllerProvider;
    this.networkControllerProvider = networkControllerProvider;
    this.utilsProvider = utilsProvider;
    this.progressHandlerProvider = progressHandlerProvider;
  }

  /**
   * Static factory with the same parameters as the constructor, for places that need a
   * MembersInjector instance.
   */
  public static MembersInjector<CategoriesActivity> create(
      Provider<LanguageSwitcher> languageSwitcherProvider,
      Provider<CategoriesController> categoriesControllerProvider,
      Provider<NetworkController> networkControllerProvider, Provider<Utils> utilsProvider,
      Provider<ProgressHandler> progressHandlerProvider) {
    return new CategoriesActivity_MembersInjector(languageSwitcherProvider,
        categoriesControllerProvider,
        networkControllerProvider, utilsProvider, progressHandlerProvider);
  }

  @Override
  public void injectMembers(CategoriesActivity instance) {
    // The superclass field is set before the subclass fields, following the class hierarchy.
    BaseActivity_MembersInjector.injectLanguageSwitcher(instance,
        languageSwitcherProvider.get());
    injectCategoriesController(instance, categoriesControllerProvider.get());
    injectNetworkController(instance, networkControllerProvider.get());
    injectUtils(instance, utilsProvider.get());
    injectProgressHandler(instance, progressHandlerProvider.get());
  }

  /**
   * The annotation names the field that each static setter writes; each setter assigns its
   * argument as given, with no checks.
   */
  @InjectedFieldSignature("com.eltaro.almentor.ui.categories.CategoriesActivity.categoriesController")
  public static void injectCategoriesController(CategoriesActivity instance,
      CategoriesController categoriesController) {
    instance.categoriesController = categoriesController;
  }

  @InjectedFieldSignature("com.eltaro.almentor.ui.categories.CategoriesActivity.networkController")
  public static void injectNetworkController(CategoriesActivity instance,
      NetworkController networkController) {
    instance.networkController = networkController;
  }

  @InjectedFieldSignature("com.eltaro.almentor.ui.categories.CategoriesActivity.utils")
  public static void injectUtils(CategoriesActivity instance, Utils utils) {
    instance.utils = utils;
  }

  @InjectedFieldSignature("com.eltaro.almentor.ui.categories.CategoriesActivity.progressHandler")
  public static void injectProgressHandler(CategoriesActivity instance,
      ProgressHandler progressHandler) {
    instance.progressHandler = progressHandler;
  }
}
