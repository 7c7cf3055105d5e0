/*
 * Bridges AppModule.provideNetworkController into Dagger as a Factory of NetworkController, with
 * get() and the static helper sharing one path.
 */
package com.eltaro.almentor.injection;

import com.eltaro.almentor.controller.NetworkController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideNetworkControllerFactory implements Factory<NetworkController> {
  private final AppModule module;

  public AppModule_ProvideNetworkControllerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public NetworkController get() {
    return provideNetworkController(module);
  }

  public static AppModule_ProvideNetworkControllerFactory create(AppModule module) {
    return new AppModule_ProvideNetworkControllerFactory(module);
  }

  /**
   * The module must not return null here, and if it does, checkNotNull throws a
   * NullPointerException instead of handing null to the caller.
   */
  public static NetworkController provideNetworkController(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideNetworkController(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
