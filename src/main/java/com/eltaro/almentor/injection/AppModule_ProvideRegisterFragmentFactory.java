/*
 * Lets Dagger inject a RegisterFragment by forwarding to AppModule.provideRegisterFragment, in the
 * same shape as the LoginFragment factory.
 */
package com.eltaro.almentor.injection;

import com.eltaro.almentor.ui.account.RegisterFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideRegisterFragmentFactory implements Factory<RegisterFragment> {
  private final AppModule module;

  public AppModule_ProvideRegisterFragmentFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public RegisterFragment get() {
    return provideRegisterFragment(module);
  }

  public static AppModule_ProvideRegisterFragmentFactory create(AppModule module) {
    return new AppModule_ProvideRegisterFragmentFactory(module);
  }

  /**
   * Any reuse of one fragment across calls would come from the module, not from here, and null
   * from the module throws NullPointerException.
   */
  public static RegisterFragment provideRegisterFragment(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideRegisterFragment(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
