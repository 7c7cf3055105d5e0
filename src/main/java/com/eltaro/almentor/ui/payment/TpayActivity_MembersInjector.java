/*
 * Fills the @Inject fields of a TpayActivity from six providers, each asked for a value through
 * get() when injection runs. injectMembers first passes one LanguageSwitcher to the base
 * activity's injector. It then sets paymentController, networkController, progressHandler,
 * TpayActivity's own languageSwitcher and utils through the static per-field setters, which other
 * code in the same package can also call directly.
 */
package com.eltaro.almentor.ui.payment;

import com.eltaro.almentor.controller.NetworkController;
import com.eltaro.almentor.controller.PaymentController;
import com.eltaro.almentor.injection.BaseActivity_MembersInjector;
import com.eltaro.almentor.util.LanguageSwitcher;
import com.eltaro.almentor.util.ProgressHandler;
import com.eltaro.almentor.util.Utils;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class TpayActivity_MembersInjector implements MembersInjector<TpayActivity> {
  /**
   * Its value goes to BaseActivity_MembersInjector, not to this class's own languageSwitcher
   * field.
   */
  private final Provider<LanguageSwitcher> languageSwitcherProvider;

  private final Provider<PaymentController> paymentControllerProvider;

  private final Provider<NetworkController> networkControllerProvider;

  private final Provider<ProgressHandler> progressHandlerProvider;

  /**
   * Feeds TpayActivity's own languageSwitcher field; it is held apart from the first provider, so
   * the two fields get whatever each provider returns.
   */
  private final Provider<LanguageSwitcher> languageSwitcherProvider2;

  private final Provider<Utils> utilsProvider;

  public TpayActivity_MembersInjector(Provider<LanguageSwitcher> languageSwitcherProvider,
      Provider<PaymentController> paymentControllerProvider,
      Provider<NetworkController> networkControllerProvider,
      Provider<ProgressHandler> progressHandlerProvider,
      Provider<LanguageSwitcher> languageSwitcherProvider2, Provider<Utils> utilsProvider) {
    this.languageSwitcherProvider = languageSwitcherProvider;
    this.paymentControllerProvider = paymentControllerProvider;
    this.networkControllerProvider = networkControllerProvider;
    this.progressHandlerProvider = progressHandlerProvider;
    this.languageSwitcherProvider2 = languageSwitcherProvider2;
    this.utilsProvider = utilsProvider;
  }

  /**
   * Factory equivalent to the constructor. Argument order must match it: the base-class
   * LanguageSwitcher provider comes first and TpayActivity's own comes fifth.
   */
  public static MembersInjector<TpayActivity> create(
      Provider<LanguageSwitcher> languageSwitcherProvider,
      Provider<PaymentController> paymentControllerProvider,
      Provider<NetworkController> networkControllerProvider,
      Provider<ProgressHandler> progressHandlerProvider,
      Provider<LanguageSwitcher> languageSwitcherProvider2, Provider<Utils> utilsProvider) {
    return new TpayActivity_MembersInjector(languageSwitcherProvider, paymentControllerProvider,
        networkControllerProvider, progressHandlerProvider, languageSwitcherProvider2, utilsProvider);
  }

  /**
   * Base-class members are injected before this class's fields, and each provider's get() is
   * called once per injection.
   */
  @Override
  public void injectMembers(TpayActivity instance) {
    BaseActivity_MembersInjector.injectLanguageSwitcher(instance, languageSwitcherProvider.get());
    injectPaymentController(instance, paymentControllerProvider.get());
    injectNetworkController(instance, networkControllerProvider.get());
    injectProgressHandler(instance, progressHandlerProvider.get());
    injectLanguageSwitcher(instance, languageSwitcherProvider2.get());
    injectUtils(instance, utilsProvider.get());
  }

  /**
   * The annotation names the field this setter writes. Each setter assigns directly, so the target
   * fields must stay non-private and the classes in this package.
   */
  @InjectedFieldSignature("com.eltaro.almentor.ui.payment.TpayActivity.paymentController")
  public static void injectPaymentController(TpayActivity instance,
      PaymentController paymentController) {
    instance.paymentController = paymentController;
  }

  @InjectedFieldSignature("com.eltaro.almentor.ui.payment.TpayActivity.networkController")
  public static void injectNetworkController(TpayActivity instance,
      NetworkController networkController) {
    instance.networkController = networkController;
  }

  @InjectedFieldSignature("com.eltaro.almentor.ui.payment.TpayActivity.progressHandler")
  public static void injectProgressHandler(TpayActivity instance,
      ProgressHandler progressHandler) {
    instance.progressHandler = progressHandler;
  }

  @InjectedFieldSignature("com.eltaro.almentor.ui.payment.TpayActivity.languageSwitcher")
  public static void injectLanguageSwitcher(TpayActivity instance,
      LanguageSwitcher languageSwitcher) {
    instance.languageSwitcher = languageSwitcher;
  }

  @InjectedFieldSignature("com.eltaro.almentor.ui.payment.TpayActivity.utils")
  public static void injectUtils(TpayActivity instance, Utils utils) {
    instance.utils = utils;
  }
}
