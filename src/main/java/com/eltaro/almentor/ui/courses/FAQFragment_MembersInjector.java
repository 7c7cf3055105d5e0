/*
 * Fills the injected fields of a FAQFragment from five Providers. The providers are stored once
 * through the constructor or create. Each injectMembers call takes a value from every provider and
 * writes it into the given fragment, starting with the language switcher through
 * BaseFragment_MembersInjector and then the fragment's own fields. Each static inject method
 * assigns a single field and can be called on its own.
 */
package com.eltaro.almentor.ui.courses;

import com.eltaro.almentor.controller.AuthController;
import com.eltaro.almentor.controller.FAQAnnouncementsController;
import com.eltaro.almentor.controller.NetworkController;
import com.eltaro.almentor.injection.BaseFragment_MembersInjector;
import com.eltaro.almentor.util.LanguageSwitcher;
import com.eltaro.almentor.util.Utils;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class FAQFragment_MembersInjector implements MembersInjector<FAQFragment> {
  /**
   * Serves the field declared on the base fragment, not one declared in FAQFragment.
   */
  private final Provider<LanguageSwitcher> languageSwitcherProvider;

  private final Provider<FAQAnnouncementsController> faqAnnouncementsControllerProvider;

  private final Provider<AuthController> authControllerProvider;

  private final Provider<NetworkController> networkControllerProvider;

  private final Provider<Utils> utilsProvider;

  public FAQFragment_MembersInjector(Provider<LanguageSwitcher> languageSwitcherProvider,
      Provider<FAQAnnouncementsController> faqAnnouncementsControllerProvider,
      Provider<AuthController> authControllerProvider,
      Provider<NetworkController> networkControllerProvider, Provider<Utils> utilsProvider) {
    this.languageSwitcherProvider = languageSwitcherProvider;
    this.faqAnnouncementsControllerProvider = faqAnnouncementsControllerProvider;
    this.authControllerProvider = authControllerProvider;
    this.networkControllerProvider = networkControllerProvider;
    this.utilsProvider = utilsProvider;
  }

  /**
   * Static entry point taking the constructor's arguments in the same order; it adds no checks or
   * caching.
   */
  public static MembersInjector<FAQFragment> create(
      Provider<LanguageSwitcher> languageSwitcherProvider,
      Provider<FAQAnnouncementsController> faqAnnouncementsControllerProvider,
      Provider<AuthController> authControllerProvider,
      Provider<NetworkController> networkControllerProvider, Provider<Utils> utilsProvider) {
    return new FAQFragment_MembersInjector(languageSwitcherProvider, faqAnnouncementsControllerProvider, authControllerProvider, networkControllerProvider, utilsProvider);
  }

  /**
   * Overwrites existing values, so a second call on one fragment replaces every field.
   */
  @Override
  public void injectMembers(FAQFragment instance) {
    // The base field is set before the fragment's own. get() runs on each call, so whether
    // fragments share objects depends on each Provider's binding.
    BaseFragment_MembersInjector.injectLanguageSwitcher(instance, languageSwitcherProvider.get());
    injectFaqAnnouncementsController(instance, faqAnnouncementsControllerProvider.get());
    injectAuthController(instance, authControllerProvider.get());
    injectNetworkController(instance, networkControllerProvider.get());
    injectUtils(instance, utilsProvider.get());
  }

  /**
   * The annotation names the field this method writes. The assignment is direct, so the field must
   * stay visible to this package.
   */
  @InjectedFieldSignature("com.eltaro.almentor.ui.courses.FAQFragment.faqAnnouncementsController")
  public static void injectFaqAnnouncementsController(FAQFragment instance,
      FAQAnnouncementsController faqAnnouncementsController) {
    instance.faqAnnouncementsController = faqAnnouncementsController;
  }

  @InjectedFieldSignature("com.eltaro.almentor.ui.courses.FAQFragment.authController")
  public static void injectAuthController(FAQFragment instance, AuthController authController) {
    instance.authController = authController;
  }

  @InjectedFieldSignature("com.eltaro.almentor.ui.courses.FAQFragment.networkController")
  public static void injectNetworkController(FAQFragment instance,
      NetworkController networkController) {
    instance.networkController = networkController;
  }

  @InjectedFieldSignature("com.eltaro.almentor.ui.courses.FAQFragment.utils")
  public static void injectUtils(FAQFragment instance, Utils utils) {
    instance.utils = utils;
  }
}
