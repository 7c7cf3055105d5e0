/*
 * Dagger factory for the PasswordController binding. Its name follows the module method
 * provideChangePasswordController rather than the type, and the static method below calls that
 * module method by name.
 */
package com.eltaro.almentor.injection;

import com.eltaro.almentor.controller.PasswordController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideChangePasswordControllerFactory implements Factory<PasswordController> {
  private final AppModule module;

  public AppModule_ProvideChangePasswordControllerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public PasswordController get() {
    return provideChangePasswordController(module);
  }

  public static AppModule_ProvideChangePasswordControllerFactory create(AppModule module) {
    return new AppModule_ProvideChangePasswordControllerFactory(module);
  }

  public static PasswordController provideChangePasswordController(AppModule instance) {
    // Returns whatever the module builds and throws NullPointerException if that is null.
    return Preconditions.checkNotNull(instance.provideChangePasswordController(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
