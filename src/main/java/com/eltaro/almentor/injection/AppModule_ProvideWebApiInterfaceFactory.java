/*
 * Builds the WebApiInterface through AppModule.provideWebApiInterface, which, unlike the other
 * module factories here, needs a Retrofit instance taken from a second provider.
 */
package com.eltaro.almentor.injection;

import com.eltaro.almentor.rest.WebApiInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AppModule_ProvideWebApiInterfaceFactory implements Factory<WebApiInterface> {
  private final AppModule module;

  /**
   * Resolved lazily, so the Retrofit is fetched only when get() runs, not when the factory is
   * built.
   */
  private final Provider<Retrofit> retrofitProvider;

  public AppModule_ProvideWebApiInterfaceFactory(AppModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public WebApiInterface get() {
    // Each call asks the provider for a Retrofit again, and whether that is the same instance
    // depends on that provider.
    return provideWebApiInterface(module, retrofitProvider.get());
  }

  public static AppModule_ProvideWebApiInterfaceFactory create(AppModule module,
      Provider<Retrofit> retrofitProvider) {
    return new AppModule_ProvideWebApiInterfaceFactory(module, retrofitProvider);
  }

  public static WebApiInterface provideWebApiInterface(AppModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.provideWebApiInterface(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
