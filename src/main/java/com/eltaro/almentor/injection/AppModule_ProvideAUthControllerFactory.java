/*
 * Dagger factory for the AuthController binding; get() and the static provideAUthController both
 * call AppModule.provideAUthController, which builds a new controller on each call.
 */
package com.eltaro.almentor.injection;

import com.eltaro.almentor.controller.AuthController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideAUthControllerFactory implements Factory<AuthController> {
  private final AppModule module;

  public AppModule_ProvideAUthControllerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public AuthController get() {
    return provideAUthController(module);
  }

  public static AppModule_ProvideAUthControllerFactory create(AppModule module) {
    return new AppModule_ProvideAUthControllerFactory(module);
  }

  public static AuthController provideAUthController(AppModule instance) {
    // checkNotNull throws NullPointerException with this message if the module method ever returns
    // null.
    return Preconditions.checkNotNull(instance.provideAUthController(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
