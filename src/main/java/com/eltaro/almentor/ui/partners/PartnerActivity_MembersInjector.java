/*
 * Fills PartnerActivity's injected fields. injectMembers first sets the base activity's language
 * switcher through BaseActivity_MembersInjector, then the activity's utils field, each from its
 * provider at call time. create is a static factory equivalent to the constructor. injectUtils
 * writes the package-private field directly.
 */
package com.eltaro.almentor.ui.partners;

import com.eltaro.almentor.injection.BaseActivity_MembersInjector;
import com.eltaro.almentor.util.LanguageSwitcher;
import com.eltaro.almentor.util.Utils;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class PartnerActivity_MembersInjector implements MembersInjector<PartnerActivity> {
  private final Provider<LanguageSwitcher> languageSwitcherProvider;

  private final Provider<Utils> utilsProvider;

  public PartnerActivity_MembersInjector(Provider<LanguageSwitcher> languageSwitcherProvider,
      Provider<Utils> utilsProvider) {
    this.languageSwitcherProvider = languageSwitcherProvider;
    this.utilsProvider = utilsProvider;
  }

  public static MembersInjector<PartnerActivity> create(
      Provider<LanguageSwitcher> languageSwitcherProvider, Provider<Utils> utilsProvider) {
    return new PartnerActivity_MembersInjector(languageSwitcherProvider, utilsProvider);
  }

  @Override
  public void injectMembers(PartnerActivity instance) {
    // The base-class field is filled before the subclass field, the same order as the fragment
    // injector.
    BaseActivity_MembersInjector.injectLanguageSwitcher(instance, languageSwitcherProvider.get());
    injectUtils(instance, utilsProvider.get());
  }

  @InjectedFieldSignature("com.eltaro.almentor.ui.partners.PartnerActivity.utils")
  public static void injectUtils(PartnerActivity instance, Utils utils) {
    instance.utils = utils;
  }
}
