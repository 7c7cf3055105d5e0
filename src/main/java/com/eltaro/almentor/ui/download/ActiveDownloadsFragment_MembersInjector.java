/*
 * Sets the fragment's injected fields from three providers. injectMembers first sets the language
 * switcher through the base fragment's injector, then assigns progressHandler and utils through
 * the static setters. get() is called once per provider on each injection. create builds the same
 * injector as the constructor.
 */
package com.eltaro.almentor.ui.download;

import com.eltaro.almentor.injection.BaseFragment_MembersInjector;
import com.eltaro.almentor.util.LanguageSwitcher;
import com.eltaro.almentor.util.ProgressHandler;
import com.eltaro.almentor.util.Utils;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class ActiveDownloadsFragment_MembersInjector implements MembersInjector<ActiveDownloadsFragment> {
  private final Provider<LanguageSwitcher> languageSwitcherProvider;

  private final Provider<ProgressHandler> progressHandlerProvider;

  private final Provider<Utils> utilsProvider;

  public ActiveDownloadsFragment_MembersInjector(
      Provider<LanguageSwitcher> languageSwitcherProvider,
      Provider<ProgressHandler> progressHandlerProvider,
      Provider<Utils> utilsProvider) {
    this.languageSwitcherProvider = languageSwitcherProvider;
    this.progressHandlerProvider = progressHandlerProvider;
    this.utilsProvider = utilsProvider;
  }

  public static MembersInjector<ActiveDownloadsFragment> create(
      Provider<LanguageSwitcher> languageSwitcherProvider,
      Provider<ProgressHandler> progressHandlerProvider,
      Provider<Utils> utilsProvider) {
    return new ActiveDownloadsFragment_MembersInjector(
        languageSwitcherProvider, progressHandlerProvider, utilsProvider);
  }

  @Override
  public void injectMembers(ActiveDownloadsFragment instance) {
    BaseFragment_MembersInjector.injectLanguageSwitcher(instance, languageSwitcherProvider.get());
    injectProgressHandler(instance, progressHandlerProvider.get());
    injectUtils(instance, utilsProvider.get());
  }

  /**
   * These setters assign the fields directly, so progressHandler and utils must stay visible to
   * this package in ActiveDownloadsFragment.
   */
  @InjectedFieldSignature("com.eltaro.almentor.ui.download.ActiveDownloadsFragment.progressHandler")
  public static void injectProgressHandler(
      ActiveDownloadsFragment instance, ProgressHandler progressHandler) {
    instance.progressHandler = progressHandler;
  }

  @InjectedFieldSignature("com.eltaro.almentor.ui.download.ActiveDownloadsFragment.utils")
  public static void injectUtils(ActiveDownloadsFragment instance, Utils utils) {
    instance.utils = utils;
  }
}
