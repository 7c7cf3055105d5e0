/*
 * Every public request method here follows one shape: it joins BASE_URL with an endpoint path,
 * adds the header value from authController at the moment of the call, and enqueues an
 * asynchronous Retrofit call. That call's callback hands off to a private response handler or,
 * when no response arrived, to a matching throwable handler. Each handler takes a snapshot of the
 * registered listeners and calls one method of a success/failure pair on every one of them. The
 * controller keeps no per-payment state: merchant references, PayPal reference and order ids, and
 * carrier transaction ids come back through listeners, and the caller must pass them into the next
 * step. The only shared state is the listener list, guarded by a read-write lock.
 */
package com.eltaro.almentor.controller;

import android.content.Context;

import androidx.annotation.NonNull;

import com.eltaro.almentor.App;
import com.eltaro.almentor.model.Coupon;
import com.eltaro.almentor.model.CouponValidation;
import com.eltaro.almentor.model.FawryResponse;
import com.eltaro.almentor.model.Merchant;
import com.eltaro.almentor.model.PayPalOrderResponse;
import com.eltaro.almentor.model.PayPalPaymentResponse;
import com.eltaro.almentor.model.PayPalReferenceResponse;
import com.eltaro.almentor.model.Payment;
import com.eltaro.almentor.model.PaymentMethod;
import com.eltaro.almentor.model.PriceParameters;
import com.eltaro.almentor.model.PriceResponse;
import com.eltaro.almentor.model.TpayConfirmDCB;
import com.eltaro.almentor.model.TpayConfirmDCBRequest;
import com.eltaro.almentor.model.TpayInitializeDCB;
import com.eltaro.almentor.model.TpayLookups;
import com.eltaro.almentor.model.TpayResendPIN;
import com.eltaro.almentor.model.TpayResendPINRequest;
import com.eltaro.almentor.rest.WebApiInterface;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

/**
 * Prices the checkout and runs each payment method's server steps (free enrolment, PayFort card
 * orders, Fawry, PayPal and Tpay carrier billing), sending every result to all registered
 * listeners. Failure codes are the HTTP status, 0 when no response came, and -1 for a 2xx reply
 * whose content says the step did not go through.
 */
public class PaymentController {
    /**
     * Every endpoint path below is appended to this root by plain string concatenation, so the
     * paths start without a slash and this root has to end with one; for example "payments/price"
     * is added directly after it.
     */
    private static final String BASE_URL = "https://papi.coursehub.example/api/";

    /**
     * Every request method calls through this field, so it has to be set by the injection in the
     * constructor before any request is made.
     */
    @Inject
    WebApiInterface webApiInterface;
    /**
     * getAuthorization() is called anew for each request, so each call carries whatever it returns
     * at the moment the request is built, not a value cached when the controller was created.
     */
    @Inject
    AuthController authController;

    /**
     * Holds each listener at most once, in registration order, which is also the order in which
     * callbacks are made. After construction only the lock-guarded methods below touch it.
     */
    private List<PaymentListener> paymentListeners;

    /**
     * The write lock makes register and unregister exclude each other and any snapshot being
     * taken; several snapshots can be taken at once under the shared read lock.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();

    public PaymentController() {
        // Injection runs first so that both @Inject fields are filled before the list is created
        // and before any request method can use them.
        App.component().inject(this);
        // This has to stay an ArrayList: getListeners casts the field to ArrayList in order to
        // clone it, and any other List type here would make that cast throw ClassCastException.
        paymentListeners = new ArrayList<>();
    }

    /**
     * Registering the same listener twice has no effect, so it still gets one callback per result.
     * A listener added while a request is in flight still hears its outcome, since the snapshot is
     * taken only when the reply is handled.
     */
    public void registerListener(PaymentListener listener) {
        Lock writeLock = lock.writeLock();
        writeLock.lock();
        try {
            // The contains check and the add run under the same write lock, so two threads
            // registering the same listener cannot both pass the check and add it twice.
            if (!paymentListeners.contains(listener))
                paymentListeners.add(listener);
        } finally {
            writeLock.unlock();
        }
    }

    /**
     * Removing a listener that was never registered does nothing. A loop on another thread that
     * had already taken its snapshot may still call the removed listener once.
     */
    public void unregisterListener(PaymentListener listener) {
        Lock writeLock = lock.writeLock();
        writeLock.lock();
        try {
            paymentListeners.remove(listener);
        } finally {
            writeLock.unlock();
        }
    }

