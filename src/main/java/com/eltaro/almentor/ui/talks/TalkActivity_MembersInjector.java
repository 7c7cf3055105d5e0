/*
 * Dagger members injector for TalkActivity, holding fourteen providers. injectMembers takes one
 * value from each provider in a fixed order: first languageSwitcher and inAppReview, set through
 * BaseBrightCoveActivity_MembersInjector for the base class, then the twelve fields TalkActivity
 * declares itself. Each static inject method writes one field directly, so those fields cannot be
 * private, and each can be called alone to set a single field.
 */
package com.eltaro.almentor.ui.talks;

import com.eltaro.almentor.controller.AuthController;
import com.eltaro.almentor.controller.CoursesController;
import com.eltaro.almentor.controller.MentorsController;
import com.eltaro.almentor.controller.NetworkController;
import com.eltaro.almentor.controller.TalkReviewsController;
import com.eltaro.almentor.controller.TalksController;
import com.eltaro.almentor.controller.VideoController;
import com.eltaro.almentor.injection.BaseBrightCoveActivity_MembersInjector;
import com.eltaro.almentor.util.ActivityLauncher;
import com.eltaro.almentor.util.Analytics;
import com.eltaro.almentor.util.DialogUtils;
import com.eltaro.almentor.util.InAppReview;
import com.eltaro.almentor.util.LanguageSwitcher;
import com.eltaro.almentor.util.ProgressHandler;
import com.eltaro.almentor.util.Utils;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class TalkActivity_MembersInjector implements MembersInjector<TalkActivity> {
    /**
     * One provider per injected field; the first two feed fields of the base class rather than
     * TalkActivity.
     */
    private final Provider<LanguageSwitcher> languageSwitcherProvider;
    private final Provider<InAppReview> inAppReviewProvider;
    private final Provider<TalksController> talksControllerProvider;
    private final Provider<CoursesController> coursesControllerProvider;
    private final Provider<VideoController> videoControllerProvider;
    private final Provider<MentorsController> mentorsControllerProvider;
    private final Provider<TalkReviewsController> talkReviewsControllerProvider;
    private final Provider<AuthController> authControllerProvider;
    private final Provider<NetworkController> networkControllerProvider;
    private final Provider<ActivityLauncher> launcherProvider;
    private final Provider<Utils> utilsProvider;
    private final Provider<Analytics> analyticsProvider;
    private final Provider<DialogUtils> dialogUtilsProvider;
    private final Provider<ProgressHandler> progressHandlerProvider;

    /**
     * Only stores the providers; no value is taken from them here, so construction needs none of
     * the bound objects to exist yet.
     */
    public TalkActivity_MembersInjector(
            Provider<LanguageSwitcher> languageSwitcherProvider,
            Provider<InAppReview> inAppReviewProvider,
            Provider<TalksController> talksControllerProvider,
            Provider<CoursesController> coursesControllerProvider,
            Provider<VideoController> videoControllerProvider,
            Provider<MentorsController> mentorsControllerProvider,
            Provider<TalkReviewsController> talkReviewsControllerProvider,
            Provider<AuthController> authControllerProvider,
            Provider<NetworkController> networkControllerProvider,
            Provider<ActivityLauncher> launcherProvider,
            Provider<Utils> utilsProvider,
            Provider<Analytics> analyticsProvider,
            Provider<DialogUtils> dialogUtilsProvider,
            Provider<ProgressHandler> progressHandlerProvider) {
        this.languageSwitcherProvider = languageSwitcherProvider;
        this.inAppReviewProvider = inAppReviewProvider;
        this.talksControllerProvider = talksControllerProvider;
        this.coursesControllerProvider = coursesControllerProvider;
        this.videoControllerProvider = videoControllerProvider;
        this.mentorsControllerProvider = mentorsControllerProvider;
        this.talkReviewsControllerProvider = talkReviewsControllerProvider;
        this.authControllerProvider = authControllerProvider;
        this.networkControllerProvider = networkControllerProvider;
        this.launcherProvider = launcherProvider;
        this.utilsProvider = utilsProvider;
        this.analyticsProvider = analyticsProvider;
        this.dialogUtilsProvider = dialogUtilsProvider;
        this.progressHandlerProvider = progressHandlerProvider;
    }

    /**
     * Builds an injector with the fourteen providers in the same order the constructor takes them.
     */
    public static MembersInjector<TalkActivity> create(
            Provider<LanguageSwitcher> languageSwitcherProvider,
            Provider<InAppReview> inAppReviewProvider,
            Provider<TalksController> talksControllerProvider,
            Provider<CoursesController> coursesControllerProvider,
            Provider<VideoController> videoControllerProvider,
            Provider<MentorsController> mentorsControllerProvider,
            Provider<TalkReviewsController> talkReviewsControllerProvider,
            Provider<AuthController> authControllerProvider,
            Provider<NetworkController> networkControllerProvider,
            Provider<ActivityLauncher> launcherProvider, Provider<Utils> utilsProvider,
            Provider<Analytics> analyticsProvider,
            Provider<DialogUtils> dialogUtilsProvider,
            Provider<ProgressHandler> progressHandlerProvider) {
        return new TalkActivity_MembersInjector(languageSwitcherProvider, inAppReviewProvider, talksControllerProvider, coursesControllerProvider, videoControllerProvider, mentorsControllerProvider, talkReviewsControllerProvider, authControllerProvider, networkControllerProvider, launcherProvider, utilsProvider, analyticsProvider, dialogUtilsProvider, progressHandlerProvider);
    }

    @Override
    public void injectMembers(TalkActivity instance) {
        // Base-class fields go first, through the base injector's static methods, before the
        // fields TalkActivity adds.
        BaseBrightCoveActivity_MembersInjector.injectLanguageSwitcher(instance, languageSwitcherProvider.get());
        BaseBrightCoveActivity_MembersInjector.injectInAppReview(instance, inAppReviewProvider.get());
        // Every get() here runs on each injection, so each field receives whatever the binding
        // yields at that moment, shared or new depending on its scope.
        injectTalksController(instance, talksControllerProvider.get());
        injectCoursesController(instance, coursesControllerProvider.get());
        injectVideoController(instance, videoControllerProvider.get());
        injectMentorsController(instance, mentorsControllerProvider.get());
        injectTalkReviewsController(instance, talkReviewsControllerProvider.get());
        injectAuthController(instance, authControllerProvider.get());
        injectNetworkController(instance, networkControllerProvider.get());
        injectLauncher(instance, launcherProvider.get());
        injectUtils(instance, utilsProvider.get());
        injectAnalytics(instance, analyticsProvider.get());
        injectDialogUtils(instance, dialogUtilsProvider.get());
        injectProgressHandler(instance, progressHandlerProvider.get());
    }

    /**
     * Writes talksController straight into the activity; the annotation records that target field
     * for Dagger.
     */
    @InjectedFieldSignature("com.eltaro.almentor.ui.talks.TalkActivity.talksController")
    public static void injectTalksController(TalkActivity instance, TalksController talksController) {
        instance.talksController = talksController;
    }

    /**
     * Sets coursesController; like the other inject methods it does no null check, so a null
     * argument is stored as is.
     */
    @InjectedFieldSignature("com.eltaro.almentor.ui.talks.TalkActivity.coursesController")
    public static void injectCoursesController(TalkActivity instance, CoursesController coursesController) {
        instance.coursesController = coursesController;
    }

    /**
     * Sets videoController directly, so the field needs package or wider visibility for this
     * assignment.
     */
    @InjectedFieldSignature("com.eltaro.almentor.ui.talks.TalkActivity.videoController")
    public static void injectVideoController(TalkActivity instance, VideoController videoController) {
        instance.videoController = videoController;
    }

    /**
     * Sets mentorsController; it can be called alone to replace just this field, for example with
     * a test double.
     */
    @InjectedFieldSignature("com.eltaro.almentor.ui.talks.TalkActivity.mentorsController")
    public static void injectMentorsController(TalkActivity instance, MentorsController mentorsController) {
        instance.mentorsController = mentorsController;
    }

    /**
     * Sets talkReviewsController, one of seven controller fields this injector fills.
     */
    @InjectedFieldSignature("com.eltaro.almentor.ui.talks.TalkActivity.talkReviewsController")
    public static void injectTalkReviewsController(TalkActivity instance, TalkReviewsController talkReviewsController) {
        instance.talkReviewsController = talkReviewsController;
    }

    /**
     * Sets authController without touching any other field.
     */
    @InjectedFieldSignature("com.eltaro.almentor.ui.talks.TalkActivity.authController")
    public static void injectAuthController(TalkActivity instance, AuthController authController) {
        instance.authController = authController;
    }

    /**
     * Sets TalkActivity's own networkController, separate from the one
     * BooksFragment_MembersInjector fills on the fragment.
     */
    @InjectedFieldSignature("com.eltaro.almentor.ui.talks.TalkActivity.networkController")
    public static void injectNetworkController(TalkActivity instance, NetworkController networkController) {
        instance.networkController = networkController;
    }

    /**
     * Sets launcher, the activity's own ActivityLauncher field.
     */
    @InjectedFieldSignature("com.eltaro.almentor.ui.talks.TalkActivity.launcher")
    public static void injectLauncher(TalkActivity instance, ActivityLauncher launcher) {
        instance.launcher = launcher;
    }

    /**
     * Sets utils; it runs after launcher in injectMembers, though the order has no effect since
     * each call writes a separate field.
     */
    @InjectedFieldSignature("com.eltaro.almentor.ui.talks.TalkActivity.utils")
    public static void injectUtils(TalkActivity instance, Utils utils) {
        instance.utils = utils;
    }

    /**
     * Sets analytics directly on the given instance.
     */
    @InjectedFieldSignature("com.eltaro.almentor.ui.talks.TalkActivity.analytics")
    public static void injectAnalytics(TalkActivity instance, Analytics analytics) {
        instance.analytics = analytics;
    }

    /**
     * Sets dialogUtils, the second-to-last field injectMembers writes.
     */
    @InjectedFieldSignature("com.eltaro.almentor.ui.talks.TalkActivity.dialogUtils")
    public static void injectDialogUtils(TalkActivity instance, DialogUtils dialogUtils) {
        instance.dialogUtils = dialogUtils;
    }

    /**
     * Sets progressHandler, the last field written, so after this call every injected field of the
     * activity has a value.
     */
    @InjectedFieldSignature("com.eltaro.almentor.ui.talks.TalkActivity.progressHandler")
    public static void injectProgressHandler(TalkActivity instance, ProgressHandler progressHandler) {
        instance.progressHandler = progressHandler;
    }
}
