/*
 * Dagger factory for ContentfulController. The module passed to create() or the constructor is the
 * only state, and get() routes through the static method to AppModule.provideContentfulController
 * on each call.
 */
package com.eltaro.almentor.injection;

import com.eltaro.almentor.controller.ContentfulController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideContentfulControllerFactory implements Factory<ContentfulController> {
  private final AppModule module;

  public AppModule_ProvideContentfulControllerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ContentfulController get() {
    return provideContentfulController(module);
  }

  public static AppModule_ProvideContentfulControllerFactory create(AppModule module) {
    return new AppModule_ProvideContentfulControllerFactory(module);
  }

  public static ContentfulController provideContentfulController(AppModule instance) {
    // Throws NullPointerException with this message when the module returns null.
    return Preconditions.checkNotNull(instance.provideContentfulController(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
