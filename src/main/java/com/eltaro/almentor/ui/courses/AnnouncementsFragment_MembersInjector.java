/*
 * Dagger members injector that fills the injected fields of AnnouncementsFragment. It holds one
 * provider for each of the four dependencies; injectMembers pulls one value from each provider and
 * writes it into the fragment. The LanguageSwitcher goes through the BaseFragment injector, while
 * the controller, utils and network fields are set by this class's static methods, which assign
 * the fragment's non-private fields directly. The static methods can also be called on their own
 * to set a single field.
 */
package com.eltaro.almentor.ui.courses;

import com.eltaro.almentor.controller.FAQAnnouncementsController;
import com.eltaro.almentor.controller.NetworkController;
import com.eltaro.almentor.injection.BaseFragment_MembersInjector;
import com.eltaro.almentor.util.LanguageSwitcher;
import com.eltaro.almentor.util.Utils;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class AnnouncementsFragment_MembersInjector implements MembersInjector<AnnouncementsFragment> {
  private final Provider<LanguageSwitcher> languageSwitcherProvider;

  private final Provider<FAQAnnouncementsController> faqAnnouncementsControllerProvider;

  private final Provider<Utils> utilsProvider;

  private final Provider<NetworkController> networkControllerProvider;

  /**
   * Stores the providers without calling them; values are fetched only when injectMembers runs.
   */
  public AnnouncementsFragment_MembersInjector(
      Provider<LanguageSwitcher> languageSwitcherProvider,
      Provider<FAQAnnouncementsController> faqAnnouncementsControllerProvider,
      Provider<Utils> utilsProvider, Provider<NetworkController> networkControllerProvider) {
    this.languageSwitcherProvider = languageSwitcherProvider;
    this.faqAnnouncementsControllerProvider = faqAnnouncementsControllerProvider;
    this.utilsProvider = utilsProvider;
    this.networkControllerProvider = networkControllerProvider;
  }

  /**
   * Factory used in place of the constructor, typed as the generic MembersInjector interface.
   */
  public static MembersInjector<AnnouncementsFragment> create(
      Provider<LanguageSwitcher> languageSwitcherProvider,
      Provider<FAQAnnouncementsController> faqAnnouncementsControllerProvider,
      Provider<Utils> utilsProvider, Provider<NetworkController> networkControllerProvider) {
    return new AnnouncementsFragment_MembersInjector(languageSwitcherProvider, faqAnnouncementsControllerProvider, utilsProvider, networkControllerProvider);
  }

  @Override
  public void injectMembers(AnnouncementsFragment instance) {
    // The base class field is set first, then the three fields declared on the fragment itself.
    BaseFragment_MembersInjector.injectLanguageSwitcher(instance, languageSwitcherProvider.get());
    injectFaqAnnouncementsController(instance, faqAnnouncementsControllerProvider.get());
    injectUtils(instance, utilsProvider.get());
    injectNetworkController(instance, networkControllerProvider.get());
  }

  /**
   * The annotation records the fully qualified field that this method writes.
   */
  @InjectedFieldSignature("com.eltaro.almentor.ui.courses.AnnouncementsFragment.faqAnnouncementsController")
  public static void injectFaqAnnouncementsController(AnnouncementsFragment instance,
      FAQAnnouncementsController faqAnnouncementsController) {
    instance.faqAnnouncementsController = faqAnnouncementsController;
  }

  /**
   * Writes the utils field that the fragment uses for error messages and dialogs.
   */
  @InjectedFieldSignature("com.eltaro.almentor.ui.courses.AnnouncementsFragment.utils")
  public static void injectUtils(AnnouncementsFragment instance, Utils utils) {
    instance.utils = utils;
  }

  /**
   * Writes the networkController field that the fragment checks before requesting or retrying.
   */
  @InjectedFieldSignature("com.eltaro.almentor.ui.courses.AnnouncementsFragment.networkController")
  public static void injectNetworkController(AnnouncementsFragment instance,
      NetworkController networkController) {
    instance.networkController = networkController;
  }
}
