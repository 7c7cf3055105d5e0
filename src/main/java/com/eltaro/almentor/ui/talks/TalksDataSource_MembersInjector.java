/*
 * Sets TalksDataSource's package-visible talksController and progressHandler fields from two
 * providers. injectMembers asks each provider for a fresh instance on every call and sets the
 * controller before the progress handler. The static inject methods perform the individual
 * assignments and can be called on their own.
 */
package com.eltaro.almentor.ui.talks;

import com.eltaro.almentor.controller.TalksController;
import com.eltaro.almentor.util.ProgressHandler;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class TalksDataSource_MembersInjector implements MembersInjector<TalksDataSource> {
  private final Provider<TalksController> talksControllerProvider;

  private final Provider<ProgressHandler> progressHandlerProvider;

  public TalksDataSource_MembersInjector(Provider<TalksController> talksControllerProvider,
      Provider<ProgressHandler> progressHandlerProvider) {
    this.talksControllerProvider = talksControllerProvider;
    this.progressHandlerProvider = progressHandlerProvider;
  }

  public static MembersInjector<TalksDataSource> create(
      Provider<TalksController> talksControllerProvider,
      Provider<ProgressHandler> progressHandlerProvider) {
    return new TalksDataSource_MembersInjector(talksControllerProvider, progressHandlerProvider);
  }

  @Override
  public void injectMembers(TalksDataSource instance) {
    // Both fields stay null in a TalksDataSource until it is injected, which TalksDataSource
    // requests in loadInitial.
    injectTalksController(instance, talksControllerProvider.get());
    injectProgressHandler(instance, progressHandlerProvider.get());
  }

  @InjectedFieldSignature("com.eltaro.almentor.ui.talks.TalksDataSource.talksController")
  public static void injectTalksController(TalksDataSource instance,
      TalksController talksController) {
    // Direct field assignment from another class, which is why the injected fields in
    // TalksDataSource cannot be private.
    instance.talksController = talksController;
  }

  @InjectedFieldSignature("com.eltaro.almentor.ui.talks.TalksDataSource.progressHandler")
  public static void injectProgressHandler(TalksDataSource instance,
      ProgressHandler progressHandler) {
    instance.progressHandler = progressHandler;
  }
}
