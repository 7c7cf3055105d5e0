/*
 * Lets Dagger obtain a LoginFragment by forwarding to AppModule.provideLoginFragment, and the
 * factory holds nothing besides the module.
 */
package com.eltaro.almentor.injection;

import com.eltaro.almentor.ui.account.LoginFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideLoginFragmentFactory implements Factory<LoginFragment> {
  private final AppModule module;

  public AppModule_ProvideLoginFragmentFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public LoginFragment get() {
    return provideLoginFragment(module);
  }

  public static AppModule_ProvideLoginFragmentFactory create(AppModule module) {
    return new AppModule_ProvideLoginFragmentFactory(module);
  }

  /**
   * Whether repeated calls yield one fragment or a fresh one depends only on the module method,
   * and a null return throws NullPointerException here.
   */
  public static LoginFragment provideLoginFragment(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideLoginFragment(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
