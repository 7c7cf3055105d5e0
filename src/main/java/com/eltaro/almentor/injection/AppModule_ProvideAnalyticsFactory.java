/*
 * Dagger factory for Analytics that delegates to AppModule.provideAnalytics on every get() and
 * caches nothing. The module reference, fixed at construction, is its only state.
 */
package com.eltaro.almentor.injection;

import com.eltaro.almentor.util.Analytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideAnalyticsFactory implements Factory<Analytics> {
  private final AppModule module;

  public AppModule_ProvideAnalyticsFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Analytics get() {
    return provideAnalytics(module);
  }

  public static AppModule_ProvideAnalyticsFactory create(AppModule module) {
    return new AppModule_ProvideAnalyticsFactory(module);
  }

  public static Analytics provideAnalytics(AppModule instance) {
    // A null result becomes a NullPointerException carrying the message below.
    return Preconditions.checkNotNull(instance.provideAnalytics(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
