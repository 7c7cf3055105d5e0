/*
 * Receives a payment outcome as a RESPONSE_* code plus the parsed response.
 */
package com.eltaro.almentor.ui.payment;

import com.eltaro.almentor.model.PayFortData;

public interface PaymentRequestCallBack {

	void onPaymentRequestResponse(int responseType, PayFortData payFortData);
}
