/*
 * Dagger members injector for BooksFragment: it keeps four providers and, in injectMembers, takes
 * one value from each and writes it into the fragment's fields. The base class's languageSwitcher
 * is set through BaseFragment_MembersInjector before the three fields BooksFragment declares. The
 * static inject methods assign the fields directly, so those fields have to stay non-private.
 */
package com.eltaro.almentor.ui.talks;

import com.eltaro.almentor.controller.NetworkController;
import com.eltaro.almentor.injection.BaseFragment_MembersInjector;
import com.eltaro.almentor.util.ActivityLauncher;
import com.eltaro.almentor.util.LanguageSwitcher;
import com.eltaro.almentor.util.ProgressHandler;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class BooksFragment_MembersInjector implements MembersInjector<BooksFragment> {
    private final Provider<LanguageSwitcher> languageSwitcherProvider;
    private final Provider<ActivityLauncher> launcherProvider;
    private final Provider<ProgressHandler> progressHandlerProvider;
    private final Provider<NetworkController> networkControllerProvider;

    /**
     * Providers are only stored here; none is asked for a value until injectMembers runs.
     */
    public BooksFragment_MembersInjector(
            Provider<LanguageSwitcher> languageSwitcherProvider,
            Provider<ActivityLauncher> launcherProvider,
            Provider<ProgressHandler> progressHandlerProvider,
            Provider<NetworkController> networkControllerProvider) {
        this.languageSwitcherProvider = languageSwitcherProvider;
        this.launcherProvider = launcherProvider;
        this.progressHandlerProvider = progressHandlerProvider;
        this.networkControllerProvider = networkControllerProvider;
    }

    /**
     * Factory with the same argument order as the constructor, which it calls unchanged.
     */
    public static MembersInjector<BooksFragment> create(
            Provider<LanguageSwitcher> languageSwitcherProvider,
            Provider<ActivityLauncher> launcherProvider,
            Provider<ProgressHandler> progressHandlerProvider,
            Provider<NetworkController> networkControllerProvider) {
        return new BooksFragment_MembersInjector(languageSwitcherProvider, launcherProvider, progressHandlerProvider, networkControllerProvider);
    }

    @Override
    public void injectMembers(BooksFragment instance) {
        // Each get() runs on every injection, so whether two fragments share an instance depends
        // on how that binding is scoped.
        BaseFragment_MembersInjector.injectLanguageSwitcher(instance, languageSwitcherProvider.get());
        injectLauncher(instance, launcherProvider.get());
        injectProgressHandler(instance, progressHandlerProvider.get());
        injectNetworkController(instance, networkControllerProvider.get());
    }

    /**
     * The annotation names the field this method writes, and injectMembers calls it with the
     * provider's current value.
     */
    @InjectedFieldSignature("com.eltaro.almentor.ui.talks.BooksFragment.launcher")
    public static void injectLauncher(BooksFragment instance, ActivityLauncher launcher) {
        instance.launcher = launcher;
    }

    @InjectedFieldSignature("com.eltaro.almentor.ui.talks.BooksFragment.progressHandler")
    public static void injectProgressHandler(BooksFragment instance, ProgressHandler progressHandler) {
        instance.progressHandler = progressHandler;
    }

    @InjectedFieldSignature("com.eltaro.almentor.ui.talks.BooksFragment.networkController")
    public static void injectNetworkController(BooksFragment instance, NetworkController networkController) {
        instance.networkController = networkController;
    }
}
