/*
 * Dagger factory for AuthProvider; each get() returns a new object from
 * AppModule.provideAuthProvider. This factory does not fill the four fields that
 * AuthProvider_MembersInjector writes.
 */
package com.eltaro.almentor.injection;

import com.eltaro.almentor.data.AuthProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideAuthProviderFactory implements Factory<AuthProvider> {
  private final AppModule module;

  public AppModule_ProvideAuthProviderFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public AuthProvider get() {
    return provideAuthProvider(module);
  }

  public static AppModule_ProvideAuthProviderFactory create(AppModule module) {
    return new AppModule_ProvideAuthProviderFactory(module);
  }

  public static AuthProvider provideAuthProvider(AppModule instance) {
    // Rejects a null module result with a NullPointerException.
    return Preconditions.checkNotNull(instance.provideAuthProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
