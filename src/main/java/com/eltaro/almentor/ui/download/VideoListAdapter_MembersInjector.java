/*
 * Fills the two injected fields of a VideoListAdapter, authController and languageSwitcher, by
 * taking one value from each stored Provider and assigning it directly. injectMembers is the entry
 * point, and the static inject methods each do one assignment and can also be called on their own.
 * Every injectMembers call asks the providers again, so whether the adapter shares an object with
 * others depends on how those providers are bound.
 */
package com.eltaro.almentor.ui.download;

import com.eltaro.almentor.controller.AuthController;
import com.eltaro.almentor.util.LanguageSwitcher;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class VideoListAdapter_MembersInjector implements MembersInjector<VideoListAdapter> {
  private final Provider<AuthController> authControllerProvider;

  private final Provider<LanguageSwitcher> languageSwitcherProvider;

  public VideoListAdapter_MembersInjector(Provider<AuthController> authControllerProvider,
      Provider<LanguageSwitcher> languageSwitcherProvider) {
    this.authControllerProvider = authControllerProvider;
    this.languageSwitcherProvider = languageSwitcherProvider;
  }

  public static MembersInjector<VideoListAdapter> create(
      Provider<AuthController> authControllerProvider,
      Provider<LanguageSwitcher> languageSwitcherProvider) {
    return new VideoListAdapter_MembersInjector(authControllerProvider, languageSwitcherProvider);
  }

  @Override
  public void injectMembers(VideoListAdapter instance) {
    // Both fields are set in this fixed order, and neither value is checked for null before it is
    // assigned.
    injectAuthController(instance, authControllerProvider.get());
    injectLanguageSwitcher(instance, languageSwitcherProvider.get());
  }

  @InjectedFieldSignature("com.eltaro.almentor.ui.download.VideoListAdapter.authController")
  public static void injectAuthController(VideoListAdapter instance,
      AuthController authController) {
    instance.authController = authController;
  }

  @InjectedFieldSignature("com.eltaro.almentor.ui.download.VideoListAdapter.languageSwitcher")
  public static void injectLanguageSwitcher(VideoListAdapter instance,
      LanguageSwitcher languageSwitcher) {
    instance.languageSwitcher = languageSwitcher;
  }
}
