/*
 * Dagger factory for ActivityLauncher, the type that AuthProvider_MembersInjector writes into
 * AuthProvider.launcher. Each get() calls the module method and so makes a new launcher, since
 * this class keeps no instance.
 */
package com.eltaro.almentor.injection;

import com.eltaro.almentor.util.ActivityLauncher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideActivityLauncherFactory implements Factory<ActivityLauncher> {
  private final AppModule module;

  public AppModule_ProvideActivityLauncherFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ActivityLauncher get() {
    return provideActivityLauncher(module);
  }

  public static AppModule_ProvideActivityLauncherFactory create(AppModule module) {
    return new AppModule_ProvideActivityLauncherFactory(module);
  }

  public static ActivityLauncher provideActivityLauncher(AppModule instance) {
    // A null result from the module is turned into a NullPointerException here.
    return Preconditions.checkNotNull(instance.provideActivityLauncher(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
