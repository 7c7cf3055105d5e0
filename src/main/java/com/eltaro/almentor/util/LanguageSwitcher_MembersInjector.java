/*
 * Dagger members injector that fills the context, systemLocale and repository fields of a
 * LanguageSwitcher from three providers. The static create method builds the injector. Each
 * injectMembers call asks every provider for a value once, in the order context, locale,
 * repository, and writes it into the instance. The static inject methods set a single field each
 * and can be called on their own.
 */
package com.eltaro.almentor.util;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import java.util.Locale;

import javax.inject.Provider;

@SuppressWarnings({
	"unchecked",
	"rawtypes"
})
public final class LanguageSwitcher_MembersInjector implements MembersInjector<LanguageSwitcher> {
  // Kept as a provider, so each injection can get a fresh or scoped value, as the component
  // decides.
  private final Provider<Context> contextProvider;

  private final Provider<Locale> systemLocaleProvider;

  private final Provider<Repository> repositoryProvider;

  public LanguageSwitcher_MembersInjector(Provider<Context> contextProvider,
      Provider<Locale> systemLocaleProvider, Provider<Repository> repositoryProvider) {
    this.contextProvider = contextProvider;
    this.systemLocaleProvider = systemLocaleProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<LanguageSwitcher> create(Provider<Context> contextProvider,
      Provider<Locale> systemLocaleProvider, Provider<Repository> repositoryProvider) {
    return new LanguageSwitcher_MembersInjector(contextProvider, systemLocaleProvider, repositoryProvider);
  }

  @Override
  public void injectMembers(LanguageSwitcher instance) {
    // The fields are set in declaration order. A provider that throws leaves the later fields
    // unset.
    injectContext(instance, contextProvider.get());
    injectSystemLocale(instance, systemLocaleProvider.get());
    injectRepository(instance, repositoryProvider.get());
  }

  @InjectedFieldSignature("com.eltaro.almentor.util.LanguageSwitcher.context")
  public static void injectContext(LanguageSwitcher instance, Context context) {
    instance.context = context;
  }

  @InjectedFieldSignature("com.eltaro.almentor.util.LanguageSwitcher.systemLocale")
  public static void injectSystemLocale(LanguageSwitcher instance, Locale systemLocale) {
    instance.systemLocale = systemLocale;
  }

  @InjectedFieldSignature("com.eltaro.almentor.util.LanguageSwitcher.repository")
  public static void injectRepository(LanguageSwitcher instance, Repository repository) {
    instance.repository = repository;
  }
}
