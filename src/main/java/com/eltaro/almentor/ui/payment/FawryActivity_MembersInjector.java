/*
 * Fills the injectable fields of a FawryActivity from three providers. injectMembers takes one
 * value from each provider per call. The language switcher is declared on the base activity, so it
 * is set through BaseActivity_MembersInjector. The auth controller and utils fields belong to this
 * activity and are set by this class's static setters, which can also be called on their own.
 */
package com.eltaro.almentor.ui.payment;

import com.eltaro.almentor.controller.AuthController;
import com.eltaro.almentor.injection.BaseActivity_MembersInjector;
import com.eltaro.almentor.util.LanguageSwitcher;
import com.eltaro.almentor.util.Utils;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class FawryActivity_MembersInjector implements MembersInjector<FawryActivity> {
  private final Provider<LanguageSwitcher> languageSwitcherProvider;

  private final Provider<AuthController> authControllerProvider;

  private final Provider<Utils> utilsProvider;

  public FawryActivity_MembersInjector(Provider<LanguageSwitcher> languageSwitcherProvider,
      Provider<AuthController> authControllerProvider, Provider<Utils> utilsProvider) {
    this.languageSwitcherProvider = languageSwitcherProvider;
    this.authControllerProvider = authControllerProvider;
    this.utilsProvider = utilsProvider;
  }

  public static MembersInjector<FawryActivity> create(
      Provider<LanguageSwitcher> languageSwitcherProvider,
      Provider<AuthController> authControllerProvider, Provider<Utils> utilsProvider) {
    return new FawryActivity_MembersInjector(languageSwitcherProvider, authControllerProvider, utilsProvider);
  }

  /**
   * The base-class field is written first, then the two activity fields. If a provider's get()
   * throws, the fields after it stay unset. FawryActivity.onCreate calls this after
   * setContentView, so both fields are ready before the views are filled.
   */
  @Override
  public void injectMembers(FawryActivity instance) {
    BaseActivity_MembersInjector.injectLanguageSwitcher(instance, languageSwitcherProvider.get());
    injectAuthController(instance, authControllerProvider.get());
    injectUtils(instance, utilsProvider.get());
  }

  /**
   * The annotation names the field this setter writes. The field must stay package-visible so this
   * class can assign it.
   */
  @InjectedFieldSignature("com.eltaro.almentor.ui.payment.FawryActivity.authController")
  public static void injectAuthController(FawryActivity instance, AuthController authController) {
    instance.authController = authController;
  }

  @InjectedFieldSignature("com.eltaro.almentor.ui.payment.FawryActivity.utils")
  public static void injectUtils(FawryActivity instance, Utils utils) {
    instance.utils = utils;
  }
}
