/*
 * Fills SearchableActivity's injected fields from three Dagger providers. injectMembers first sets
 * the language switcher through the base-activity injector, then sets the network controller and
 * utils through this class's static setters, which assign the activity's package-visible fields
 * directly.
 */
package com.eltaro.almentor.ui.search;

import com.eltaro.almentor.controller.NetworkController;
import com.eltaro.almentor.injection.BaseActivity_MembersInjector;
import com.eltaro.almentor.util.LanguageSwitcher;
import com.eltaro.almentor.util.Utils;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class SearchableActivity_MembersInjector implements MembersInjector<SearchableActivity> {
  private final Provider<LanguageSwitcher> languageSwitcherProvider;

  private final Provider<NetworkController> networkControllerProvider;

  private final Provider<Utils> utilsProvider;

  /**
   * Only stores the providers; values are fetched on each injectMembers call.
   */
  public SearchableActivity_MembersInjector(
      Provider<LanguageSwitcher> languageSwitcherProvider,
      Provider<NetworkController> networkControllerProvider,
      Provider<Utils> utilsProvider) {
    this.languageSwitcherProvider = languageSwitcherProvider;
    this.networkControllerProvider = networkControllerProvider;
    this.utilsProvider = utilsProvider;
  }

  public static MembersInjector<SearchableActivity> create(
      Provider<LanguageSwitcher> languageSwitcherProvider,
      Provider<NetworkController> networkControllerProvider,
      Provider<Utils> utilsProvider) {
    return new SearchableActivity_MembersInjector(
        languageSwitcherProvider, networkControllerProvider, utilsProvider);
  }

  @Override
  public void injectMembers(SearchableActivity instance) {
    // The base-class field is set first, then this class's own. Each provider's get() runs once
    // per injection.
    BaseActivity_MembersInjector.injectLanguageSwitcher(instance, languageSwitcherProvider.get());
    injectNetworkController(instance, networkControllerProvider.get());
    injectUtils(instance, utilsProvider.get());
  }

  /**
   * Static, so a single field can be set directly. There is no null check, and the last value
   * assigned wins.
   */
  @InjectedFieldSignature("com.eltaro.almentor.ui.search.SearchableActivity.networkController")
  public static void injectNetworkController(
      SearchableActivity instance, NetworkController networkController) {
    instance.networkController = networkController;
  }

  /**
   * Same direct assignment, for the Utils the activity uses to build and show its offline dialog.
   */
  @InjectedFieldSignature("com.eltaro.almentor.ui.search.SearchableActivity.utils")
  public static void injectUtils(SearchableActivity instance, Utils utils) {
    instance.utils = utils;
  }
}
