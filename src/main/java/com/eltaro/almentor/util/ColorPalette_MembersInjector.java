/*
 * Dagger member injector for ColorPalette, with the same shape as the Analytics one: it keeps a
 * Context provider and fills the instance's package-visible context field from it.
 */
package com.eltaro.almentor.util;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class ColorPalette_MembersInjector implements MembersInjector<ColorPalette> {
  private final Provider<Context> contextProvider;

  public ColorPalette_MembersInjector(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<ColorPalette> create(Provider<Context> contextProvider) {
    return new ColorPalette_MembersInjector(contextProvider);
  }

  @Override
  public void injectMembers(ColorPalette instance) {
    injectContext(instance, contextProvider.get());
  }

  /**
   * Public and static, so it can set the field with any Context, not only one taken from the
   * provider.
   */
  @InjectedFieldSignature("com.eltaro.almentor.util.ColorPalette.context")
  public static void injectContext(ColorPalette instance, Context context) {
    instance.context = context;
  }
}
