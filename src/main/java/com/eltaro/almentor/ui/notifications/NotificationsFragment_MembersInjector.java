/*
 * Fills the injected fields of a NotificationsFragment from a set of providers. The constructor
 * only stores one provider per dependency, and values are taken from them when injectMembers runs.
 * injectMembers first fills the language switcher declared on the base fragment through
 * BaseFragment_MembersInjector, then the four fields the fragment declares itself. Each static
 * inject method writes one package-private field directly and is annotated with the fully
 * qualified name of the field it sets.
 */
package com.eltaro.almentor.ui.notifications;

import com.eltaro.almentor.controller.NetworkController;
import com.eltaro.almentor.controller.NotificationsController;
import com.eltaro.almentor.injection.BaseFragment_MembersInjector;
import com.eltaro.almentor.util.LanguageSwitcher;
import com.eltaro.almentor.util.ProgressHandler;
import com.eltaro.almentor.util.Utils;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class NotificationsFragment_MembersInjector implements MembersInjector<NotificationsFragment> {
    /**
     * Supplies the language switcher for the field declared in BaseFragment, not in
     * NotificationsFragment.
     */
    private final Provider<LanguageSwitcher> languageSwitcherProvider;

    private final Provider<NotificationsController> notificationsControllerProvider;

    private final Provider<NetworkController> networkControllerProvider;

    private final Provider<ProgressHandler> progressHandlerProvider;

    private final Provider<Utils> utilsProvider;

    /**
     * Providers are only stored here, and none is invoked until injectMembers.
     */
    public NotificationsFragment_MembersInjector(Provider<LanguageSwitcher> languageSwitcherProvider,
                                                 Provider<NotificationsController> notificationsControllerProvider,
                                                 Provider<NetworkController> networkControllerProvider,
                                                 Provider<ProgressHandler> progressHandlerProvider, Provider<Utils> utilsProvider) {
        this.languageSwitcherProvider = languageSwitcherProvider;
        this.notificationsControllerProvider = notificationsControllerProvider;
        this.networkControllerProvider = networkControllerProvider;
        this.progressHandlerProvider = progressHandlerProvider;
        this.utilsProvider = utilsProvider;
    }

    /**
     * Static factory equivalent to the constructor, taking the same five providers in the same
     * order.
     */
    public static MembersInjector<NotificationsFragment> create(
            Provider<LanguageSwitcher> languageSwitcherProvider,
            Provider<NotificationsController> notificationsControllerProvider,
            Provider<NetworkController> networkControllerProvider,
            Provider<ProgressHandler> progressHandlerProvider, Provider<Utils> utilsProvider) {
        return new NotificationsFragment_MembersInjector(languageSwitcherProvider,
                notificationsControllerProvider, networkControllerProvider,
                progressHandlerProvider, utilsProvider);
    }

    @Override
    public void injectMembers(NotificationsFragment instance) {
        // Base-class field first, then the fragment's own fields. Each get() returns whatever
        // instance its binding supplies, either new or shared.
        BaseFragment_MembersInjector.injectLanguageSwitcher(instance, languageSwitcherProvider.get());
        injectNotificationsController(instance, notificationsControllerProvider.get());
        injectNetworkController(instance, networkControllerProvider.get());
        injectProgressHandler(instance, progressHandlerProvider.get());
        injectUtils(instance, utilsProvider.get());
    }

    /**
     * Writes the field directly, so the target field must not be private for this assignment to
     * compile.
     */
    @InjectedFieldSignature("com.eltaro.almentor.ui.notifications.NotificationsFragment.notificationsController")
    public static void injectNotificationsController(NotificationsFragment instance,
                                                     NotificationsController notificationsController) {
        instance.notificationsController = notificationsController;
    }

    /**
     * Same pattern as above, for the connectivity checker used in retry.
     */
    @InjectedFieldSignature("com.eltaro.almentor.ui.notifications.NotificationsFragment.networkController")
    public static void injectNetworkController(NotificationsFragment instance,
                                               NetworkController networkController) {
        instance.networkController = networkController;
    }

    /**
     * Same pattern, for the handler that shows and hides the progress indicator.
     */
    @InjectedFieldSignature("com.eltaro.almentor.ui.notifications.NotificationsFragment.progressHandler")
    public static void injectProgressHandler(NotificationsFragment instance,
                                              ProgressHandler progressHandler) {
        instance.progressHandler = progressHandler;
    }

    /**
     * Same pattern, for the helper that builds error messages and dialogs.
     */
    @InjectedFieldSignature("com.eltaro.almentor.ui.notifications.NotificationsFragment.utils")
    public static void injectUtils(NotificationsFragment instance, Utils utils) {
        instance.utils = utils;
    }
}
