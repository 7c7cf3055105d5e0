/*
 * Dagger factory for DialogUtils that holds the module and, on each get(), asks
 * AppModule.provideDialogUtils for a newly constructed object.
 */
package com.eltaro.almentor.injection;

import com.eltaro.almentor.util.DialogUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideDialogUtilsFactory implements Factory<DialogUtils> {
  private final AppModule module;

  public AppModule_ProvideDialogUtilsFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public DialogUtils get() {
    return provideDialogUtils(module);
  }

  public static AppModule_ProvideDialogUtilsFactory create(AppModule module) {
    return new AppModule_ProvideDialogUtilsFactory(module);
  }

  public static DialogUtils provideDialogUtils(AppModule instance) {
    // checkNotNull throws NullPointerException if the module ever yields null.
    return Preconditions.checkNotNull(instance.provideDialogUtils(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
