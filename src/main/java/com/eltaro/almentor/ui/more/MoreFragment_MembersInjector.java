/*
 * Sets MoreFragment's injected fields from four providers. create wraps the constructor.
 * injectMembers takes one value from each provider per call, first for the BaseFragment field and
 * then for MoreFragment's own three. The static inject methods each write one field, and
 * InjectedFieldSignature names the field each one sets.
 */
package com.eltaro.almentor.ui.more;

import com.eltaro.almentor.controller.AuthController;
import com.eltaro.almentor.injection.BaseFragment_MembersInjector;
import com.eltaro.almentor.util.ActivityLauncher;
import com.eltaro.almentor.util.LanguageSwitcher;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class MoreFragment_MembersInjector implements MembersInjector<MoreFragment> {
  /**
   * Feeds the field that BaseFragment_MembersInjector sets on the base class.
   */
  private final Provider<LanguageSwitcher> languageSwitcherProvider;

  private final Provider<AuthController> authControllerProvider;

  private final Provider<ActivityLauncher> launcherProvider;

  /**
   * A second LanguageSwitcher provider. MoreFragment declares its own languageSwitcher field,
   * separate from the one BaseFragment_MembersInjector sets.
   */
  private final Provider<LanguageSwitcher> languageSwitcherProvider2;

  public MoreFragment_MembersInjector(Provider<LanguageSwitcher> languageSwitcherProvider,
      Provider<AuthController> authControllerProvider,
      Provider<ActivityLauncher> launcherProvider,
      Provider<LanguageSwitcher> languageSwitcherProvider2) {
    this.languageSwitcherProvider = languageSwitcherProvider;
    this.authControllerProvider = authControllerProvider;
    this.launcherProvider = launcherProvider;
    this.languageSwitcherProvider2 = languageSwitcherProvider2;
  }

  /**
   * Argument order must match the constructor: the first LanguageSwitcher provider is for the base
   * class and the last is for MoreFragment's own field.
   */
  public static MembersInjector<MoreFragment> create(
      Provider<LanguageSwitcher> languageSwitcherProvider,
      Provider<AuthController> authControllerProvider,
      Provider<ActivityLauncher> launcherProvider,
      Provider<LanguageSwitcher> languageSwitcherProvider2) {
    return new MoreFragment_MembersInjector(languageSwitcherProvider, authControllerProvider, launcherProvider, languageSwitcherProvider2);
  }

  @Override
  public void injectMembers(MoreFragment instance) {
    // The BaseFragment field is set first, then this class's fields.
    BaseFragment_MembersInjector.injectLanguageSwitcher(instance, languageSwitcherProvider.get());
    // Each get call asks its provider for a value at injection time.
    injectAuthController(instance, authControllerProvider.get());
    injectLauncher(instance, launcherProvider.get());
    injectLanguageSwitcher(instance, languageSwitcherProvider2.get());
  }

  @InjectedFieldSignature("com.eltaro.almentor.ui.more.MoreFragment.authController")
  public static void injectAuthController(MoreFragment instance, AuthController authController) {
    instance.authController = authController;
  }

  @InjectedFieldSignature("com.eltaro.almentor.ui.more.MoreFragment.launcher")
  public static void injectLauncher(MoreFragment instance, ActivityLauncher launcher) {
    instance.launcher = launcher;
  }

  @InjectedFieldSignature("com.eltaro.almentor.ui.more.MoreFragment.languageSwitcher")
  public static void injectLanguageSwitcher(MoreFragment instance,
      LanguageSwitcher languageSwitcher) {
    instance.languageSwitcher = languageSwitcher;
  }
}
