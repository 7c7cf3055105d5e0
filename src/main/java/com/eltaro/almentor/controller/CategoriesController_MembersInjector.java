/*
 * Sets the three @Inject fields of an existing CategoriesController from Dagger Provider objects.
 * create wraps the providers, and injectMembers asks each provider for a value and passes it to
 * the matching static inject method, which assigns the package-private field directly. Each static
 * method can also be called alone to set just one field.
 */
package com.eltaro.almentor.controller;

import com.eltaro.almentor.rest.WebApiInterface;
import com.eltaro.almentor.util.LanguageSwitcher;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class CategoriesController_MembersInjector implements MembersInjector<CategoriesController> {
  private final Provider<WebApiInterface> webApiInterfaceProvider;

  private final Provider<AuthController> authControllerProvider;

  private final Provider<LanguageSwitcher> languageSwitcherProvider;

  public CategoriesController_MembersInjector(
      Provider<WebApiInterface> webApiInterfaceProvider,
      Provider<AuthController> authControllerProvider,
      Provider<LanguageSwitcher> languageSwitcherProvider) {
    this.webApiInterfaceProvider = webApiInterfaceProvider;
    this.authControllerProvider = authControllerProvider;
    this.languageSwitcherProvider = languageSwitcherProvider;
  }

  public static MembersInjector<CategoriesController> create(
      Provider<WebApiInterface> webApiInterfaceProvider,
      Provider<AuthController> authControllerProvider,
      Provider<LanguageSwitcher> languageSwitcherProvider) {
    // Holds the providers without calling them; no value is fetched until injectMembers runs.
    return new CategoriesController_MembersInjector(webApiInterfaceProvider, authControllerProvider, languageSwitcherProvider);
  }

  @Override
  public void injectMembers(CategoriesController instance) {
    // get() is called once per injected instance, so whether controllers share a WebApiInterface
    // depends on the provider's scope.
    injectWebApiInterface(instance, webApiInterfaceProvider.get());
    injectAuthController(instance, authControllerProvider.get());
    injectLanguageSwitcher(instance, languageSwitcherProvider.get());
  }

  /**
   * The annotation records the fully qualified name of the field this method writes.
   */
  @InjectedFieldSignature("com.eltaro.almentor.controller.CategoriesController.webApiInterface")
  public static void injectWebApiInterface(CategoriesController instance,
      WebApiInterface webApiInterface) {
    // Direct assignment works because the field is package-private and this class sits in the same
    // package.
    instance.webApiInterface = webApiInterface;
  }

  @InjectedFieldSignature("com.eltaro.almentor.controller.CategoriesController.authController")
  public static void injectAuthController(CategoriesController instance,
      AuthController authController) {
    instance.authController = authController;
  }

  @InjectedFieldSignature("com.eltaro.almentor.controller.CategoriesController.languageSwitcher")
  public static void injectLanguageSwitcher(CategoriesController instance,
      LanguageSwitcher languageSwitcher) {
    instance.languageSwitcher = languageSwitcher;
  }
}
