/*
 * Sets the injected fields of SearchBundlesFragment from four Providers given at construction or
 * through create. injectMembers assigns the inherited LanguageSwitcher through
 * BaseFragment_MembersInjector before the fragment's own bundlesController, launcher and
 * progressHandler. The static inject methods assign the fields directly, which requires them to
 * stay non-private in this package, and their InjectedFieldSignature strings must follow any
 * rename.
 */
package com.eltaro.almentor.ui.search;

import com.eltaro.almentor.controller.BundlesController;
import com.eltaro.almentor.injection.BaseFragment_MembersInjector;
import com.eltaro.almentor.util.ActivityLauncher;
import com.eltaro.almentor.util.LanguageSwitcher;
import com.eltaro.almentor.util.ProgressHandler;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SearchBundlesFragment_MembersInjector implements MembersInjector<SearchBundlesFragment> {
  // Supplies the LanguageSwitcher field inherited from BaseFragment.
  private final Provider<LanguageSwitcher> languageSwitcherProvider;

  private final Provider<BundlesController> bundlesControllerProvider;

  private final Provider<ActivityLauncher> launcherProvider;

  private final Provider<ProgressHandler> progressHandlerProvider;

  public SearchBundlesFragment_MembersInjector(
      Provider<LanguageSwitcher> languageSwitcherProvider,
      Provider<BundlesController> bundlesControllerProvider,
      Provider<ActivityLauncher> launcherProvider,
      Provider<ProgressHandler> progressHandlerProvider) {
    this.languageSwitcherProvider = languageSwitcherProvider;
    this.bundlesControllerProvider = bundlesControllerProvider;
    this.launcherProvider = launcherProvider;
    this.progressHandlerProvider = progressHandlerProvider;
  }

  // Takes the same four providers, in the same order, as the constructor it forwards to.
  public static MembersInjector<SearchBundlesFragment> create(
      Provider<LanguageSwitcher> languageSwitcherProvider,
      Provider<BundlesController> bundlesControllerProvider,
      Provider<ActivityLauncher> launcherProvider,
      Provider<ProgressHandler> progressHandlerProvider) {
    return new SearchBundlesFragment_MembersInjector(languageSwitcherProvider, bundlesControllerProvider, launcherProvider, progressHandlerProvider);
  }

  @Override
  public void injectMembers(SearchBundlesFragment instance) {
    // A value is fetched from each Provider on every call, so each injected fragment gets whatever
    // its provider returns at that moment.
    BaseFragment_MembersInjector.injectLanguageSwitcher(instance, languageSwitcherProvider.get());
    injectBundlesController(instance, bundlesControllerProvider.get());
    injectLauncher(instance, launcherProvider.get());
    injectProgressHandler(instance, progressHandlerProvider.get());
  }

  @InjectedFieldSignature("com.eltaro.almentor.ui.search.SearchBundlesFragment.bundlesController")
  public static void injectBundlesController(SearchBundlesFragment instance,
      BundlesController bundlesController) {
    instance.bundlesController = bundlesController;
  }

  // Writes the field named launcher; the method name follows that field, not the ActivityLauncher
  // type.
  @InjectedFieldSignature("com.eltaro.almentor.ui.search.SearchBundlesFragment.launcher")
  public static void injectLauncher(SearchBundlesFragment instance, ActivityLauncher launcher) {
    instance.launcher = launcher;
  }

  @InjectedFieldSignature("com.eltaro.almentor.ui.search.SearchBundlesFragment.progressHandler")
  public static void injectProgressHandler(SearchBundlesFragment instance,
      ProgressHandler progressHandler) {
    instance.progressHandler = progressHandler;
  }
}
