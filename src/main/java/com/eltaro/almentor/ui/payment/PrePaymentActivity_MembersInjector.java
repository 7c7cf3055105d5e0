package com.eltaro.almentor.ui.payment;

import com.eltaro.almentor.controller.AuthController;
import com.eltaro.almentor.controller.CoursesController;
import com.eltaro.almentor.controller.NetworkController;
import com.eltaro.almentor.controller.PaymentController;
import com.eltaro.almentor.util.Analytics;
import com.eltaro.almentor.util.LanguageSwitcher;
import com.eltaro.almentor.util.ProgressHandler;
import com.eltaro.almentor.util.Utils;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class PrePaymentActivity_MembersInjector implements MembersInjector<PrePaymentActivity> {
	private final Provider<AuthController> authControllerProvider;
	private final Provider<PaymentController> paymentControllerProvider;
	private final Provider<CoursesController> coursesControllerProvider;
	private final Provider<NetworkController> networkControllerProvider;
	private final Provider<ProgressHandler> progressHandlerProvider;
	private final Provider<LanguageSwitcher> languageSwitcherProvider;
	private final Provider<Utils> utilsProvider;
	private final Provider<Analytics> analyticsProvider;

	/**
	 * Only stores the providers; nothing is fetched until injectMembers runs, so construction has
	 * no side effects on the dependencies.
	 */
	public PrePaymentActivity_MembersInjector(Provider<AuthController> authControllerProvider, Provider<PaymentController> paymentControllerProvider, Provider<CoursesController> coursesControllerProvider, Provider<NetworkController> networkControllerProvider, Provider<ProgressHandler> progressHandlerProvider, Provider<LanguageSwitcher> languageSwitcherProvider, Provider<Utils> utilsProvider, Provider<Analytics> analyticsProvider) {
		this.authControllerProvider = authControllerProvider;
		this.paymentControllerProvider = paymentControllerProvider;
		this.coursesControllerProvider = coursesControllerProvider;
		this.networkControllerProvider = networkControllerProvider;
		this.progressHandlerProvider = progressHandlerProvider;
		this.languageSwitcherProvider = languageSwitcherProvider;
		this.utilsProvider = utilsProvider;
		this.analyticsProvider = analyticsProvider;
	}

	/**
	 * Static factory that passes its arguments straight to the constructor in the same order;
	 * swapping two providers of the same type here would silently swap the injected fields.
	 */
	public static MembersInjector<PrePaymentActivity> create(Provider<AuthController> authControllerProvider, Provider<PaymentController> paymentControllerProvider, Provider<CoursesController> coursesControllerProvider, Provider<NetworkController> networkControllerProvider, Provider<ProgressHandler> progressHandlerProvider, Provider<LanguageSwitcher> languageSwitcherProvider, Provider<Utils> utilsProvider, Provider<Analytics> analyticsProvider) {
		return new PrePaymentActivity_MembersInjector(authControllerProvider, paymentControllerProvider, coursesControllerProvider, networkControllerProvider, progressHandlerProvider, languageSwitcherProvider, utilsProvider, analyticsProvider);
	}

	@Override
	public void injectMembers(PrePaymentActivity instance) {
		// Each get() happens here, at injection time, so any dependency is created or looked up
		// only when an activity is injected.
		injectAuthController(instance, authControllerProvider.get());
		injectPaymentController(instance, paymentControllerProvider.get());
		injectCoursesController(instance, coursesControllerProvider.get());
		injectNetworkController(instance, networkControllerProvider.get());
		injectProgressHandler(instance, progressHandlerProvider.get());
		injectLanguageSwitcher(instance, languageSwitcherProvider.get());
		injectUtils(instance, utilsProvider.get());
		injectAnalytics(instance, analyticsProvider.get());
	}

	/**
	 * The annotation names the exact field the setter writes, which is authController on
	 * PrePaymentActivity.
	 */
	@InjectedFieldSignature("com.eltaro.almentor.ui.payment.PrePaymentActivity.authController")
	public static void injectAuthController(PrePaymentActivity instance, AuthController authController) {
		instance.authController = authController;
	}

	/**
	 * Writes paymentController directly, replacing any value the field already held.
	 */
	@InjectedFieldSignature("com.eltaro.almentor.ui.payment.PrePaymentActivity.paymentController")
	public static void injectPaymentController(PrePaymentActivity instance, PaymentController paymentController) {
		instance.paymentController = paymentController;
	}

	/**
	 * Writes coursesController directly; passing null simply leaves the field null.
	 */
	@InjectedFieldSignature("com.eltaro.almentor.ui.payment.PrePaymentActivity.coursesController")
	public static void injectCoursesController(PrePaymentActivity instance, CoursesController coursesController) {
		instance.coursesController = coursesController;
	}

	/**
	 * Writes networkController directly, with no check on the value.
	 */
	@InjectedFieldSignature("com.eltaro.almentor.ui.payment.PrePaymentActivity.networkController")
	public static void injectNetworkController(PrePaymentActivity instance, NetworkController networkController) {
		instance.networkController = networkController;
	}

	/**
	 * Writes progressHandler directly, with no check on the value.
	 */
	@InjectedFieldSignature("com.eltaro.almentor.ui.payment.PrePaymentActivity.progressHandler")
	public static void injectProgressHandler(PrePaymentActivity instance, ProgressHandler progressHandler) {
		instance.progressHandler = progressHandler;
	}

	/**
	 * Writes languageSwitcher directly, with no check on the value.
	 */
	@InjectedFieldSignature("com.eltaro.almentor.ui.payment.PrePaymentActivity.languageSwitcher")
	public static void injectLanguageSwitcher(PrePaymentActivity instance, LanguageSwitcher languageSwitcher) {
		instance.languageSwitcher = languageSwitcher;
	}

	/**
	 * Writes utils directly, with no check on the value.
	 */
	@InjectedFieldSignature("com.eltaro.almentor.ui.payment.PrePaymentActivity.utils")
	public static void injectUtils(PrePaymentActivity instance, Utils utils) {
		instance.utils = utils;
	}

	/**
	 * The last field in injection order; it is written directly, like the others.
	 */
	@InjectedFieldSignature("com.eltaro.almentor.ui.payment.PrePaymentActivity.analytics")
	public static void injectAnalytics(PrePaymentActivity instance, Analytics analytics) {
		instance.analytics = analytics;
	}
}
