/*
 * Dagger factory for CoursesController; get() and the static provideCoursesController both end in
 * AppModule.provideCoursesController, which makes a new controller every time it runs.
 */
package com.eltaro.almentor.injection;

import com.eltaro.almentor.controller.CoursesController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideCoursesControllerFactory implements Factory<CoursesController> {
  private final AppModule module;

  public AppModule_ProvideCoursesControllerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public CoursesController get() {
    return provideCoursesController(module);
  }

  public static AppModule_ProvideCoursesControllerFactory create(AppModule module) {
    return new AppModule_ProvideCoursesControllerFactory(module);
  }

  public static CoursesController provideCoursesController(AppModule instance) {
    // A null result is rejected here with a NullPointerException.
    return Preconditions.checkNotNull(instance.provideCoursesController(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
