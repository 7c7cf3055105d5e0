/*
 * Supplies LanguageSwitcher to the Dagger graph by passing each get() through the static helper to
 * AppModule.provideLanguageSwitcher.
 */
package com.eltaro.almentor.injection;

import com.eltaro.almentor.util.LanguageSwitcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideLanguageSwitcherFactory implements Factory<LanguageSwitcher> {
  private final AppModule module;

  public AppModule_ProvideLanguageSwitcherFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public LanguageSwitcher get() {
    return provideLanguageSwitcher(module);
  }

  /**
   * create and the public constructor build the same factory, and the stored module is asked again
   * on every get().
   */
  public static AppModule_ProvideLanguageSwitcherFactory create(AppModule module) {
    return new AppModule_ProvideLanguageSwitcherFactory(module);
  }

  /**
   * Whatever the module returns is handed back unchanged, except that null throws
   * NullPointerException.
   */
  public static LanguageSwitcher provideLanguageSwitcher(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideLanguageSwitcher(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
