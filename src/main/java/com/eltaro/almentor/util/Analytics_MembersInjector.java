/*
 * Dagger member injector for Analytics: it holds a Context provider and, in injectMembers, writes
 * a Context from it into the instance's package-visible context field.
 */
package com.eltaro.almentor.util;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class Analytics_MembersInjector implements MembersInjector<Analytics> {
  private final Provider<Context> contextProvider;

  public Analytics_MembersInjector(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<Analytics> create(Provider<Context> contextProvider) {
    return new Analytics_MembersInjector(contextProvider);
  }

  @Override
  public void injectMembers(Analytics instance) {
    // Each injection calls get() again; whether the same Context comes back depends on how the
    // provider is bound.
    injectContext(instance, contextProvider.get());
  }

  @InjectedFieldSignature("com.eltaro.almentor.util.Analytics.context")
  public static void injectContext(Analytics instance, Context context) {
    instance.context = context;
  }
}
