/*
 * Sets the context field of a NetworkController from a held Context provider, so an already built
 * instance gets its dependency afterwards. The provider is asked for a value on every
 * injectMembers call.
 */
package com.eltaro.almentor.controller;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class NetworkController_MembersInjector implements MembersInjector<NetworkController> {
  private final Provider<Context> contextProvider;

  public NetworkController_MembersInjector(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<NetworkController> create(Provider<Context> contextProvider) {
    return new NetworkController_MembersInjector(contextProvider);
  }

  @Override
  public void injectMembers(NetworkController instance) {
    // The value comes from the provider at injection time, not when the injector is built, so it
    // reflects whatever the provider returns then.
    injectContext(instance, contextProvider.get());
  }

  @InjectedFieldSignature("com.eltaro.almentor.controller.NetworkController.context")
  public static void injectContext(NetworkController instance, Context context) {
    // Assigns the package-visible field directly with no null check. The static form lets callers
    // set a Context they already hold without a provider.
    instance.context = context;
  }
}
