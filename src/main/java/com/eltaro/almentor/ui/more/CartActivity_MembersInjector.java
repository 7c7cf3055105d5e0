/*
 * Fills CartActivity's injected fields from providers handed in at construction. injectMembers
 * first sets the LanguageSwitcher field inherited from BaseActivity through that class's own
 * injector, then calls one static setter per CartActivity field, each with a value taken from its
 * provider by get() at that moment. The setters write the fields directly, which works only
 * because those fields are not private and sit in this same package.
 */
package com.eltaro.almentor.ui.more;

import com.eltaro.almentor.controller.BundlesController;
import com.eltaro.almentor.controller.CartController;
import com.eltaro.almentor.controller.CoursesController;
import com.eltaro.almentor.controller.NetworkController;
import com.eltaro.almentor.injection.BaseActivity_MembersInjector;
import com.eltaro.almentor.util.LanguageSwitcher;
import com.eltaro.almentor.util.ProgressHandler;
import com.eltaro.almentor.util.Utils;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Holds one provider per injected field, including the base-class LanguageSwitcher.
 */
public final class CartActivity_MembersInjector implements MembersInjector<CartActivity> {
  private final Provider<LanguageSwitcher> languageSwitcherProvider;

  private final Provider<CartController> cartControllerProvider;

  private final Provider<BundlesController> bundlesControllerProvider;

  private final Provider<CoursesController> coursesControllerProvider;

  private final Provider<ProgressHandler> progressHandlerProvider;

  private final Provider<Utils> utilsProvider;

  private final Provider<NetworkController> networkControllerProvider;

  /**
   * The providers all have different types, so passing them in the wrong order fails to compile
   * rather than mixing up fields.
   */
  public CartActivity_MembersInjector(
      Provider<LanguageSwitcher> languageSwitcherProvider,
      Provider<CartController> cartControllerProvider,
      Provider<BundlesController> bundlesControllerProvider,
      Provider<CoursesController> coursesControllerProvider,
      Provider<ProgressHandler> progressHandlerProvider,
      Provider<Utils> utilsProvider,
      Provider<NetworkController> networkControllerProvider) {
    this.languageSwitcherProvider = languageSwitcherProvider;
    this.cartControllerProvider = cartControllerProvider;
    this.bundlesControllerProvider = bundlesControllerProvider;
    this.coursesControllerProvider = coursesControllerProvider;
    this.progressHandlerProvider = progressHandlerProvider;
    this.utilsProvider = utilsProvider;
    this.networkControllerProvider = networkControllerProvider;
  }

  /**
   * Static factory with the same effect as the constructor, returned as the MembersInjector
   * interface.
   */
  public static MembersInjector<CartActivity> create(
      Provider<LanguageSwitcher> languageSwitcherProvider,
      Provider<CartController> cartControllerProvider,
      Provider<BundlesController> bundlesControllerProvider,
      Provider<CoursesController> coursesControllerProvider,
      Provider<ProgressHandler> progressHandlerProvider,
      Provider<Utils> utilsProvider,
      Provider<NetworkController> networkControllerProvider) {
    return new CartActivity_MembersInjector(languageSwitcherProvider, cartControllerProvider, bundlesControllerProvider, coursesControllerProvider, progressHandlerProvider, utilsProvider, networkControllerProvider);
  }

  @Override
  public void injectMembers(CartActivity instance) {
    // The base-class field is set before any of this class's fields; whether get() returns a
    // shared or a new instance depends on each provider's scope.
    BaseActivity_MembersInjector.injectLanguageSwitcher(instance, languageSwitcherProvider.get());
    injectCartController(instance, cartControllerProvider.get());
    injectBundlesController(instance, bundlesControllerProvider.get());
    injectCoursesController(instance, coursesControllerProvider.get());
    injectProgressHandler(instance, progressHandlerProvider.get());
    injectUtils(instance, utilsProvider.get());
    injectNetworkController(instance, networkControllerProvider.get());
  }

  /**
   * The annotation names the field this setter fills; each static setter assigns one field and can
   * be called on its own without the other providers.
   */
  @InjectedFieldSignature("com.eltaro.almentor.ui.more.CartActivity.cartController")
  public static void injectCartController(CartActivity instance, CartController cartController) {
    instance.cartController = cartController;
  }

  @InjectedFieldSignature("com.eltaro.almentor.ui.more.CartActivity.bundlesController")
  public static void injectBundlesController(CartActivity instance,
      BundlesController bundlesController) {
    instance.bundlesController = bundlesController;
  }

  @InjectedFieldSignature("com.eltaro.almentor.ui.more.CartActivity.coursesController")
  public static void injectCoursesController(CartActivity instance,
      CoursesController coursesController) {
    instance.coursesController = coursesController;
  }

  @InjectedFieldSignature("com.eltaro.almentor.ui.more.CartActivity.progressHandler")
  public static void injectProgressHandler(CartActivity instance,
      ProgressHandler progressHandler) {
    instance.progressHandler = progressHandler;
  }

  @InjectedFieldSignature("com.eltaro.almentor.ui.more.CartActivity.utils")
  public static void injectUtils(CartActivity instance, Utils utils) {
    instance.utils = utils;
  }

  @InjectedFieldSignature("com.eltaro.almentor.ui.more.CartActivity.networkController")
  public static void injectNetworkController(CartActivity instance,
      NetworkController networkController) {
    instance.networkController = networkController;
  }
}
