package com.eltaro.almentor.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Locale;

/**
 * Supplies the default Locale at the moment of each call. The binding is unscoped, so the component
 * calls provideLocale directly instead of keeping a cached provider.
 */
public final class AppModule_ProvideLocaleFactory implements Factory<Locale> {
  private final AppModule module;

  public AppModule_ProvideLocaleFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Locale get() {
    return provideLocale(module);
  }

  public static AppModule_ProvideLocaleFactory create(AppModule module) {
    return new AppModule_ProvideLocaleFactory(module);
  }

  public static Locale provideLocale(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideLocale(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
