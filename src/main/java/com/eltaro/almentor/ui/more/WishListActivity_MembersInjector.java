/*
 * Fills the injectable fields of WishListActivity under Dagger's MembersInjector contract. It
 * holds one Provider per dependency, supplied through the constructor or the create factory.
 * injectMembers calls get on each provider and writes the result into the activity, starting with
 * the language switcher through the base activity's injector and then this activity's own six
 * fields. Each static inject method assigns exactly one field, which works because those fields in
 * the activity are package-private and this class shares its package.
 */
package com.eltaro.almentor.ui.more;

import com.eltaro.almentor.controller.BundlesController;
import com.eltaro.almentor.controller.CoursesController;
import com.eltaro.almentor.controller.NetworkController;
import com.eltaro.almentor.controller.WishListController;
import com.eltaro.almentor.injection.BaseActivity_MembersInjector;
import com.eltaro.almentor.util.LanguageSwitcher;
import com.eltaro.almentor.util.ProgressHandler;
import com.eltaro.almentor.util.Utils;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class WishListActivity_MembersInjector implements MembersInjector<WishListActivity> {
  /**
   * This provider serves the language switcher field that belongs to BaseActivity, not to
   * WishListActivity itself.
   */
  private final Provider<LanguageSwitcher> languageSwitcherProvider;

  private final Provider<WishListController> wishListControllerProvider;

  private final Provider<BundlesController> bundlesControllerProvider;

  private final Provider<CoursesController> coursesControllerProvider;

  private final Provider<ProgressHandler> progressHandlerProvider;

  private final Provider<Utils> utilsProvider;

  private final Provider<NetworkController> networkControllerProvider;

  public WishListActivity_MembersInjector(
      Provider<LanguageSwitcher> languageSwitcherProvider,
      Provider<WishListController> wishListControllerProvider,
      Provider<BundlesController> bundlesControllerProvider,
      Provider<CoursesController> coursesControllerProvider,
      Provider<ProgressHandler> progressHandlerProvider,
      Provider<Utils> utilsProvider,
      Provider<NetworkController> networkControllerProvider) {
    this.languageSwitcherProvider = languageSwitcherProvider;
    this.wishListControllerProvider = wishListControllerProvider;
    this.bundlesControllerProvider = bundlesControllerProvider;
    this.coursesControllerProvider = coursesControllerProvider;
    this.progressHandlerProvider = progressHandlerProvider;
    this.utilsProvider = utilsProvider;
    this.networkControllerProvider = networkControllerProvider;
  }

  /**
   * Static factory that takes the providers in the same order as the constructor and returns a new
   * injector built from them.
   */
  public static MembersInjector<WishListActivity> create(
      Provider<LanguageSwitcher> languageSwitcherProvider,
      Provider<WishListController> wishListControllerProvider,
      Provider<BundlesController> bundlesControllerProvider,
      Provider<CoursesController> coursesControllerProvider,
      Provider<ProgressHandler> progressHandlerProvider,
      Provider<Utils> utilsProvider,
      Provider<NetworkController> networkControllerProvider) {
    return new WishListActivity_MembersInjector(languageSwitcherProvider,
        wishListControllerProvider, bundlesControllerProvider, coursesControllerProvider,
        progressHandlerProvider, utilsProvider, networkControllerProvider);
  }

  /**
   * Every call asks each provider for a value anew, so whether activities share instances depends
   * on how those providers are scoped.
   */
  @Override
  public void injectMembers(WishListActivity instance) {
    // The base-class field is set first, then this activity's fields in the order they are
    // declared there.
    BaseActivity_MembersInjector.injectLanguageSwitcher(instance, languageSwitcherProvider.get());
    injectWishListController(instance, wishListControllerProvider.get());
    injectBundlesController(instance, bundlesControllerProvider.get());
    injectCoursesController(instance, coursesControllerProvider.get());
    injectProgressHandler(instance, progressHandlerProvider.get());
    injectUtils(instance, utilsProvider.get());
    injectNetworkController(instance, networkControllerProvider.get());
  }

  /**
   * The annotation names the fully qualified field this method writes.
   */
  @InjectedFieldSignature("com.eltaro.almentor.ui.more.WishListActivity.wishListController")
  public static void injectWishListController(
      WishListActivity instance, WishListController wishListController) {
    // Plain field assignment; the supplied value is stored without any null check.
    instance.wishListController = wishListController;
  }

  @InjectedFieldSignature("com.eltaro.almentor.ui.more.WishListActivity.bundlesController")
  public static void injectBundlesController(
      WishListActivity instance, BundlesController bundlesController) {
    instance.bundlesController = bundlesController;
  }

  @InjectedFieldSignature("com.eltaro.almentor.ui.more.WishListActivity.coursesController")
  public static void injectCoursesController(
      WishListActivity instance, CoursesController coursesController) {
    instance.coursesController = coursesController;
  }

  @InjectedFieldSignature("com.eltaro.almentor.ui.more.WishListActivity.progressHandler")
  public static void injectProgressHandler(
      WishListActivity instance, ProgressHandler progressHandler) {
    instance.progressHandler = progressHandler;
  }

  @InjectedFieldSignature("com.eltaro.almentor.ui.more.WishListActivity.utils")
  public static void injectUtils(WishListActivity instance, Utils utils) {
    // Assigns the helper used for error messages and dialogs in the activity's failure and retry
    // paths.
    instance.utils = utils;
  }

  @InjectedFieldSignature("com.eltaro.almentor.ui.more.WishListActivity.networkController")
  public static void injectNetworkController(
      WishListActivity instance, NetworkController networkController) {
    // Assigns the controller that retry() asks about connectivity before reloading.
    instance.networkController = networkController;
  }
}
