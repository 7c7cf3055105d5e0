/*
 * Fills the injected fields of a SearchTalksFragment from four Dagger providers. injectMembers
 * takes one value from each provider: it sets the language switcher through the base-fragment
 * injector, then the talks controller, launcher and progress handler through this class's static
 * setters. Those setters assign the fragment's package-visible fields directly.
 */
package com.eltaro.almentor.ui.search;

import com.eltaro.almentor.controller.TalksController;
import com.eltaro.almentor.injection.BaseFragment_MembersInjector;
import com.eltaro.almentor.util.ActivityLauncher;
import com.eltaro.almentor.util.LanguageSwitcher;
import com.eltaro.almentor.util.ProgressHandler;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class SearchTalksFragment_MembersInjector implements MembersInjector<SearchTalksFragment> {
  private final Provider<LanguageSwitcher> languageSwitcherProvider;

  private final Provider<TalksController> talksControllerProvider;

  private final Provider<ActivityLauncher> launcherProvider;

  private final Provider<ProgressHandler> progressHandlerProvider;

  /**
   * Only stores the providers; values are fetched later, on each injectMembers call.
   */
  public SearchTalksFragment_MembersInjector(
      Provider<LanguageSwitcher> languageSwitcherProvider,
      Provider<TalksController> talksControllerProvider,
      Provider<ActivityLauncher> launcherProvider,
      Provider<ProgressHandler> progressHandlerProvider) {
    this.languageSwitcherProvider = languageSwitcherProvider;
    this.talksControllerProvider = talksControllerProvider;
    this.launcherProvider = launcherProvider;
    this.progressHandlerProvider = progressHandlerProvider;
  }

  /**
   * Static factory with the same argument order as the constructor; it adds no logic of its own.
   */
  public static MembersInjector<SearchTalksFragment> create(
      Provider<LanguageSwitcher> languageSwitcherProvider,
      Provider<TalksController> talksControllerProvider,
      Provider<ActivityLauncher> launcherProvider,
      Provider<ProgressHandler> progressHandlerProvider) {
    return new SearchTalksFragment_MembersInjector(
        languageSwitcherProvider, talksControllerProvider, launcherProvider, progressHandlerProvider);
  }

  @Override
  public void injectMembers(SearchTalksFragment instance) {
    // The base-class field is set before the subclass's own fields, and each provider's get() is
    // called exactly once here.
    BaseFragment_MembersInjector.injectLanguageSwitcher(instance, languageSwitcherProvider.get());
    injectTalksController(instance, talksControllerProvider.get());
    injectLauncher(instance, launcherProvider.get());
    injectProgressHandler(instance, progressHandlerProvider.get());
  }

  /**
   * The annotation records the fully qualified target field. The body is a bare assignment, so
   * null is accepted and a later call overwrites an earlier one.
   */
  @InjectedFieldSignature("com.eltaro.almentor.ui.search.SearchTalksFragment.talksController")
  public static void injectTalksController(
      SearchTalksFragment instance, TalksController talksController) {
    instance.talksController = talksController;
  }

  /**
   * Same direct assignment, for the launcher the fragment uses to open TalkActivity.
   */
  @InjectedFieldSignature("com.eltaro.almentor.ui.search.SearchTalksFragment.launcher")
  public static void injectLauncher(SearchTalksFragment instance, ActivityLauncher launcher) {
    instance.launcher = launcher;
  }

  /**
   * Same direct assignment, for the progress handler shown while a talk loads.
   */
  @InjectedFieldSignature("com.eltaro.almentor.ui.search.SearchTalksFragment.progressHandler")
  public static void injectProgressHandler(
      SearchTalksFragment instance, ProgressHandler progressHandler) {
    instance.progressHandler = progressHandler;
  }
}
