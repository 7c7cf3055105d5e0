/*
 * Supplies a ProgressHandler through Dagger by asking AppModule.provideProgressHandler each time
 * get() runs.
 */
package com.eltaro.almentor.injection;

import com.eltaro.almentor.util.ProgressHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideProgressHandlerFactory implements Factory<ProgressHandler> {
  private final AppModule module;

  public AppModule_ProvideProgressHandlerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ProgressHandler get() {
    return provideProgressHandler(module);
  }

  public static AppModule_ProvideProgressHandlerFactory create(AppModule module) {
    return new AppModule_ProvideProgressHandlerFactory(module);
  }

  /**
   * Static counterpart of get() that needs only a module; it adds just a null check, which throws
   * NullPointerException with the given message.
   */
  public static ProgressHandler provideProgressHandler(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideProgressHandler(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
