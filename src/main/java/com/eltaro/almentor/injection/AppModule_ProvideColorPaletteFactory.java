/*
 * Dagger factory for ColorPalette that calls AppModule.provideColorPalette on every get(). Nothing
 * is cached here, so each call yields the new object that the module constructs.
 */
package com.eltaro.almentor.injection;

import com.eltaro.almentor.util.ColorPalette;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideColorPaletteFactory implements Factory<ColorPalette> {
  private final AppModule module;

  public AppModule_ProvideColorPaletteFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ColorPalette get() {
    return provideColorPalette(module);
  }

  public static AppModule_ProvideColorPaletteFactory create(AppModule module) {
    return new AppModule_ProvideColorPaletteFactory(module);
  }

  public static ColorPalette provideColorPalette(AppModule instance) {
    // A null module result becomes a NullPointerException.
    return Preconditions.checkNotNull(instance.provideColorPalette(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
