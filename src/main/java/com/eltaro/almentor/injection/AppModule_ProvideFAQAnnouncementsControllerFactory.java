/*
 * Dagger factory for FAQAnnouncementsController. The create() method and the constructor store the
 * module, and each get() calls the static provideFAQAnnouncementsController, which asks AppModule
 * for a new controller.
 */
package com.eltaro.almentor.injection;

import com.eltaro.almentor.controller.FAQAnnouncementsController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideFAQAnnouncementsControllerFactory implements Factory<FAQAnnouncementsController> {
  private final AppModule module;

  public AppModule_ProvideFAQAnnouncementsControllerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public FAQAnnouncementsController get() {
    return provideFAQAnnouncementsController(module);
  }

  public static AppModule_ProvideFAQAnnouncementsControllerFactory create(AppModule module) {
    return new AppModule_ProvideFAQAnnouncementsControllerFactory(module);
  }

  public static FAQAnnouncementsController provideFAQAnnouncementsController(AppModule instance) {
    // A null from the module method surfaces as a NullPointerException with this message instead
    // of being returned.
    return Preconditions.checkNotNull(instance.provideFAQAnnouncementsController(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
