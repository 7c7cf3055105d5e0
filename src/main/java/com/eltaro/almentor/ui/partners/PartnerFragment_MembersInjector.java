/*
 * Sets each @Inject field of a PartnerFragment from a Dagger Provider. The constructor, or the
 * static create factory, stores one provider per dependency. injectMembers then calls get() on
 * every provider and hands each result to a static setter, starting with the language switcher
 * declared on BaseFragment, which is set through BaseFragment_MembersInjector. The static setters
 * assign the fields directly, so those fields must stay visible from this package and cannot be
 * made private.
 */
package com.eltaro.almentor.ui.partners;

import com.eltaro.almentor.controller.AuthController;
import com.eltaro.almentor.controller.CoursesController;
import com.eltaro.almentor.controller.NetworkController;
import com.eltaro.almentor.controller.TalksController;
import com.eltaro.almentor.injection.BaseFragment_MembersInjector;
import com.eltaro.almentor.util.ActivityLauncher;
import com.eltaro.almentor.util.LanguageSwitcher;
import com.eltaro.almentor.util.ProgressHandler;
import com.eltaro.almentor.util.Utils;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class PartnerFragment_MembersInjector implements MembersInjector<PartnerFragment> {

  /**
   * Supplies the LanguageSwitcher for the field inherited from BaseFragment; this class has no
   * setter of its own for it.
   */
  private final Provider<LanguageSwitcher> languageSwitcherProvider;

  private final Provider<TalksController> talksControllerProvider;

  private final Provider<CoursesController> coursesControllerProvider;

  private final Provider<AuthController> authControllerProvider;

  private final Provider<NetworkController> networkControllerProvider;

  private final Provider<ProgressHandler> progressHandlerProvider;

  private final Provider<ActivityLauncher> launcherProvider;

  private final Provider<Utils> utilsProvider;

  public PartnerFragment_MembersInjector(Provider<LanguageSwitcher> languageSwitcherProvider,
      Provider<TalksController> talksControllerProvider,
      Provider<CoursesController> coursesControllerProvider,
      Provider<AuthController> authControllerProvider,
      Provider<NetworkController> networkControllerProvider,
      Provider<ProgressHandler> progressHandlerProvider,
      Provider<ActivityLauncher> launcherProvider, Provider<Utils> utilsProvider) {
    this.languageSwitcherProvider = languageSwitcherProvider;
    this.talksControllerProvider = talksControllerProvider;
    this.coursesControllerProvider = coursesControllerProvider;
    this.authControllerProvider = authControllerProvider;
    this.networkControllerProvider = networkControllerProvider;
    this.progressHandlerProvider = progressHandlerProvider;
    this.launcherProvider = launcherProvider;
    this.utilsProvider = utilsProvider;
  }

  /**
   * Takes the providers in the same order as the constructor and passes them straight through to
   * it.
   */
  public static MembersInjector<PartnerFragment> create(
      Provider<LanguageSwitcher> languageSwitcherProvider,
      Provider<TalksController> talksControllerProvider,
      Provider<CoursesController> coursesControllerProvider,
      Provider<AuthController> authControllerProvider,
      Provider<NetworkController> networkControllerProvider,
      Provider<ProgressHandler> progressHandlerProvider,
      Provider<ActivityLauncher> launcherProvider, Provider<Utils> utilsProvider) {
    return new PartnerFragment_MembersInjector(languageSwitcherProvider, talksControllerProvider, coursesControllerProvider, authControllerProvider, networkControllerProvider, progressHandlerProvider, launcherProvider, utilsProvider);
  }

  @Override
  public void injectMembers(PartnerFragment instance) {
    // The base-class field is set first, then this class's fields in declaration order; each get()
    // may yield a new or a shared instance depending on how the binding is scoped.
    BaseFragment_MembersInjector.injectLanguageSwitcher(instance, languageSwitcherProvider.get());
    injectTalksController(instance, talksControllerProvider.get());
    injectCoursesController(instance, coursesControllerProvider.get());
    injectAuthController(instance, authControllerProvider.get());
    injectNetworkController(instance, networkControllerProvider.get());
    injectProgressHandler(instance, progressHandlerProvider.get());
    injectLauncher(instance, launcherProvider.get());
    injectUtils(instance, utilsProvider.get());
  }

  /**
   * The annotation records which PartnerFragment field this setter writes; the assignment itself
   * reaches the package-private field directly.
   */
  @InjectedFieldSignature("com.eltaro.almentor.ui.partners.PartnerFragment.talksController")
  public static void injectTalksController(PartnerFragment instance,
      TalksController talksController) {
    instance.talksController = talksController;
  }

  @InjectedFieldSignature("com.eltaro.almentor.ui.partners.PartnerFragment.coursesController")
  public static void injectCoursesController(PartnerFragment instance,
      CoursesController coursesController) {
    instance.coursesController = coursesController;
  }

  @InjectedFieldSignature("com.eltaro.almentor.ui.partners.PartnerFragment.authController")
  public static void injectAuthController(PartnerFragment instance,
      AuthController authController) {
    instance.authController = authController;
  }

  @InjectedFieldSignature("com.eltaro.almentor.ui.partners.PartnerFragment.networkController")
  public static void injectNetworkController(PartnerFragment instance,
      NetworkController networkController) {
    instance.networkController = networkController;
  }

  @InjectedFieldSignature("com.eltaro.almentor.ui.partners.PartnerFragment.progressHandler")
  public static void injectProgressHandler(PartnerFragment instance,
      ProgressHandler progressHandler) {
    instance.progressHandler = progressHandler;
  }

  @InjectedFieldSignature("com.eltaro.almentor.ui.partners.PartnerFragment.launcher")
  public static void injectLauncher(PartnerFragment instance, ActivityLauncher launcher) {
    instance.launcher = launcher;
  }

  @InjectedFieldSignature("com.eltaro.almentor.ui.partners.PartnerFragment.utils")
  public static void injectUtils(PartnerFragment instance, Utils utils) {
    // Writes the Utils instance whose showDialog and getErrorMessage PartnerFragment uses for its
    // failure and retry dialogs.
    instance.utils = utils;
  }
}
