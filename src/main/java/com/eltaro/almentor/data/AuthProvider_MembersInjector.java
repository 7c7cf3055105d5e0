/*
 * Writes the four dependency fields of an AuthProvider that already exists. The constructor stores
 * one provider per field, and injectMembers asks each provider for a value and passes it to the
 * matching static setter, in the order web API, repository, context, launcher. Each setter assigns
 * its field directly and can be called on its own to set just that field, overwriting any earlier
 * value.
 */
package com.eltaro.almentor.data;

import android.content.Context;

import com.eltaro.almentor.rest.WebApiInterface;
import com.eltaro.almentor.util.ActivityLauncher;
import com.eltaro.almentor.util.Repository;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

public final class AuthProvider_MembersInjector
    implements MembersInjector<AuthProvider> {
  /**
   * The providers are queried on each injectMembers call rather than at construction, so no
   * dependency is obtained until an instance is injected.
   */
  private final javax.inject.Provider<WebApiInterface> webApiInterfaceProvider;

  private final javax.inject.Provider<Repository> repositoryProvider;

  private final javax.inject.Provider<Context> contextProvider;

  private final javax.inject.Provider<ActivityLauncher> launcherProvider;

  public AuthProvider_MembersInjector(
      javax.inject.Provider<WebApiInterface> webApiInterfaceProvider,
      javax.inject.Provider<Repository> repositoryProvider,
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<ActivityLauncher> launcherProvider) {
    this.webApiInterfaceProvider = webApiInterfaceProvider;
    this.repositoryProvider = repositoryProvider;
    this.contextProvider = contextProvider;
    this.launcherProvider = launcherProvider;
  }

  public static MembersInjector<AuthProvider> create(
      javax.inject.Provider<WebApiInterface> webApiInterfaceProvider,
      javax.inject.Provider<Repository> repositoryProvider,
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<ActivityLauncher> launcherProvider) {
    return new AuthProvider_MembersInjector(
        webApiInterfaceProvider, repositoryProvider, contextProvider, launcherProvider);
  }

  @Override
  public void injectMembers(AuthProvider instance) {
    // The steps run one after another, so if a provider throws, the fields before it are already
    // set and the fields after it keep their earlier values.
    injectWebApiInterface(instance, webApiInterfaceProvider.get());
    injectRepository(instance, repositoryProvider.get());
    injectContext(instance, contextProvider.get());
    injectLauncher(instance, launcherProvider.get());
  }

  @InjectedFieldSignature("com.eltaro.almentor.data.AuthProvider.webApiInterface")
  public static void injectWebApiInterface(
      AuthProvider instance, WebApiInterface webApiInterface) {
    // This assigns the field directly from another class, so AuthProvider.webApiInterface and the
    // other three fields must stay non-private for this to compile; the annotation names the field
    // each setter writes.
    instance.webApiInterface = webApiInterface;
  }

  @InjectedFieldSignature("com.eltaro.almentor.data.AuthProvider.repository")
  public static void injectRepository(
      AuthProvider instance, Repository repository) {
    instance.repository = repository;
  }

  @InjectedFieldSignature("com.eltaro.almentor.data.AuthProvider.context")
  public static void injectContext(
      AuthProvider instance, Context context) {
    instance.context = context;
  }

  @InjectedFieldSignature("com.eltaro.almentor.data.AuthProvider.launcher")
  public static void injectLauncher(
      AuthProvider instance, ActivityLauncher launcher) {
    instance.launcher = launcher;
  }
}
