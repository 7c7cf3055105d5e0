/*
 * Makes NotificationsController injectable by wrapping AppModule.provideNotificationsController in
 * a Dagger Factory that keeps only the module reference.
 */
package com.eltaro.almentor.injection;

import com.eltaro.almentor.controller.NotificationsController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideNotificationsControllerFactory implements Factory<NotificationsController> {
  private final AppModule module;

  public AppModule_ProvideNotificationsControllerFactory(AppModule module) {
    this.module = module;
  }

  /**
   * Delegates to the static helper, so injection through this factory and direct static calls
   * behave the same.
   */
  @Override
  public NotificationsController get() {
    return provideNotificationsController(module);
  }

  public static AppModule_ProvideNotificationsControllerFactory create(AppModule module) {
    return new AppModule_ProvideNotificationsControllerFactory(module);
  }

  /**
   * Null from the module becomes a NullPointerException with the given message.
   */
  public static NotificationsController provideNotificationsController(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideNotificationsController(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