    /**
     * Returns a shallow copy made under the read lock, so it holds the same listener objects in a
     * new list. Loops iterate that copy without holding any lock, so slow listener code never
     * blocks registration.
     */
    private ArrayList<PaymentListener> getListeners() {
        Lock readLock = lock.readLock();
        readLock.lock();
        try {
            // A copy, so a listener may unregister from inside its callback.
            return (ArrayList<PaymentListener>) ((ArrayList<PaymentListener>) paymentListeners).clone();
        } finally {
            readLock.unlock();
        }
    }

    /**
     * The outcome reaches listeners through onGetPriceSuccess or onGetPriceFailure, never as a
     * return value; this method returns as soon as the call is enqueued.
     */
    public void getPrice(PriceParameters priceParameters) {
        // Calls carry no tag. If getPrice is called twice before the replies come, listeners
        // receive two results in reply order and cannot tell which request each one belongs to.
        webApiInterface.getPrice(BASE_URL + "payments/price", authController.getAuthorization(), priceParameters).enqueue(new Callback<PriceResponse>() {
            @Override
            public void onResponse(@NonNull Call<PriceResponse> call, @NonNull Response<PriceResponse> response) {
                // Every HTTP reply comes through onResponse, including 4xx and 5xx ones. onFailure
                // is only for calls that produced no usable response, such as a network error or a
                // body that could not be converted.
                onGetPriceResponse(response);
            }

            @Override
            public void onFailure(@NonNull Call<PriceResponse> call, @NonNull Throwable t) {
                Timber.e(t, "getPrice:");
                // Logged before listeners run, so the error is recorded even if a listener then
                // throws.
                onGetPriceFailure(t);
            }
        });
    }

    private void onGetPriceResponse(Response<PriceResponse> response) {
        // A 2xx reply with no body, for example a 204, fails this test. It is reported through the
        // else branch with its own code, 204, rather than -1.
        if (response.isSuccessful() && response.body() != null) {
            for (PaymentListener listener : getListeners()) {
                listener.onGetPriceSuccess(response.body());
            }
        } else {
            for (PaymentListener listener : getListeners()) {
                listener.onGetPriceFailure(response.code(), response.message());
            }
        }
    }

    private void onGetPriceFailure(Throwable t) {
        for (PaymentListener listener : getListeners()) {
            // Code 0 marks that no HTTP reply exists at all. The message comes from the throwable
            // and can be null, since Throwable.getMessage may return null.
            listener.onGetPriceFailure(0, t.getMessage());
        }
    }

