/*
 * Fills the injected fields of a SearchPartnersFragment from four Dagger providers. The
 * constructor or create only stores the providers. injectMembers then takes one value from each
 * and assigns it: the language switcher through the base-fragment injector, and the partners
 * controller, launcher and progress handler through this class's static setters. Those setters
 * write the fragment's package-visible fields directly, so each one can also be called alone to
 * set a single field.
 */
package com.eltaro.almentor.ui.search;

import com.eltaro.almentor.controller.PartnersController;
import com.eltaro.almentor.injection.BaseFragment_MembersInjector;
import com.eltaro.almentor.util.ActivityLauncher;
import com.eltaro.almentor.util.LanguageSwitcher;
import com.eltaro.almentor.util.ProgressHandler;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class SearchPartnersFragment_MembersInjector implements MembersInjector<SearchPartnersFragment> {
  private final Provider<LanguageSwitcher> languageSwitcherProvider;

  private final Provider<PartnersController> partnersControllerProvider;

  private final Provider<ActivityLauncher> launcherProvider;

  private final Provider<ProgressHandler> progressHandlerProvider;

  /**
   * Only stores the providers. No provider is asked for a value until injectMembers runs.
   */
  public SearchPartnersFragment_MembersInjector(
      Provider<LanguageSwitcher> languageSwitcherProvider,
      Provider<PartnersController> partnersControllerProvider,
      Provider<ActivityLauncher> launcherProvider,
      Provider<ProgressHandler> progressHandlerProvider) {
    this.languageSwitcherProvider = languageSwitcherProvider;
    this.partnersControllerProvider = partnersControllerProvider;
    this.launcherProvider = launcherProvider;
    this.progressHandlerProvider = progressHandlerProvider;
  }

  public static MembersInjector<SearchPartnersFragment> create(
      Provider<LanguageSwitcher> languageSwitcherProvider,
      Provider<PartnersController> partnersControllerProvider,
      Provider<ActivityLauncher> launcherProvider,
      Provider<ProgressHandler> progressHandlerProvider) {
    return new SearchPartnersFragment_MembersInjector(
        languageSwitcherProvider,
        partnersControllerProvider,
        launcherProvider,
        progressHandlerProvider);
  }

  @Override
  public void injectMembers(SearchPartnersFragment instance) {
    // The inherited LanguageSwitcher is set first through BaseFragment_MembersInjector, then this
    // class's own fields. Each provider's get() is called once per injectMembers call.
    BaseFragment_MembersInjector.injectLanguageSwitcher(instance, languageSwitcherProvider.get());
    injectPartnersController(instance, partnersControllerProvider.get());
    injectLauncher(instance, launcherProvider.get());
    injectProgressHandler(instance, progressHandlerProvider.get());
  }

  /**
   * The annotation names the target field by its fully qualified name. The method is a plain
   * assignment with no null check, so passing null clears the field.
   */
  @InjectedFieldSignature("com.eltaro.almentor.ui.search.SearchPartnersFragment.partnersController")
  public static void injectPartnersController(
      SearchPartnersFragment instance, PartnersController partnersController) {
    instance.partnersController = partnersController;
  }

  /**
   * Same pattern as injectPartnersController: a direct assignment of the launcher field.
   */
  @InjectedFieldSignature("com.eltaro.almentor.ui.search.SearchPartnersFragment.launcher")
  public static void injectLauncher(SearchPartnersFragment instance, ActivityLauncher launcher) {
    instance.launcher = launcher;
  }

  /**
   * Same pattern again for progressHandler: no check, and the last value passed wins.
   */
  @InjectedFieldSignature("com.eltaro.almentor.ui.search.SearchPartnersFragment.progressHandler")
  public static void injectProgressHandler(
      SearchPartnersFragment instance, ProgressHandler progressHandler) {
    instance.progressHandler = progressHandler;
  }
}
