/*
 * Fills the @Inject fields of PurchasesFragment from five Providers, one per dependency, given at
 * construction or through create. injectMembers first sets the LanguageSwitcher inherited from the
 * base class through BaseFragment_MembersInjector, then assigns the fragment's own four fields in
 * turn. Each static inject method writes straight into a field, so those fields in
 * PurchasesFragment must stay non-private and in this package. Renaming one means updating the
 * matching method and its InjectedFieldSignature string.
 */
package com.eltaro.almentor.ui.profile;

import com.eltaro.almentor.controller.NetworkController;
import com.eltaro.almentor.controller.UserPurchasesController;
import com.eltaro.almentor.injection.BaseFragment_MembersInjector;
import com.eltaro.almentor.util.LanguageSwitcher;
import com.eltaro.almentor.util.ProgressHandler;
import com.eltaro.almentor.util.Utils;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PurchasesFragment_MembersInjector implements MembersInjector<PurchasesFragment> {
  // Supplies the LanguageSwitcher field the fragment inherits from BaseFragment.
  private final Provider<LanguageSwitcher> languageSwitcherProvider;

  private final Provider<UserPurchasesController> userPurchasesControllerProvider;

  private final Provider<NetworkController> networkControllerProvider;

  private final Provider<Utils> utilsProvider;

  private final Provider<ProgressHandler> progressHandlerProvider;

  public PurchasesFragment_MembersInjector(
      Provider<LanguageSwitcher> languageSwitcherProvider,
      Provider<UserPurchasesController> userPurchasesControllerProvider,
      Provider<NetworkController> networkControllerProvider, Provider<Utils> utilsProvider,
      Provider<ProgressHandler> progressHandlerProvider) {
    this.languageSwitcherProvider = languageSwitcherProvider;
    this.userPurchasesControllerProvider = userPurchasesControllerProvider;
    this.networkControllerProvider = networkControllerProvider;
    this.utilsProvider = utilsProvider;
    this.progressHandlerProvider = progressHandlerProvider;
  }

  // Same as the constructor; the five providers must arrive in exactly this order because they are
  // forwarded by position.
  public static MembersInjector<PurchasesFragment> create(
      Provider<LanguageSwitcher> languageSwitcherProvider,
      Provider<UserPurchasesController> userPurchasesControllerProvider,
      Provider<NetworkController> networkControllerProvider, Provider<Utils> utilsProvider,
      Provider<ProgressHandler> progressHandlerProvider) {
    return new PurchasesFragment_MembersInjector(languageSwitcherProvider, userPurchasesControllerProvider, networkControllerProvider, utilsProvider, progressHandlerProvider);
  }

  @Override
  public void injectMembers(PurchasesFragment instance) {
    // Every call pulls a value from each Provider through get(), so injecting another instance
    // asks the providers again; whether that returns the same object depends on how each provider
    // is bound.
    BaseFragment_MembersInjector.injectLanguageSwitcher(instance, languageSwitcherProvider.get());
    injectUserPurchasesController(instance, userPurchasesControllerProvider.get());
    injectNetworkController(instance, networkControllerProvider.get());
    injectUtils(instance, utilsProvider.get());
    injectProgressHandler(instance, progressHandlerProvider.get());
  }

  // The annotation string names the target field and has to match its fully qualified name in
  // PurchasesFragment.
  @InjectedFieldSignature("com.eltaro.almentor.ui.profile.PurchasesFragment.userPurchasesController")
  public static void injectUserPurchasesController(PurchasesFragment instance,
      UserPurchasesController userPurchasesController) {
    instance.userPurchasesController = userPurchasesController;
  }

  @InjectedFieldSignature("com.eltaro.almentor.ui.profile.PurchasesFragment.networkController")
  public static void injectNetworkController(PurchasesFragment instance,
      NetworkController networkController) {
    instance.networkController = networkController;
  }

  @InjectedFieldSignature("com.eltaro.almentor.ui.profile.PurchasesFragment.utils")
  public static void injectUtils(PurchasesFragment instance, Utils utils) {
    instance.utils = utils;
  }

  @InjectedFieldSignature("com.eltaro.almentor.ui.profile.PurchasesFragment.progressHandler")
  public static void injectProgressHandler(PurchasesFragment instance,
      ProgressHandler progressHandler) {
    instance.progressHandler = progressHandler;
  }
}
