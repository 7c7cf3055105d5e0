/*
 * Sets every injected field of a CertificatesActivity from seven providers: the languageSwitcher
 * field inherited from BaseActivity, plus the authController, certificatesController,
 * networkController, utils, progressHandler and launcher fields. The constructor and the create
 * factory only store the providers, and nothing is resolved until injectMembers runs. That method
 * asks each provider once, in field order, and writes each result through a static inject method
 * for that field.
 */
package com.eltaro.almentor.ui.certificates;

import com.eltaro.almentor.controller.AuthController;
import com.eltaro.almentor.controller.CertificatesController;
import com.eltaro.almentor.controller.NetworkController;
import com.eltaro.almentor.injection.BaseActivity_MembersInjector;
import com.eltaro.almentor.util.ActivityLauncher;
import com.eltaro.almentor.util.LanguageSwitcher;
import com.eltaro.almentor.util.ProgressHandler;
import com.eltaro.almentor.util.Utils;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class CertificatesActivity_MembersInjector implements MembersInjector<CertificatesActivity> {
  /**
   * Feeds the field declared in BaseActivity, not one of CertificatesActivity's own.
   */
  private final Provider<LanguageSwitcher> languageSwitcherProvider;

  private final Provider<AuthController> authControllerProvider;

  private final Provider<CertificatesController> certificatesControllerProvider;

  private final Provider<NetworkController> networkControllerProvider;

  private final Provider<Utils> utilsProvider;

  private final Provider<ProgressHandler> progressHandlerProvider;

  private final Provider<ActivityLauncher> launcherProvider;

  /**
   * Only stores the providers; the seven arguments come in the same order as in create.
   */
  public CertificatesActivity_MembersInjector(Provider<LanguageSwitcher> languageSwitcherProvider,
      Provider<AuthController> authControllerProvider,
      Provider<CertificatesController> certificatesControllerProvider,
      Provider<NetworkController> networkControllerProvider, Provider<Utils> utilsProvider,
      Provider<ProgressHandler> progressHandlerProvider,
      Provider<ActivityLauncher> launcherProvider) {
    this.languageSwitcherProvider = languageSwitcherProvider;
    this.authControllerProvider = authControllerProvider;
    this.certificatesControllerProvider = certificatesControllerProvider;
    this.networkControllerProvider = networkControllerProvider;
    this.utilsProvider = utilsProvider;
    this.progressHandlerProvider = progressHandlerProvider;
    this.launcherProvider = launcherProvider;
  }

  /**
   * Static factory equal to calling the constructor, returning the injector typed as
   * MembersInjector<CertificatesActivity>.
   */
  public static MembersInjector<CertificatesActivity> create(
      Provider<LanguageSwitcher> languageSwitcherProvider,
      Provider<AuthController> authControllerProvider,
      Provider<CertificatesController> certificatesControllerProvider,
      Provider<NetworkController> networkControllerProvider, Provider<Utils> utilsProvider,
      Provider<ProgressHandler> progressHandlerProvider,
      Provider<ActivityLauncher> launcherProvider) {
    return new CertificatesActivity_MembersInjector(languageSwitcherProvider, authControllerProvider, certificatesControllerProvider, networkControllerProvider, utilsProvider, progressHandlerProvider, launcherProvider);
  }

  @Override
  public void injectMembers(CertificatesActivity instance) {
    // The base class field is filled first, through the BaseActivity injector's static method, and
    // then this class's own fields.
    BaseActivity_MembersInjector.injectLanguageSwitcher(instance, languageSwitcherProvider.get());
    // Each get call may create a new object or return a shared one, depending on how that provider
    // is bound. This method keeps none of the results.
    injectAuthController(instance, authControllerProvider.get());
    injectCertificatesController(instance, certificatesControllerProvider.get());
    injectNetworkController(instance, networkControllerProvider.get());
    injectUtils(instance, utilsProvider.get());
    injectProgressHandler(instance, progressHandlerProvider.get());
    injectLauncher(instance, launcherProvider.get());
  }

  /**
   * Each static inject method writes one package-private field directly, so it can also be used
   * with an object obtained elsewhere. The InjectedFieldSignature annotation names the target
   * field by its fully qualified name.
   */
  @InjectedFieldSignature("com.eltaro.almentor.ui.certificates.CertificatesActivity.authController")
  public static void injectAuthController(CertificatesActivity instance,
      AuthController authController) {
    instance.authController = authController;
  }

  @InjectedFieldSignature("com.eltaro.almentor.ui.certificates.CertificatesActivity.certificatesController")
  public static void injectCertificatesController(CertificatesActivity instance,
      CertificatesController certificatesController) {
    instance.certificatesController = certificatesController;
  }

  @InjectedFieldSignature("com.eltaro.almentor.ui.certificates.CertificatesActivity.networkController")
  public static void injectNetworkController(CertificatesActivity instance,
      NetworkController networkController) {
    instance.networkController = networkController;
  }

  @InjectedFieldSignature("com.eltaro.almentor.ui.certificates.CertificatesActivity.utils")
  public static void injectUtils(CertificatesActivity instance, Utils utils) {
    instance.utils = utils;
  }

  @InjectedFieldSignature("com.eltaro.almentor.ui.certificates.CertificatesActivity.progressHandler")
  public static void injectProgressHandler(CertificatesActivity instance,
      ProgressHandler progressHandler) {
    instance.progressHandler = progressHandler;
  }

  @InjectedFieldSignature("com.eltaro.almentor.ui.certificates.CertificatesActivity.launcher")
  public static void injectLauncher(CertificatesActivity instance, ActivityLauncher launcher) {
    instance.launcher = launcher;
  }
}