    /**
     * Enrols in a checkout whose total is 0. This is the only step here that makes courses
     * purchased.
     */
    public void payFree(Payment payment) {
        // The reply is typed as Object because its body is never looked at.
        webApiInterface.payFree(BASE_URL + "payments/free", authController.getAuthorization(), payment).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(@NonNull Call<Object> call, @NonNull Response<Object> response) {
                onPayFreeResponse(response);
            }

            @Override
            public void onFailure(@NonNull Call<Object> call, @NonNull Throwable t) {
                Timber.e(t, "payFree:");
                onPayFreeFailure(t);
            }
        });
    }

    private void onPayFreeResponse(Response<Object> response) {
        // Any 2xx counts as success whatever the body says; for example, a 200 carrying an error
        // object still calls onPayFreeSuccess.
        if (response.isSuccessful()) {
            for (PaymentListener listener : getListeners()) {
                listener.onPayFreeSuccess();
            }
        } else {
            for (PaymentListener listener : getListeners()) {
                listener.onPayFreeFailure(response.code(), response.message());
            }
        }
    }

    private void onPayFreeFailure(Throwable t) {
        for (PaymentListener listener : getListeners()) {
            listener.onPayFreeFailure(0, t.getMessage());
        }
    }

    /**
     * On success listeners get the payment methods the coupon allows; an empty list leaves all
     * methods open.
     */
    public void validateCoupon(Coupon coupon) {
        // Nothing about the coupon is kept here. Listeners have to remember which coupon they sent
        // if they need it alongside the result.
        webApiInterface.validateCoupon(BASE_URL + "coupons/validate", authController.getAuthorization(), coupon).enqueue(new Callback<CouponValidation>() {
            @Override
            public void onResponse(@NonNull Call<CouponValidation> call, @NonNull Response<CouponValidation> response) {
                onValidateCouponResponse(response);
            }

            @Override
            public void onFailure(@NonNull Call<CouponValidation> call, @NonNull Throwable t) {
                Timber.e(t, "validateCoupon:");
                onValidateCouponFailure(t);
            }
        });
    }

    private void onValidateCouponResponse(Response<CouponValidation> response) {
        if (response.isSuccessful() && response.body() != null) {
            for (PaymentListener listener : getListeners()) {
                // Listeners get only getPaymentMethods() from the body, not the CouponValidation
                // object itself.
                listener.onValidateCouponSuccess(response.body().getPaymentMethods());
            }
        } else {
            for (PaymentListener listener : getListeners()) {
                listener.onValidateCouponFailure(response.code(), response.message());
            }
        }
    }

    private void onValidateCouponFailure(Throwable t) {
        for (PaymentListener listener : getListeners()) {
            listener.onValidateCouponFailure(0, t.getMessage());
        }
    }

    /**
     * Fetches the PayFort merchant data and a fresh merchant reference for a card order. The
     * server needs nothing from the device, so context is not sent.
     */
    public void callMerchant(Context context) {
        // The request carries only the path and the header, with no body.
        webApiInterface.getMerchant(BASE_URL + "payments/payfort/merchant", authController.getAuthorization()).enqueue(new Callback<Merchant>() {
            @Override
            public void onResponse(@NonNull Call<Merchant> call, @NonNull Response<Merchant> response) {
                onCallMerchantResponse(response);
            }

            @Override
            public void onFailure(@NonNull Call<Merchant> call, @NonNull Throwable t) {
                Timber.e(t, "callMerchant:");
                onCallMerchantFailure(t);
            }
        });
    }

    private void onCallMerchantResponse(Response<Merchant> response) {
        // A 2xx reply without a body is treated as a failure here and passes its 2xx status on as
        // the code.
        if (response.isSuccessful() && response.body() != null) {
            for (PaymentListener listener : getListeners()) {
                listener.onCallMerchantSuccess(response.body());
            }
        } else {
            for (PaymentListener listener : getListeners()) {
                listener.onCallMerchantFailure(response.code(), response.message());
            }
        }
    }

    private void onCallMerchantFailure(Throwable t) {
        for (PaymentListener listener : getListeners()) {
            listener.onCallMerchantFailure(0, t.getMessage());
        }
    }

    /**
     * Records the card order on the server before the PayFort SDK screen opens.
     */
    public void postMobilePayment(Payment payment) {
        // The same Payment type is posted to several endpoints in this class; only the path
        // decides which step the server performs.
        webApiInterface.postMobilePayment(BASE_URL + "payments/payfort/orders", authController.getAuthorization(), payment).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(@NonNull Call<Object> call, @NonNull Response<Object> response) {
                onPostMobilePaymentResponse(response);
            }

            @Override
            public void onFailure(@NonNull Call<Object> call, @NonNull Throwable t) {
                Timber.e(t, "postMobilePayment:");
                onPostMobilePaymentFailure(t);
            }
        });
    }

    private void onPostMobilePaymentResponse(Response<Object> response) {
        // As with payFree, any 2xx is success and the body is ignored.
        if (response.isSuccessful()) {
            for (PaymentListener listener : getListeners()) {
                listener.onPostMobilePaymentSuccess();
            }
        } else {
            for (PaymentListener listener : getListeners()) {
                listener.onPostMobilePaymentFailure(response.code(), response.message());
            }
        }
    }

    private void onPostMobilePaymentFailure(Throwable t) {
        for (PaymentListener listener : getListeners()) {
            listener.onPostMobilePaymentFailure(0, t.getMessage());
        }
    }

    public void cancelMobileOrder(String merchantReference) {
        // merchantReference is inserted into the path with String.format. A null reference becomes
        // the literal text "null" in the URL.
        webApiInterface.cancelMobileOrder(BASE_URL + String.format("payments/payfort/orders/%s/cancel", merchantReference), authController.getAuthorization()).enqueue(new Callback<Boolean>() {
            @Override
            public void onResponse(@NonNull Call<Boolean> call, @NonNull Response<Boolean> response) {
                onCancelMobileOrderResponse(response);
            }

            @Override
            public void onFailure(@NonNull Call<Boolean> call, @NonNull Throwable t) {
                Timber.e(t, "cancelMobileOrder:");
                onCancelMobileOrderFailure(t);
            }
        });
    }

    private void onCancelMobileOrderResponse(Response<Boolean> response) {
        // Success needs a body that is exactly true, and a 200 with false or with no body is
        // reported as -1. Boolean.TRUE.equals also keeps a null body from being unboxed into a
        // NullPointerException.
        if (response.isSuccessful() && Boolean.TRUE.equals(response.body())) {
            for (PaymentListener listener : getListeners()) {
                listener.onCancelMobileOrderSuccess();
            }
        } else if (response.isSuccessful()) {
            for (PaymentListener listener : getListeners()) {
                listener.onCancelMobileOrderFailure(-1, response.message());
            }
        } else {
            for (PaymentListener listener : getListeners()) {
                listener.onCancelMobileOrderFailure(response.code(), response.message());
            }
        }
    }

    private void onCancelMobileOrderFailure(Throwable t) {
        for (PaymentListener listener : getListeners()) {
            listener.onCancelMobileOrderFailure(0, t.getMessage());
        }
    }

    /**
     * Succeeds only when the order is paid ({"status":"SUCCESS"}); a pending order is -1.
     */
    public void checkMobileOrderStatus(String merchantReference) {
        // The reply is read as a plain Object so that any JSON shape parses without a conversion
        // failure; isStatusSuccess then decides on the result.
        webApiInterface.checkMobileOrderStatus(BASE_URL + String.format("payments/payfort/orders/%s/status", merchantReference), authController.getAuthorization()).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(@NonNull Call<Object> call, @NonNull Response<Object> response) {
                onCheckMobileOrderStatusResponse(response);
            }

            @Override
            public void onFailure(@NonNull Call<Object> call, @NonNull Throwable t) {
                Timber.e(t, "checkMobileOrderStatus:");
                onCheckMobileOrderStatusFailure(t);
            }
        });
    }

    private void onCheckMobileOrderStatusResponse(Response<Object> response) {
        // For example {"status":"SUCCESS"} passes, while {"status":"PENDING"},
        // {"status":"success"} or a JSON array all give -1. The match is exact and case-sensitive,
        // and only a Map is inspected.
        if (response.isSuccessful() && isStatusSuccess(response.body())) {
            for (PaymentListener listener : getListeners()) {
                listener.onCheckMobileOrderStatusSuccess();
            }
        } else if (response.isSuccessful()) {
            for (PaymentListener listener : getListeners()) {
                // The -1 path passes on the HTTP reason text, not the status value, so listeners
                // cannot see which non-success status came back.
                listener.onCheckMobileOrderStatusFailure(-1, response.message());
            }
        } else {
            for (PaymentListener listener : getListeners()) {
                listener.onCheckMobileOrderStatusFailure(response.code(), response.message());
            }
        }
    }

    private void onCheckMobileOrderStatusFailure(Throwable t) {
        for (PaymentListener listener : getListeners()) {
            listener.onCheckMobileOrderStatusFailure(0, t.getMessage());
        }
    }

    public void updateMobileOrder(Payment payment) {
        // Unlike the cancel and status calls, the order is not named in the path; whatever
        // identifies it travels inside payment.
        webApiInterface.updateMobileOrder(BASE_URL + "payments/payfort/orders/update", authController.getAuthorization(), payment).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(@NonNull Call<Object> call, @NonNull Response<Object> response) {
                onUpdateMobileOrderResponse(response);
            }

            @Override
            public void onFailure(@NonNull Call<Object> call, @NonNull Throwable t) {
                Timber.e(t, "updateMobileOrder:");
                onUpdateMobileOrderFailure(t);
            }
        });
    }

    private void onUpdateMobileOrderResponse(Response<Object> response) {
        // Any 2xx is success; nothing in the reply is checked.
        if (response.isSuccessful()) {
            for (PaymentListener listener : getListeners()) {
                listener.onUpdateMobileOrderSuccess();
            }
        } else {
            for (PaymentListener listener : getListeners()) {
                listener.onUpdateMobileOrderFailure(response.code(), response.message());
            }
        }
    }

    private void onUpdateMobileOrderFailure(Throwable t) {
        for (PaymentListener listener : getListeners()) {
            listener.onUpdateMobileOrderFailure(0, t.getMessage());
        }
    }

    /**
     * Creates a Fawry reference that the user pays later at a Fawry outlet.
     */
    public void postFawryPayment(Payment payment) {
        webApiInterface.postFawryPayment(BASE_URL + "payments/fawry/orders", authController.getAuthorization(), payment).enqueue(new Callback<FawryResponse>() {
            @Override
            public void onResponse(@NonNull Call<FawryResponse> call, @NonNull Response<FawryResponse> response) {
                onPostFawryPaymentResponse(response);
            }

            @Override
            public void onFailure(@NonNull Call<FawryResponse> call, @NonNull Throwable t) {
                Timber.e(t, "postFawryPayment:");
                onPostFawryPaymentFailure(t);
            }
        });
    }

    private void onPostFawryPaymentResponse(Response<FawryResponse> response) {
        // This class reads none of the FawryResponse fields. A 2xx with a non-null body is enough
        // for success, and the whole object is handed to listeners.
        if (response.isSuccessful() && response.body() != null) {
            for (PaymentListener listener : getListeners()) {
                listener.onPostFawryPaymentSuccess(response.body());
            }
        } else {
            for (PaymentListener listener : getListeners()) {
                listener.onPostFawryPaymentFailure(response.code(), response.message());
            }
        }
    }

    private void onPostFawryPaymentFailure(Throwable t) {
        for (PaymentListener listener : getListeners()) {
            listener.onPostFawryPaymentFailure(0, t.getMessage());
        }
    }

    /**
     * The reference id travels inside the PayPal payment, so the server can match the two.
     */
    public void postPayPalReference(Payment payment) {
        // Listeners receive only the reference id string, not the whole response.
        webApiInterface.postPayPalReference(BASE_URL + "payments/paypal/references", authController.getAuthorization(), payment).enqueue(new Callback<PayPalReferenceResponse>() {
            @Override
            public void onResponse(@NonNull Call<PayPalReferenceResponse> call, @NonNull Response<PayPalReferenceResponse> response) {
                onPostPayPalReferenceResponse(response);
            }

            @Override
            public void onFailure(@NonNull Call<PayPalReferenceResponse> call, @NonNull Throwable t) {
                Timber.e(t, "postPayPalReference:");
                onPostPayPalReferenceFailure(t);
            }
        });
    }

    private void onPostPayPalReferenceResponse(Response<PayPalReferenceResponse> response) {
        // The checks run left to right, so body() is known to be non-null before getReferenceId()
        // is called. A 200 whose body lacks the id is reported as -1.
        if (response.isSuccessful() && response.body() != null && response.body().getReferenceId() != null) {
            for (PaymentListener listener : getListeners()) {
                listener.onPostPayPalReferenceSuccess(response.body().getReferenceId());
            }
        } else if (response.isSuccessful()) {
            for (PaymentListener listener : getListeners()) {
                listener.onPostPayPalReferenceFailure(-1, response.message());
            }
        } else {
            for (PaymentListener listener : getListeners()) {
                listener.onPostPayPalReferenceFailure(response.code(), response.message());
            }
        }
    }

    private void onPostPayPalReferenceFailure(Throwable t) {
        for (PaymentListener listener : getListeners()) {
            listener.onPostPayPalReferenceFailure(0, t.getMessage());
        }
    }

    public void cancelPayPalReference(String referenceId) {
        // The path is built the same way as in cancelMobileOrder, so a null referenceId also
        // becomes the text "null" in the path.
        webApiInterface.cancelPayPalReference(BASE_URL + String.format("payments/paypal/references/%s/cancel", referenceId), authController.getAuthorization()).enqueue(new Callback<PayPalReferenceResponse>() {
            @Override
            public void onResponse(@NonNull Call<PayPalReferenceResponse> call, @NonNull Response<PayPalReferenceResponse> response) {
                onCancelPayPalReferenceResponse(response);
            }

            @Override
            public void onFailure(@NonNull Call<PayPalReferenceResponse> call, @NonNull Throwable t) {
                Timber.e(t, "cancelPayPalReference:");
                onCancelPayPalReferenceFailure(t);
            }
        });
    }

    private void onCancelPayPalReferenceResponse(Response<PayPalReferenceResponse> response) {
        // The reply is typed but never read, so any 2xx counts as success.
        if (response.isSuccessful()) {
            for (PaymentListener listener : getListeners()) {
                listener.onCancelPayPalReferenceSuccess();
            }
        } else {
            for (PaymentListener listener : getListeners()) {
                listener.onCancelPayPalReferenceFailure(response.code(), response.message());
            }
        }
    }

    private void onCancelPayPalReferenceFailure(Throwable t) {
        for (PaymentListener listener : getListeners()) {
            listener.onCancelPayPalReferenceFailure(0, t.getMessage());
        }
    }

    /**
     * Turns the PayPal payment id the SDK returned into the PayPal order id.
     */
    public void getPayPalTransactionId(String paymentId) {
        // paymentId goes into the path. On success the value delivered to listeners is the order
        // id, the same kind of value getPayPalOrder takes.
        webApiInterface.getPayPalTransactionId(BASE_URL + String.format("payments/paypal/payments/%s", paymentId), authController.getAuthorization()).enqueue(new Callback<PayPalPaymentResponse>() {
            @Override
            public void onResponse(@NonNull Call<PayPalPaymentResponse> call, @NonNull Response<PayPalPaymentResponse> response) {
                onGetPayPalTransactionIdResponse(response);
            }

            @Override
            public void onFailure(@NonNull Call<PayPalPaymentResponse> call, @NonNull Throwable t) {
                Timber.e(t, "getPayPalTransactionId:");
                onGetPayPalTransactionIdFailure(t);
            }
        });
    }

    private void onGetPayPalTransactionIdResponse(Response<PayPalPaymentResponse> response) {
        // Needs both a body and a non-null order id; a 200 missing either one is reported as -1.
        if (response.isSuccessful() && response.body() != null && response.body().getOrderId() != null) {
            for (PaymentListener listener : getListeners()) {
                listener.onGetPayPalTransactionIdSuccess(response.body().getOrderId());
            }
        } else if (response.isSuccessful()) {
            for (PaymentListener listener : getListeners()) {
                listener.onGetPayPalTransactionIdFailure(-1, response.message());
            }
        } else {
            for (PaymentListener listener : getListeners()) {
                listener.onGetPayPalTransactionIdFailure(response.code(), response.message());
            }
        }
    }

    private void onGetPayPalTransactionIdFailure(Throwable t) {
        for (PaymentListener listener : getListeners()) {
            listener.onGetPayPalTransactionIdFailure(0, t.getMessage());
        }
    }

    /**
     * Succeeds only for a COMPLETED order; any other status is -1.
     */
    public void getPayPalOrder(String orderId) {
        webApiInterface.getPayPalOrder(BASE_URL + String.format("payments/paypal/orders/%s", orderId), authController.getAuthorization()).enqueue(new Callback<PayPalOrderResponse>() {
            @Override
            public void onResponse(@NonNull Call<PayPalOrderResponse> call, @NonNull Response<PayPalOrderResponse> response) {
                onGetPayPalOrderResponse(response);
            }

            @Override
            public void onFailure(@NonNull Call<PayPalOrderResponse> call, @NonNull Throwable t) {
                Timber.e(t, "getPayPalOrder:");
                onGetPayPalOrderFailure(t);
            }
        });
    }

    private void onGetPayPalOrderResponse(Response<PayPalOrderResponse> response) {
        // Putting the literal first keeps a null status from throwing. The comparison is
        // case-sensitive, so "completed" fails like any other value, and a 200 with no body also
        // gives -1.
        if (response.isSuccessful() && response.body() != null && "COMPLETED".equals(response.body().getStatus())) {
            for (PaymentListener listener : getListeners()) {
                listener.onGetPayPalOrderSuccess();
            }
        } else if (response.isSuccessful()) {
            for (PaymentListener listener : getListeners()) {
                listener.onGetPayPalOrderFailure(-1, response.message());
            }
        } else {
            for (PaymentListener listener : getListeners()) {
                listener.onGetPayPalOrderFailure(response.code(), response.message());
            }
        }
    }

    private void onGetPayPalOrderFailure(Throwable t) {
        for (PaymentListener listener : getListeners()) {
            listener.onGetPayPalOrderFailure(0, t.getMessage());
        }
    }

    /**
     * Starts carrier billing for payment's tpayPaymentRequest; the carrier then texts a PIN.
     * Listeners get the transaction id that confirmDCB and resendPIN need.
     */
    public void initializeDCB(Payment payment) {
        // The whole Payment is posted, and the server is expected to find the carrier billing
        // details inside it.
        webApiInterface.initializeDCB(BASE_URL + "payments/tpay/initialize", authController.getAuthorization(), payment).enqueue(new Callback<TpayInitializeDCB>() {
            @Override
            public void onResponse(@NonNull Call<TpayInitializeDCB> call, @NonNull Response<TpayInitializeDCB> response) {
                onInitializeDCBResponse(response);
            }

            @Override
            public void onFailure(@NonNull Call<TpayInitializeDCB> call, @NonNull Throwable t) {
                Timber.e(t, "initializeDCB:");
                onInitializeDCBFailure(t);
            }
        });
    }

    private void onInitializeDCBResponse(Response<TpayInitializeDCB> response) {
        // Long.valueOf(0).equals tolerates a null status code, which simply fails the test.
        // Success needs status code 0 and a transaction id: code 0 with no id, or any non-zero
        // code, goes to -1.
        if (response.isSuccessful() && response.body() != null && Long.valueOf(0).equals(response.body().getOperationStatusCode())
                && response.body().getTransactionId() != null) {
            for (PaymentListener listener : getListeners()) {
                listener.onInitializeDCBSuccess(response.body().getTransactionId());
            }
        } else if (response.isSuccessful()) {
            for (PaymentListener listener : getListeners()) {
                // Unlike confirmDCB and resendPIN, this branch reads no error text from the body
                // and passes only the HTTP reason text.
                listener.onInitializeDCBFailure(-1, response.message());
            }
        } else {
            for (PaymentListener listener : getListeners()) {
                listener.onInitializeDCBFailure(response.code(), response.message());
            }
        }
    }

    private void onInitializeDCBFailure(Throwable t) {
        for (PaymentListener listener : getListeners()) {
            listener.onInitializeDCBFailure(0, t.getMessage());
        }
    }

    public void confirmDCB(TpayConfirmDCBRequest tpayConfirmDCBRequest) {
        // Takes its own request type rather than a Payment; the transaction id from
        // onInitializeDCBSuccess is expected to be inside it.
        webApiInterface.confirmDCB(BASE_URL + "payments/tpay/confirm", authController.getAuthorization(), tpayConfirmDCBRequest).enqueue(new Callback<TpayConfirmDCB>() {
            @Override
            public void onResponse(@NonNull Call<TpayConfirmDCB> call, @NonNull Response<TpayConfirmDCB> response) {
                onConfirmDCBResponse(response);
            }

            @Override
            public void onFailure(@NonNull Call<TpayConfirmDCB> call, @NonNull Throwable t) {
                Timber.e(t, "confirmDCB:");
                onConfirmDCBFailure(t);
            }
        });
    }

    private void onConfirmDCBResponse(Response<TpayConfirmDCB> response) {
        // Only operation status code 0 is success. For example, a 200 with code 1 reaches the
        // else-if branch, where listeners get -1 with the body's error message when one is
        // present.
        if (response.isSuccessful() && response.body() != null && Long.valueOf(0).equals(response.body().getOperationStatusCode())) {
            for (PaymentListener listener : getListeners()) {
                listener.onConfirmDCBSuccess();
            }
        } else if (response.isSuccessful()) {
            // The carrier's own reason, when it gives one, tells the user more than the HTTP text.
            String message = response.body() != null && response.body().getErrorMessage() != null
                    ? response.body().getErrorMessage() : response.message();
            for (PaymentListener listener : getListeners()) {
                listener.onConfirmDCBFailure(-1, message);
            }
        } else {
            for (PaymentListener listener : getListeners()) {
                // Retrofit does not convert the body of a non-2xx reply into body(), so only the
                // HTTP status and reason text are available in this branch.
                listener.onConfirmDCBFailure(response.code(), response.message());
            }
        }
    }

    private void onConfirmDCBFailure(Throwable t) {
        for (PaymentListener listener : getListeners()) {
            listener.onConfirmDCBFailure(0, t.getMessage());
        }
    }

    public void resendPIN(TpayResendPINRequest tpayResendPINRequest) {
        // Follows the same rules as confirmDCB: status code 0 means success, and a carrier error
        // text is preferred on failure.
        webApiInterface.resendPIN(BASE_URL + "payments/tpay/resend-pin", authController.getAuthorization(), tpayResendPINRequest).enqueue(new Callback<TpayResendPIN>() {
            @Override
            public void onResponse(@NonNull Call<TpayResendPIN> call, @NonNull Response<TpayResendPIN> response) {
                onResendPINResponse(response);
            }

            @Override
            public void onFailure(@NonNull Call<TpayResendPIN> call, @NonNull Throwable t) {
                Timber.e(t, "resendPIN:");
                onResendPINFailure(t);
            }
        });
    }

    private void onResendPINResponse(Response<TpayResendPIN> response) {
        if (response.isSuccessful() && response.body() != null && Long.valueOf(0).equals(response.body().getOperationStatusCode())) {
            for (PaymentListener listener : getListeners()) {
                listener.onResendPINSuccess();
            }
        } else if (response.isSuccessful()) {
            // The carrier's own reason, when it gives one, tells the user more than the HTTP text.
            String message = response.body() != null && response.body().getErrorMessage() != null
                    ? response.body().getErrorMessage() : response.message();
            for (PaymentListener listener : getListeners()) {
                listener.onResendPINFailure(-1, message);
            }
        } else {
            for (PaymentListener listener : getListeners()) {
                listener.onResendPINFailure(response.code(), response.message());
            }
        }
    }

    /**
     * Code 0 here means that no reply came at all, which is unrelated to operation status code 0
     * in the body, where it means success.
     */
    private void onResendPINFailure(Throwable t) {
        for (PaymentListener listener : getListeners()) {
            listener.onResendPINFailure(0, t.getMessage());
        }
    }

    /**
     * Whether carrier billing is offered, and the country and operators it works with.
     */
    public void getTpayLookups() {
        // Sends nothing but the header; the result does not depend on any input from the caller.
        webApiInterface.getTpayLookups(BASE_URL + "payments/tpay/lookups", authController.getAuthorization()).enqueue(new Callback<TpayLookups>() {
            @Override
            public void onResponse(@NonNull Call<TpayLookups> call, @NonNull Response<TpayLookups> response) {
                onGetTpayLookupsResponse(response);
            }

            @Override
            public void onFailure(@NonNull Call<TpayLookups> call, @NonNull Throwable t) {
                Timber.e(t, "getTpayLookups:");
                onGetTpayLookupsFailure(t);
            }
        });
    }

    private void onGetTpayLookupsResponse(Response<TpayLookups> response) {
        // The whole TpayLookups body goes to listeners unread, so deciding whether to offer
        // carrier billing is left to them.
        if (response.isSuccessful() && response.body() != null) {
            for (PaymentListener listener : getListeners()) {
                listener.onGetTpayLookupsSuccess(response.body());
            }
        } else {
            for (PaymentListener listener : getListeners()) {
                listener.onGetTpayLookupsFailure(response.code(), response.message());
            }
        }
    }

    private void onGetTpayLookupsFailure(Throwable t) {
        for (PaymentListener listener : getListeners()) {
            listener.onGetTpayLookupsFailure(0, t.getMessage());
        }
    }

    /**
     * The order status reply is untyped; Gson reads a JSON object into a Map.
     */
    private boolean isStatusSuccess(Object body) {
        // instanceof is false for null, so a missing body is never a success. The status value
        // must equal the string "SUCCESS" exactly, so a non-string status such as a boolean fails
        // too.
        return body instanceof Map && "SUCCESS".equals(((Map<?, ?>) body).get("status"));
    }

    /**
     * Each request method maps to one success/failure pair below, and every handled reply calls
     * exactly one method of that pair on each listener in the snapshot. Implementers must provide
     * every method, even for steps they never start, because results of calls made by any caller
     * reach all registered listeners.
     */
    public interface PaymentListener {
        void onGetPriceSuccess(PriceResponse priceResponse);
        /**
         * In every failure method, code is the HTTP status, 0 or -1 as set out for the class, and
         * message can be null when it comes from a throwable.
         */
        void onGetPriceFailure(int code, String message);
        void onPayFreeSuccess();
        void onPayFreeFailure(int code, String message);
        void onValidateCouponSuccess(List<PaymentMethod> paymentMethods);
        void onValidateCouponFailure(int code, String message);
        void onCallMerchantSuccess(Merchant merchant);
        void onCallMerchantFailure(int code, String message);
        void onPostMobilePaymentSuccess();
        void onPostMobilePaymentFailure(int code, String message);
        void onCancelMobileOrderSuccess();
        void onCancelMobileOrderFailure(int code, String message);
        void onCheckMobileOrderStatusSuccess();
        void onCheckMobileOrderStatusFailure(int code, String message);
        void onUpdateMobileOrderSuccess();
        void onUpdateMobileOrderFailure(int code, String message);
        void onPostFawryPaymentSuccess(FawryResponse fawryResponse);
        void onPostFawryPaymentFailure(int code, String message);
        void onPostPayPalReferenceSuccess(String referenceId);
        void onPostPayPalReferenceFailure(int code, String message);
        void onCancelPayPalReferenceSuccess();
        void onCancelPayPalReferenceFailure(int code, String message);
        /**
         * The value passed here is the order id taken from the PayPalPaymentResponse, not the
         * payment id that was sent.
         */
        void onGetPayPalTransactionIdSuccess(String orderId);
        void onGetPayPalTransactionIdFailure(int code, String message);
        void onGetPayPalOrderSuccess();
        void onGetPayPalOrderFailure(int code, String message);
        /**
         * Delivered only when the operation status code was 0 and the id was non-null, so
         * implementers can use it without a null check.
         */
        void onInitializeDCBSuccess(String transactionId);
        void onInitializeDCBFailure(int code, String message);
        void onConfirmDCBSuccess();
        void onConfirmDCBFailure(int code, String message);
        void onResendPINSuccess();
        void onResendPINFailure(int code, String message);
        /**
         * Receives the body exactly as parsed; no field of it has been checked by the controller.
         */
        void onGetTpayLookupsSuccess(TpayLookups tpayLookups);
        void onGetTpayLookupsFailure(int code, String message);
    }
}
