/*
 * Fills the two @Inject fields of PayFortPayment from providers, calling each provider once per
 * injectMembers call. The fields are package-private, so the static setters in the same package
 * can assign them directly, and each setter can also be called on its own. create is a factory
 * equal to the constructor.
 */
package com.eltaro.almentor.ui.payment;

import com.eltaro.almentor.controller.AuthController;
import com.eltaro.almentor.util.LanguageSwitcher;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class PayFortPayment_MembersInjector implements MembersInjector<PayFortPayment> {
	private final Provider<AuthController> authControllerProvider;
	private final Provider<LanguageSwitcher> languageSwitcherProvider;

	public PayFortPayment_MembersInjector(Provider<AuthController> authControllerProvider, Provider<LanguageSwitcher> languageSwitcherProvider) {
		this.authControllerProvider = authControllerProvider;
		this.languageSwitcherProvider = languageSwitcherProvider;
	}

	public static MembersInjector<PayFortPayment> create(Provider<AuthController> authControllerProvider, Provider<LanguageSwitcher> languageSwitcherProvider) {
		return new PayFortPayment_MembersInjector(authControllerProvider, languageSwitcherProvider);
	}

	@Override
	public void injectMembers(PayFortPayment instance) {
		// AuthController is set before LanguageSwitcher; the two are independent, so the order
		// does not affect the result.
		injectAuthController(instance, authControllerProvider.get());
		injectLanguageSwitcher(instance, languageSwitcherProvider.get());
	}

	/**
	 * The annotation records the fully qualified field this setter assigns.
	 */
	@InjectedFieldSignature("com.eltaro.almentor.ui.payment.PayFortPayment.authController")
	public static void injectAuthController(PayFortPayment instance, AuthController authController) {
		instance.authController = authController;
	}

	@InjectedFieldSignature("com.eltaro.almentor.ui.payment.PayFortPayment.languageSwitcher")
	public static void injectLanguageSwitcher(PayFortPayment instance, LanguageSwitcher languageSwitcher) {
		instance.languageSwitcher = languageSwitcher;
	}
}
