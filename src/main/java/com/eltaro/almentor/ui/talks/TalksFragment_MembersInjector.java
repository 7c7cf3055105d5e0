/*
 * Fills the injected fields of a TalksFragment from six providers, as Dagger member injection
 * does. The constructor and create only keep the providers. injectMembers takes a value from each
 * provider on every call and writes it: the language switcher through
 * BaseFragment_MembersInjector, and the five others through the static setters below. The setters
 * assign the fields directly, which works because those fields are package-private and this class
 * sits in the same package.
 */
package com.eltaro.almentor.ui.talks;

import com.eltaro.almentor.controller.CategoriesController;
import com.eltaro.almentor.controller.NetworkController;
import com.eltaro.almentor.controller.TalksController;
import com.eltaro.almentor.injection.BaseFragment_MembersInjector;
import com.eltaro.almentor.util.LanguageSwitcher;
import com.eltaro.almentor.util.ProgressHandler;
import com.eltaro.almentor.util.Utils;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class TalksFragment_MembersInjector implements MembersInjector<TalksFragment> {
  /**
   * One provider per injected field, including the language switcher field that belongs to the
   * base class.
   */
  private final Provider<LanguageSwitcher> languageSwitcherProvider;

  private final Provider<CategoriesController> categoriesControllerProvider;

  private final Provider<TalksController> talksControllerProvider;

  private final Provider<NetworkController> networkControllerProvider;

  private final Provider<Utils> utilsProvider;

  private final Provider<ProgressHandler> progressHandlerProvider;

  public TalksFragment_MembersInjector(Provider<LanguageSwitcher> languageSwitcherProvider,
      Provider<CategoriesController> categoriesControllerProvider,
      Provider<TalksController> talksControllerProvider,
      Provider<NetworkController> networkControllerProvider, Provider<Utils> utilsProvider,
      Provider<ProgressHandler> progressHandlerProvider) {
    this.languageSwitcherProvider = languageSwitcherProvider;
    this.categoriesControllerProvider = categoriesControllerProvider;
    this.talksControllerProvider = talksControllerProvider;
    this.networkControllerProvider = networkControllerProvider;
    this.utilsProvider = utilsProvider;
    this.progressHandlerProvider = progressHandlerProvider;
  }

  public static MembersInjector<TalksFragment> create(
      Provider<LanguageSwitcher> languageSwitcherProvider,
      Provider<CategoriesController> categoriesControllerProvider,
      Provider<TalksController> talksControllerProvider,
      Provider<NetworkController> networkControllerProvider, Provider<Utils> utilsProvider,
      Provider<ProgressHandler> progressHandlerProvider) {
    return new TalksFragment_MembersInjector(languageSwitcherProvider, categoriesControllerProvider, talksControllerProvider, networkControllerProvider, utilsProvider, progressHandlerProvider);
  }

  @Override
  public void injectMembers(TalksFragment instance) {
    // The base-class field is set first, then this class's five fields. Each get() happens once
    // per injection, so injecting two fragments asks each provider twice.
    BaseFragment_MembersInjector.injectLanguageSwitcher(instance, languageSwitcherProvider.get());
    injectCategoriesController(instance, categoriesControllerProvider.get());
    injectTalksController(instance, talksControllerProvider.get());
    injectNetworkController(instance, networkControllerProvider.get());
    injectUtils(instance, utilsProvider.get());
    injectProgressHandler(instance, progressHandlerProvider.get());
  }

  /**
   * The annotation names the fully qualified field this setter writes. The setter can also be
   * called on its own to set just that one field.
   */
  @InjectedFieldSignature("com.eltaro.almentor.ui.talks.TalksFragment.categoriesController")
  public static void injectCategoriesController(TalksFragment instance,
      CategoriesController categoriesController) {
    instance.categoriesController = categoriesController;
  }

  @InjectedFieldSignature("com.eltaro.almentor.ui.talks.TalksFragment.talksController")
  public static void injectTalksController(TalksFragment instance,
      TalksController talksController) {
    instance.talksController = talksController;
  }

  @InjectedFieldSignature("com.eltaro.almentor.ui.talks.TalksFragment.networkController")
  public static void injectNetworkController(TalksFragment instance,
      NetworkController networkController) {
    instance.networkController = networkController;
  }

  @InjectedFieldSignature("com.eltaro.almentor.ui.talks.TalksFragment.utils")
  public static void injectUtils(TalksFragment instance, Utils utils) {
    instance.utils = utils;
  }

  @InjectedFieldSignature("com.eltaro.almentor.ui.talks.TalksFragment.progressHandler")
  public static void injectProgressHandler(TalksFragment instance,
      ProgressHandler progressHandler) {
    instance.progressHandler = progressHandler;
  }
}
