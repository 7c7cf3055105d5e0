/*
 * Fills the injected fields of a CertificateActivity from the two providers it is built with.
 * injectMembers first sets the languageSwitcher field declared in BaseActivity, through
 * BaseActivity_MembersInjector, and then sets utils. Each provider's get is called once per
 * injection.
 */
package com.eltaro.almentor.ui.certificates;

import com.eltaro.almentor.injection.BaseActivity_MembersInjector;
import com.eltaro.almentor.util.LanguageSwitcher;
import com.eltaro.almentor.util.Utils;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class CertificateActivity_MembersInjector implements MembersInjector<CertificateActivity> {
  private final Provider<LanguageSwitcher> languageSwitcherProvider;

  private final Provider<Utils> utilsProvider;

  public CertificateActivity_MembersInjector(Provider<LanguageSwitcher> languageSwitcherProvider,
      Provider<Utils> utilsProvider) {
    this.languageSwitcherProvider = languageSwitcherProvider;
    this.utilsProvider = utilsProvider;
  }

  public static MembersInjector<CertificateActivity> create(
      Provider<LanguageSwitcher> languageSwitcherProvider, Provider<Utils> utilsProvider) {
    return new CertificateActivity_MembersInjector(languageSwitcherProvider, utilsProvider);
  }

  @Override
  public void injectMembers(CertificateActivity instance) {
    BaseActivity_MembersInjector.injectLanguageSwitcher(instance, languageSwitcherProvider.get());
    injectUtils(instance, utilsProvider.get());
  }

  @InjectedFieldSignature("com.eltaro.almentor.ui.certificates.CertificateActivity.utils")
  public static void injectUtils(CertificateActivity instance, Utils utils) {
    instance.utils = utils;
  }
}
