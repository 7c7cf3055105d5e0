/*
 * Fills the three injected fields of a ContentfulController from Dagger providers. injectMembers
 * asks the web API, language switcher and context providers for a value, in that order, and passes
 * each to a static setter that writes the matching package-visible field directly. The static
 * setters can also be called one at a time to set a single field. create is a factory that does
 * the same as the constructor.
 */
package com.eltaro.almentor.controller;

import android.content.Context;

import com.eltaro.almentor.rest.WebApiInterface;
import com.eltaro.almentor.util.LanguageSwitcher;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Holds only its providers. It keeps no reference to any controller it injects, so one instance
 * can inject many controllers.
 */
public final class ContentfulController_MembersInjector implements MembersInjector<ContentfulController> {
  private final Provider<WebApiInterface> webApiInterfaceProvider;

  private final Provider<LanguageSwitcher> languageSwitcherProvider;

  private final Provider<Context> contextProvider;

  public ContentfulController_MembersInjector(Provider<WebApiInterface> webApiInterfaceProvider,
      Provider<LanguageSwitcher> languageSwitcherProvider, Provider<Context> contextProvider) {
    this.webApiInterfaceProvider = webApiInterfaceProvider;
    this.languageSwitcherProvider = languageSwitcherProvider;
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<ContentfulController> create(
      Provider<WebApiInterface> webApiInterfaceProvider,
      Provider<LanguageSwitcher> languageSwitcherProvider, Provider<Context> contextProvider) {
    return new ContentfulController_MembersInjector(
        webApiInterfaceProvider, languageSwitcherProvider, contextProvider);
  }

  /**
   * Every call asks each provider again. Whether two controllers share a WebApiInterface,
   * LanguageSwitcher or Context therefore depends on how the providers are scoped, not on this
   * class.
   */
  @Override
  public void injectMembers(ContentfulController instance) {
    injectWebApiInterface(instance, webApiInterfaceProvider.get());
    injectLanguageSwitcher(instance, languageSwitcherProvider.get());
    injectContext(instance, contextProvider.get());
  }

  /**
   * The annotation names the exact field this setter assigns. The plain assignment below only
   * compiles while that field is visible from this package.
   */
  @InjectedFieldSignature("com.eltaro.almentor.controller.ContentfulController.webApiInterface")
  public static void injectWebApiInterface(
      ContentfulController instance, WebApiInterface webApiInterface) {
    instance.webApiInterface = webApiInterface;
  }

  @InjectedFieldSignature("com.eltaro.almentor.controller.ContentfulController.languageSwitcher")
  public static void injectLanguageSwitcher(
      ContentfulController instance, LanguageSwitcher languageSwitcher) {
    instance.languageSwitcher = languageSwitcher;
  }

  @InjectedFieldSignature("com.eltaro.almentor.controller.ContentfulController.context")
  public static void injectContext(
      ContentfulController instance, Context context) {
    instance.context = context;
  }
}
