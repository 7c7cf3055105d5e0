/*
 * Fills the injected fields of a SearchMentorsFragment from Dagger providers. The constructor or
 * create only stores four providers. injectMembers asks each provider for a value, sets the base
 * fragment's language switcher through its own injector, and then sets the three fields declared
 * on the fragment.
 */
package com.eltaro.almentor.ui.search;

import com.eltaro.almentor.controller.MentorsController;
import com.eltaro.almentor.injection.BaseFragment_MembersInjector;
import com.eltaro.almentor.util.ActivityLauncher;
import com.eltaro.almentor.util.LanguageSwitcher;
import com.eltaro.almentor.util.ProgressHandler;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class SearchMentorsFragment_MembersInjector implements MembersInjector<SearchMentorsFragment> {
  private final Provider<LanguageSwitcher> languageSwitcherProvider;

  private final Provider<MentorsController> mentorsControllerProvider;

  private final Provider<ActivityLauncher> launcherProvider;

  private final Provider<ProgressHandler> progressHandlerProvider;

  /**
   * Stores the providers without calling them, so dependencies are built only when injectMembers
   * runs.
   */
  public SearchMentorsFragment_MembersInjector(
      Provider<LanguageSwitcher> languageSwitcherProvider,
      Provider<MentorsController> mentorsControllerProvider,
      Provider<ActivityLauncher> launcherProvider,
      Provider<ProgressHandler> progressHandlerProvider) {
    this.languageSwitcherProvider = languageSwitcherProvider;
    this.mentorsControllerProvider = mentorsControllerProvider;
    this.launcherProvider = launcherProvider;
    this.progressHandlerProvider = progressHandlerProvider;
  }

  /**
   * Static factory equivalent to the constructor.
   */
  public static MembersInjector<SearchMentorsFragment> create(
      Provider<LanguageSwitcher> languageSwitcherProvider,
      Provider<MentorsController> mentorsControllerProvider,
      Provider<ActivityLauncher> launcherProvider,
      Provider<ProgressHandler> progressHandlerProvider) {
    return new SearchMentorsFragment_MembersInjector(
        languageSwitcherProvider,
        mentorsControllerProvider,
        launcherProvider,
        progressHandlerProvider);
  }

  /**
   * Each provider is asked again on every call. Whether the values are shared objects depends on
   * the scope of their bindings.
   */
  @Override
  public void injectMembers(SearchMentorsFragment instance) {
    // The language switcher is a base-fragment field, so the base injector sets it.
    BaseFragment_MembersInjector.injectLanguageSwitcher(
        instance, languageSwitcherProvider.get());
    injectMentorsController(instance, mentorsControllerProvider.get());
    injectLauncher(instance, launcherProvider.get());
    injectProgressHandler(instance, progressHandlerProvider.get());
  }

  /**
   * The annotation names the field that is written. The assignment needs that field to be
   * non-private in this package.
   */
  @InjectedFieldSignature("com.eltaro.almentor.ui.search.SearchMentorsFragment.mentorsController")
  public static void injectMentorsController(
      SearchMentorsFragment instance, MentorsController mentorsController) {
    instance.mentorsController = mentorsController;
  }

  /**
   * A plain assignment with no checks, so a null launcher is stored as is.
   */
  @InjectedFieldSignature("com.eltaro.almentor.ui.search.SearchMentorsFragment.launcher")
  public static void injectLauncher(SearchMentorsFragment instance, ActivityLauncher launcher) {
    instance.launcher = launcher;
  }

  /**
   * Last field set by injectMembers. The fragment uses it to show and hide progress around a
   * mentor request.
   */
  @InjectedFieldSignature("com.eltaro.almentor.ui.search.SearchMentorsFragment.progressHandler")
  public static void injectProgressHandler(
      SearchMentorsFragment instance, ProgressHandler progressHandler) {
    instance.progressHandler = progressHandler;
  }
}
