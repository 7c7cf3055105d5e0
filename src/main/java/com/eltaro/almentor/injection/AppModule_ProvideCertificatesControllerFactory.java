/*
 * Dagger factory for CertificatesController. The create() method wraps the constructor, and get()
 * delegates to the static provideCertificatesController, which calls the module, so every call
 * builds a new controller.
 */
package com.eltaro.almentor.injection;

import com.eltaro.almentor.controller.CertificatesController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideCertificatesControllerFactory implements Factory<CertificatesController> {
  private final AppModule module;

  public AppModule_ProvideCertificatesControllerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public CertificatesController get() {
    return provideCertificatesController(module);
  }

  public static AppModule_ProvideCertificatesControllerFactory create(AppModule module) {
    return new AppModule_ProvideCertificatesControllerFactory(module);
  }

  public static CertificatesController provideCertificatesController(AppModule instance) {
    // A null from the module aborts with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideCertificatesController(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
