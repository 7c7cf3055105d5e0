/*
 * Exposes AppModule.provideRepository as a Dagger Factory of Repository, and get() passes the
 * stored module to the static helper.
 */
package com.eltaro.almentor.injection;

import com.eltaro.almentor.util.Repository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideRepositoryFactory implements Factory<Repository> {
  private final AppModule module;

  public AppModule_ProvideRepositoryFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Repository get() {
    return provideRepository(module);
  }

  public static AppModule_ProvideRepositoryFactory create(AppModule module) {
    return new AppModule_ProvideRepositoryFactory(module);
  }

  /**
   * Returns the module's Repository unchanged unless it is null, in which case a
   * NullPointerException is thrown.
   */
  public static Repository provideRepository(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
