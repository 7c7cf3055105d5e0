/*
 * Dagger members injector for BundlesFragment. It fills the inherited languageSwitcher through
 * BaseFragment_MembersInjector and the fragment's own controller and utility fields through its
 * static setters. Each field gets a value from its own provider whenever injectMembers runs.
 */
package com.eltaro.almentor.ui.courses;

import com.eltaro.almentor.controller.BundlesController;
import com.eltaro.almentor.controller.NetworkController;
import com.eltaro.almentor.injection.BaseFragment_MembersInjector;
import com.eltaro.almentor.util.LanguageSwitcher;
import com.eltaro.almentor.util.Utils;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class BundlesFragment_MembersInjector implements MembersInjector<BundlesFragment> {
  /**
   * The language provider serves the field declared in BaseFragment, not one declared in
   * BundlesFragment.
   */
  private final Provider<LanguageSwitcher> languageSwitcherProvider;

  private final Provider<BundlesController> bundlesControllerProvider;

  private final Provider<NetworkController> networkControllerProvider;

  private final Provider<Utils> utilsProvider;

  public BundlesFragment_MembersInjector(Provider<LanguageSwitcher> languageSwitcherProvider,
      Provider<BundlesController> bundlesControllerProvider,
      Provider<NetworkController> networkControllerProvider, Provider<Utils> utilsProvider) {
    this.languageSwitcherProvider = languageSwitcherProvider;
    this.bundlesControllerProvider = bundlesControllerProvider;
    this.networkControllerProvider = networkControllerProvider;
    this.utilsProvider = utilsProvider;
  }

  /**
   * Factory used by the Dagger component. Argument order must match the constructor: language,
   * bundles, network, utils.
   */
  public static MembersInjector<BundlesFragment> create(
      Provider<LanguageSwitcher> languageSwitcherProvider,
      Provider<BundlesController> bundlesControllerProvider,
      Provider<NetworkController> networkControllerProvider, Provider<Utils> utilsProvider) {
    return new BundlesFragment_MembersInjector(languageSwitcherProvider, bundlesControllerProvider, networkControllerProvider, utilsProvider);
  }

  @Override
  public void injectMembers(BundlesFragment instance) {
    // The superclass field is injected first, through the base class's own injector, and then the
    // subclass fields are filled.
    BaseFragment_MembersInjector.injectLanguageSwitcher(instance, languageSwitcherProvider.get());
    injectBundlesController(instance, bundlesControllerProvider.get());
    injectNetworkController(instance, networkControllerProvider.get());
    injectUtils(instance, utilsProvider.get());
  }

  /**
   * The static setters assign package-visible fields directly. The component can call them one at
   * a time without building an injector.
   */
  @InjectedFieldSignature("com.eltaro.almentor.ui.courses.BundlesFragment.bundlesController")
  public static void injectBundlesController(BundlesFragment instance,
      BundlesController bundlesController) {
    instance.bundlesController = bundlesController;
  }

  @InjectedFieldSignature("com.eltaro.almentor.ui.courses.BundlesFragment.networkController")
  public static void injectNetworkController(BundlesFragment instance,
      NetworkController networkController) {
    instance.networkController = networkController;
  }

  @InjectedFieldSignature("com.eltaro.almentor.ui.courses.BundlesFragment.utils")
  public static void injectUtils(BundlesFragment instance, Utils utils) {
    instance.utils = utils;
  }
}
