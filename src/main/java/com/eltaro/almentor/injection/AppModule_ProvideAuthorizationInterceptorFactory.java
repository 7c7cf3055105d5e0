/*
 * Dagger factory for AuthorizationInterceptor that delegates to the module method on every get().
 * provideOkHttpClient calls that module method directly rather than through this factory, so the
 * interceptor installed in the HTTP client is a separate instance from any that this factory
 * returns.
 */
package com.eltaro.almentor.injection;

import com.eltaro.almentor.rest.AuthorizationInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideAuthorizationInterceptorFactory implements Factory<AuthorizationInterceptor> {
  private final AppModule module;

  public AppModule_ProvideAuthorizationInterceptorFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public AuthorizationInterceptor get() {
    return provideAuthorizationInterceptor(module);
  }

  public static AppModule_ProvideAuthorizationInterceptorFactory create(AppModule module) {
    return new AppModule_ProvideAuthorizationInterceptorFactory(module);
  }

  public static AuthorizationInterceptor provideAuthorizationInterceptor(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideAuthorizationInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
