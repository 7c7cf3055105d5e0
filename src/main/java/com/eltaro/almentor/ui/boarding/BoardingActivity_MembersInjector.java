/*
 * Puts the activity's dependencies into its fields. The constructor, or create, keeps one Provider
 * per field, and injectMembers asks each Provider for a value and hands it to the matching static
 * setter. The setters write the fields directly, so those fields in BoardingActivity must stay
 * non-private.
 */
package com.eltaro.almentor.ui.boarding;

import com.eltaro.almentor.util.ActivityLauncher;
import com.eltaro.almentor.util.LanguageSwitcher;
import com.eltaro.almentor.util.ProgressHandler;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Fills BoardingActivity's own three fields. No base-class injector runs first, because the
 * activity does not extend BaseActivity.
 */
public final class BoardingActivity_MembersInjector implements MembersInjector<BoardingActivity> {
  /**
   * Providers are kept rather than values, so every injectMembers call fetches again. Whether that
   * gives a new object or a shared one depends on the provider's binding.
   */
  private final Provider<ActivityLauncher> launcherProvider;

  private final Provider<LanguageSwitcher> languageSwitcherProvider;

  private final Provider<ProgressHandler> progressHandlerProvider;

  public BoardingActivity_MembersInjector(Provider<ActivityLauncher> launcherProvider,
      Provider<LanguageSwitcher> languageSwitcherProvider,
      Provider<ProgressHandler> progressHandlerProvider) {
    this.launcherProvider = launcherProvider;
    this.languageSwitcherProvider = languageSwitcherProvider;
    this.progressHandlerProvider = progressHandlerProvider;
  }

  /**
   * Does the same as the constructor, as a static entry point.
   */
  public static MembersInjector<BoardingActivity> create(
      Provider<ActivityLauncher> launcherProvider,
      Provider<LanguageSwitcher> languageSwitcherProvider,
      Provider<ProgressHandler> progressHandlerProvider) {
    return new BoardingActivity_MembersInjector(launcherProvider, languageSwitcherProvider, progressHandlerProvider);
  }

  @Override
  public void injectMembers(BoardingActivity instance) {
    // The three fields do not depend on one another, so the order of these calls does not matter.
    injectLauncher(instance, launcherProvider.get());
    injectLanguageSwitcher(instance, languageSwitcherProvider.get());
    injectProgressHandler(instance, progressHandlerProvider.get());
  }

  /**
   * The annotation names the field this method fills. The method stores the value as given, null
   * included.
   */
  @InjectedFieldSignature("com.eltaro.almentor.ui.boarding.BoardingActivity.launcher")
  public static void injectLauncher(BoardingActivity instance, ActivityLauncher launcher) {
    instance.launcher = launcher;
  }

  @InjectedFieldSignature("com.eltaro.almentor.ui.boarding.BoardingActivity.languageSwitcher")
  public static void injectLanguageSwitcher(BoardingActivity instance,
      LanguageSwitcher languageSwitcher) {
    instance.languageSwitcher = languageSwitcher;
  }

  @InjectedFieldSignature("com.eltaro.almentor.ui.boarding.BoardingActivity.progressHandler")
  public static void injectProgressHandler(BoardingActivity instance,
      ProgressHandler progressHandler) {
    instance.progressHandler = progressHandler;
  }
}
