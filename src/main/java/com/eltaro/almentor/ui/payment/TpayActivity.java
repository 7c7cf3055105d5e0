/*
 * Runs a two-step carrier-billing checkout screen. The user picks an operator and types a mobile
 * number, the order goes out through paymentController.initializeDCB, and on success the form
 * swaps to PIN entry, where the PIN can be resent or confirmed. Checkout data arrives as three
 * parcelable intent extras, and the transactionId returned by the first step is shared by the
 * resend and confirm requests. The activity registers itself as the controller's listener on the
 * place-order click and unregisters in onDestroy. Each DCB failure opens a dialog whose retry code
 * routes back through retry to resend the same request object.
 */
package com.eltaro.almentor.ui.payment;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.eltaro.almentor.App;
import com.eltaro.almentor.R;
import com.eltaro.almentor.controller.NetworkController;
import com.eltaro.almentor.controller.PaymentController;
import com.eltaro.almentor.injection.BaseActivity;
import com.eltaro.almentor.model.FawryResponse;
import com.eltaro.almentor.model.Merchant;
import com.eltaro.almentor.model.Operator;
import com.eltaro.almentor.model.Payment;
import com.eltaro.almentor.model.PaymentMethod;
import com.eltaro.almentor.model.PriceResponse;
import com.eltaro.almentor.model.TpayConfirmDCBRequest;
import com.eltaro.almentor.model.TpayLookups;
import com.eltaro.almentor.model.TpayPaymentRequest;
import com.eltaro.almentor.model.TpayResendPINRequest;
import com.eltaro.almentor.util.LanguageSwitcher;
import com.eltaro.almentor.util.ProgressHandler;
import com.eltaro.almentor.util.RetryHandler;
import com.eltaro.almentor.util.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Implements PaymentListener to receive controller results, and RetryHandler so error dialogs can
 * call retry with one of the RETRY_ codes below.
 */
public class TpayActivity extends BaseActivity implements PaymentController.PaymentListener, RetryHandler {

    @Inject
    PaymentController paymentController;

    @Inject
    NetworkController networkController;

    @Inject
    ProgressHandler progressHandler;

    @Inject
    LanguageSwitcher languageSwitcher;

    @Inject
    Utils utils;


    private Spinner operatorSpinner;
    private EditText customerMobile;
    /**
     * Replaced in onCreate by the payment extra; it carries the filled TpayPaymentRequest into
     * initializeDCB and is sent again unchanged on retry.
     */
    private Payment payment = new Payment();
    /**
     * Reused across clicks: each place-order click overwrites its fields through
     * fillTpayPaymentRequest.
     */
    private TpayPaymentRequest tpayPaymentRequest = new TpayPaymentRequest();
    private EditText pinCode;
    private Button confirmOrder;
    private Button placeOrder;
    private Button resendPinCode;
    /**
     * The resend and confirm requests are kept as fields so retry can send exactly what the last
     * click filled in.
     */
    private TpayResendPINRequest tpayResendPINRequest = new TpayResendPINRequest();
    private TpayConfirmDCBRequest tpayConfirmDCBRequest = new TpayConfirmDCBRequest();
    /**
     * Set by onInitializeDCBSuccess and null until then; copied into both the resend and the
     * confirm request.
     */
    private String transactionId;
    private int loadDataCount = 0;
    /**
     * Retry codes are handed to the error dialog and matched in retry to choose which controller
     * call to repeat.
     */
    private static final int RETRY_TPAY_INITIALIZE_DCB = 201;
    private static final int RETRY_TPAY_RESEND_PIN = 202;
    private static final int RETRY_TPAY_CONFIRM_DCB = 203;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tpay);
        // Injection must run before the utils field is used below for price formatting.
        App.component().inject(this);

        PriceResponse priceResponse = getIntent().getParcelableExtra("priceResponse");
        Timber.e("priceResponse %s", priceResponse);
        Timber.e("new Gson().toJson(priceResponse) %s", new Gson().toJson(priceResponse));

        TpayLookups tpayLookups = getIntent().getParcelableExtra("tpayLookups");
        Timber.e("tpayLookups %s", tpayLookups);
        Timber.e("new Gson().toJson(tpayLookups) %s", new Gson().toJson(tpayLookups));

        // Replaces the default Payment instance with the caller's; if the extra is absent,
        // getParcelableExtra leaves the field null.
        payment = getIntent().getParcelableExtra("payment");
        Timber.e("payment %s", payment);
        Timber.e("new Gson().toJson(payment) %s", new Gson().toJson(payment));

        // The total is split by position: characters 0 to 2 give the currency code and index 4
        // onward the amount, so "EGP 1500" yields "EGP" and "1500", with the character at index 3
        // skipped.
        if (priceResponse != null) {
            ((TextView) findViewById(R.id.numberItems)).setText(
                    String.format(getString(
                            R.string.numberItems),
                            priceResponse.getNumberItems()));

            ((TextView) findViewById(R.id.total_egp)).setText(
                    String.format(getString(
                            R.string.total_egp),
                            utils.applyNumberFormat(priceResponse.getTotal().substring(4)),
                            utils.getCurrencySymbol(priceResponse.getTotal().substring(0, 3))));
        }

        // Starts empty so the spinner still gets an adapter when the lookups or their operator
        // list are missing.
        List<Operator> operatorList = new ArrayList<>();
        if (tpayLookups != null && tpayLookups.getOperators() != null) {
            operatorList.addAll(tpayLookups.getOperators());
        }

        operatorSpinner = findViewById(R.id.operator_spinner);
        final TpayOperatorSpinnerAdapter operatorSpinnerAdapter = new TpayOperatorSpinnerAdapter(
                TpayActivity.this, R.layout.list_item, operatorList);
        operatorSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        operatorSpinner.setAdapter(operatorSpinnerAdapter);
        Timber.e("operatorList %s", operatorList);

        operatorSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Timber.e("position %s", position);
                // Keeps the adapter's highlight index in step with the spinner, so the opened
                // drop-down marks the chosen row.
                operatorSpinnerAdapter.setSelection(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                Timber.e("parent %s", parent);
            }
        });

        customerMobile = findViewById(R.id.customerMobile);
        customerMobile.requestFocus();
        // Country id 228 selects the uae_mobile_number_hint string and 190 the
        // ksa_mobile_number_hint string; any other id, or missing lookups, keeps the layout's own
        // hint.
        if (tpayLookups != null) {
            if (tpayLookups.getCountryId() == 228L) {
                customerMobile.setHint(getString(R.string.uae_mobile_number_hint));
            } else if (tpayLookups.getCountryId() == 190L) {
                customerMobile.setHint(getString(R.string.ksa_mobile_number_hint));
            }
        }

        placeOrder = findViewById(R.id.place_order);
        placeOrder.setOnClickListener(v -> {
            // Without lookups there is no country id to validate the number against, so the click
            // does nothing.
            if (tpayLookups != null) {
                if (Utils.isValidMobileNumber(tpayLookups.getCountryId(), customerMobile.getText())) {
                    // Disabled before sending to block duplicate submissions;
                    // onInitializeDCBFailure re-enables it, while success hides it.
                    placeOrder.setEnabled(false);
                    fillTpayPaymentRequest();
                    payment.setTpayPaymentRequest(tpayPaymentRequest);
                    progressHandler.showProgress(TpayActivity.this);
                    // Registering here also covers the later resend and confirm callbacks, because
                    // those buttons only appear after initialize succeeds.
                    paymentController.registerListener(TpayActivity.this);
                    paymentController.initializeDCB(payment);
                } else {
                    customerMobile.setError(getString(R.string.invalid_mobile_number), Utils.getDrawableError(this));
                }
            }
        });

        pinCode = findViewById(R.id.pin_code);

        resendPinCode = findViewById(R.id.resend_pin_code);
        resendPinCode.setOnClickListener(v -> {
            // Re-enabled by either resend callback.
            resendPinCode.setEnabled(false);
            // Language is set to 1 on every resend, whatever languageSwitcher reports.
            tpayResendPINRequest.setLanguage(1L);
            tpayResendPINRequest.setTransactionId(transactionId);
            progressHandler.showProgress(TpayActivity.this);
            paymentController.resendPIN(tpayResendPINRequest);
        });

        confirmOrder = findViewById(R.id.confirm_order);
        confirmOrder.setOnClickListener(v -> {
            if (Utils.isValidPinCode(pinCode.getText())) {
                // Both PIN buttons stay disabled until a confirm failure re-enables them; on
                // success the activity finishes.
                resendPinCode.setEnabled(false);
                confirmOrder.setEnabled(false);
                tpayConfirmDCBRequest.setPinCode(pinCode.getText().toString());
                tpayConfirmDCBRequest.setTransactionId(transactionId);
                progressHandler.showProgress(TpayActivity.this);
                paymentController.confirmDCB(tpayConfirmDCBRequest);
            } else {
                pinCode.setError(getString(R.string.invalid_pin_code), Utils.getDrawableError(this));
            }
        });

        // Throws if the theme provides no action bar; the up arrow is handled in
        // onOptionsItemSelected.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        setTitle("");
    }

    /**
     * Copies the selected operator's country id and operator code, the typed mobile number and a
     * language flag into the shared tpayPaymentRequest. The flag is 2 when languageSwitcher
     * reports Arabic and 1 otherwise. It reads whatever row the spinner reports as selected, and
     * it is only called from the place-order click after the number passes validation.
     */
    private void fillTpayPaymentRequest() {
        Operator operator = (Operator) operatorSpinner.getAdapter().getItem(operatorSpinner.getSelectedItemPosition());
        tpayPaymentRequest.setCountryId(operator.getCountryId());

        if (!languageSwitcher.isArabic()) {
            tpayPaymentRequest.setLanguage(1L);
        } else {
            tpayPaymentRequest.setLanguage(2L);
        }

        tpayPaymentRequest.setMsisdn(customerMobile.getText().toString());
        tpayPaymentRequest.setOperatorCode(operator.getOperatorCode());

        Timber.e("new Gson().toJson(tpayPaymentRequest) %s", new Gson().toJson(tpayPaymentRequest));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the listener registered on place-order, so controller callbacks stop reaching this
        // destroyed activity.
        paymentController.unregisterListener(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item is reported as handled, but only the home/up item closes the screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }

    /**
     * The non-DCB listener callbacks from here on have empty bodies; only the initialize, resend
     * and confirm callbacks act on this screen.
     */
    @Override
    public void onGetTpayLookupsSuccess(TpayLookups tpayLookups) {
    }

    @Override
    public void onGetTpayLookupsFailure(int errorCode, String errorMessage) {
    }

    @Override
    public void onPostMobilePaymentSuccess() {
    }

    @Override
    public void onPostMobilePaymentFailure(int errorCode, String errorMessage) {
    }

    @Override
    public void onPayFreeSuccess() {
    }

    @Override
    public void onPayFreeFailure(int errorCode, String errorMessage) {
    }

    @Override
    public void onCallMerchantSuccess(Merchant merchant) {
    }

    @Override
    public void onCallMerchantFailure(int errorCode, String errorMessage) {
    }

    /**
     * Stores the transaction id for the later steps and swaps the form: the operator label,
     * spinner, mobile field and place-order button are hidden, and the PIN field with its resend
     * and confirm buttons is shown.
     */
    @Override
    public void onInitializeDCBSuccess(String transactionId) {
        Toast.makeText(this, getString(R.string.pin_code_sent), Toast.LENGTH_LONG).show();
        this.transactionId = transactionId;
        findViewById(R.id.select_operator).setVisibility(View.GONE);
        operatorSpinner.setVisibility(View.GONE);
        customerMobile.setVisibility(View.GONE);
        placeOrder.setVisibility(View.GONE);
        pinCode.setVisibility(View.VISIBLE);
        resendPinCode.setVisibility(View.VISIBLE);
        confirmOrder.setVisibility(View.VISIBLE);
        checkClose();
    }

    @Override
    public void onInitializeDCBFailure(int errorCode, String errorMessage) {
        // The dialog gets this activity as RetryHandler together with RETRY_TPAY_INITIALIZE_DCB,
        // so retrying resubmits the same payment.
        utils.showDialog(false, utils.getErrorMessage(errorCode, errorMessage),
                TpayActivity.this, true, false, true, TpayActivity.this, RETRY_TPAY_INITIALIZE_DCB);
        placeOrder.setEnabled(true);
    }

    @Override
    public void onResendPINSuccess() {
        resendPinCode.setEnabled(true);
        checkClose();
    }

    @Override
    public void onResendPINFailure(int errorCode, String errorMessage) {
        utils.showDialog(false, utils.getErrorMessage(errorCode, errorMessage),
                TpayActivity.this, true, false, true, TpayActivity.this, RETRY_TPAY_RESEND_PIN);
        resendPinCode.setEnabled(true);
    }

    @Override
    public void onConfirmDCBSuccess() {
        Toast.makeText(this, getString(R.string.order_success), Toast.LENGTH_SHORT).show();
        // RESULT_OK goes to whichever activity started this one for a result; the intent is only
        // result data and is never started.
        setResult(RESULT_OK, new Intent(this, PrePaymentActivity.class));
        // Hides the progress indicator before the screen closes.
        checkClose();
        finish();
    }

    @Override
    public void onConfirmDCBFailure(int errorCode, String errorMessage) {
        // Re-enables both PIN buttons so the user can correct the PIN or request a new one.
        utils.showDialog(false, utils.getErrorMessage(errorCode, errorMessage),
                TpayActivity.this, true, false, true, TpayActivity.this, RETRY_TPAY_CONFIRM_DCB);
        resendPinCode.setEnabled(true);
        confirmOrder.setEnabled(true);
    }

    @Override
    public void onPostFawryPaymentSuccess(FawryResponse fawryResponse) {
    }

    @Override
    public void onPostFawryPaymentFailure(int errorCode, String errorMessage) {
    }

    @Override
    public void onGetPayPalTransactionIdSuccess(String PayPalTransactionId) {
    }

    @Override
    public void onGetPayPalTransactionIdFailure(int errorCode, String errorMessage) {
    }

    @Override
    public void onPostPayPalReferenceSuccess(String orderRef) {
    }

    @Override
    public void onPostPayPalReferenceFailure(int errorCode, String errorMessage) {
    }

    @Override
    public void onGetPayPalOrderSuccess() {
    }

    @Override
    public void onGetPayPalOrderFailure(int errorCode, String errorMessage) {
    }

    @Override
    public void onCheckMobileOrderStatusSuccess() {
    }

    @Override
    public void onCheckMobileOrderStatusFailure(int errorCode, String errorMessage) {
    }

    @Override
    public void onCancelMobileOrderSuccess() {
    }

    @Override
    public void onCancelMobileOrderFailure(int errorCode, String errorMessage) {
    }

    @Override
    public void onUpdateMobileOrderSuccess() {
    }

    @Override
    public void onUpdateMobileOrderFailure(int errorCode, String errorMessage) {
    }

    @Override
    public void onCancelPayPalReferenceSuccess() {
    }

    @Override
    public void onCancelPayPalReferenceFailure(int errorCode, String errorMessage) {
    }


    @Override
    public void onGetPriceSuccess(PriceResponse priceResponse) {
    }

    @Override
    public void onGetPriceFailure(int errorCode, String errorMessage) {
    }

    @Override
    public void onValidateCouponSuccess(List<PaymentMethod> paymentMethods) {
    }

    @Override
    public void onValidateCouponFailure(int errorCode, String errorMessage) {
    }

    /**
     * Called by the error dialog with the code it was given. When networkController reports a
     * connection, it repeats the matching controller call with the request object the last click
     * already filled, so nothing is re-read from the screen; an unknown code does nothing. Without
     * a connection it shows a generic error (code 0, no message) carrying the same retryCode, so
     * the user can try again.
     */
    @Override
    public void retry(int retryCode) {
        Timber.e("retryCode %s", retryCode);
        if (networkController.checkConnection(false)) {
            switch (retryCode) {
                case RETRY_TPAY_INITIALIZE_DCB:
                    paymentController.initializeDCB(payment);
                    break;
                case RETRY_TPAY_RESEND_PIN:
                    paymentController.resendPIN(tpayResendPINRequest);
                    break;
                case RETRY_TPAY_CONFIRM_DCB:
                    paymentController.confirmDCB(tpayConfirmDCBRequest);
                    break;
                default:
                    break;
            }
        } else {
            utils.showDialog(false, utils.getErrorMessage(0, null),
                    this, false, false, true, this, retryCode);
        }
    }

    /**
     * Counts a finished step and hides the progress indicator once the count is at least 1. The
     * count starts at 0 and only grows, so the first call takes it to 1 and every call hides the
     * progress.
     */
    private void checkClose() {
        Timber.e("loadDataCount %s", loadDataCount);
        if (++loadDataCount >= 1) {
            progressHandler.hideProgress();
        }
    }
}
