/*
 * Shows the courses and bundles about to be bought, fetches their price, and runs the payment flow
 * picked by radio button. Intent extras fill courseItemList and bundleItemList, which feed
 * priceParameters for paymentController.getPrice; onGetPriceSuccess keeps the PriceResponse,
 * derives the amount in cents and pays for free when that amount is zero. Each flow sets
 * paymentType, then fillPayment copies the lists and that method's request data into the shared
 * payment object before the matching controller call. Results return through listener callbacks,
 * and each failure dialog carries a retry code that retry() turns back into the same call, using
 * state saved in fields. Success paths clear the cached courses and call showSuccess, which sends
 * analytics and navigates on.
 */
package com.eltaro.almentor.ui.payment;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.eltaro.almentor.App;
import com.eltaro.almentor.MainActivity;
import com.eltaro.almentor.R;
import com.eltaro.almentor.controller.AuthController;
import com.eltaro.almentor.controller.CoursesController;
import com.eltaro.almentor.controller.NetworkController;
import com.eltaro.almentor.controller.PaymentController;
import com.eltaro.almentor.model.BundleCourse;
import com.eltaro.almentor.model.BundleItem;
import com.eltaro.almentor.model.Coupon;
import com.eltaro.almentor.model.CourseItem;
import com.eltaro.almentor.model.FawryChargeRequest;
import com.eltaro.almentor.model.FawryResponse;
import com.eltaro.almentor.model.Merchant;
import com.eltaro.almentor.model.PayFortData;
import com.eltaro.almentor.model.PayfortTokenization;
import com.eltaro.almentor.model.Payment;
import com.eltaro.almentor.model.PaymentMethod;
import com.eltaro.almentor.model.PriceParameters;
import com.eltaro.almentor.model.PriceResponse;
import com.eltaro.almentor.model.ProfileResponse;
import com.eltaro.almentor.model.TpayLookups;
import com.eltaro.almentor.model.User;
import com.eltaro.almentor.ui.courses.BundlesAdapter;
import com.eltaro.almentor.ui.courses.CouponListener;
import com.eltaro.almentor.ui.courses.CoursesAdapter;
import com.eltaro.almentor.ui.courses.NotPurchasedCourseActivity;
import com.eltaro.almentor.ui.profile.ProfileActivity;
import com.eltaro.almentor.util.Analytics;
import com.eltaro.almentor.util.DialogUtils;
import com.eltaro.almentor.util.LanguageSwitcher;
import com.eltaro.almentor.util.ProgressHandler;
import com.eltaro.almentor.util.RetryHandler;
import com.eltaro.almentor.util.Utils;
import com.payfort.fort.android.sdk.base.callbacks.FortCallBackManager;
import com.paypal.android.sdk.payments.PayPalConfiguration;
import com.paypal.android.sdk.payments.PayPalPayment;
import com.paypal.android.sdk.payments.PayPalService;
import com.paypal.android.sdk.payments.PaymentActivity;
import com.paypal.android.sdk.payments.PaymentConfirmation;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import javax.inject.Inject;

import org.json.JSONException;

import timber.log.Timber;

/**
 * Implements every listener the controllers, coupon adapter, dialogs and PayFortPayment call back
 * into, so all flows share this one activity's fields. Many interface methods are left empty
 * because this screen does not act on those events.
 */
public class PrePaymentActivity extends AppCompatActivity implements PaymentRequestCallBack, PaymentController.PaymentListener, CouponListener,
        DialogUtils.DialogUtilsClickListener, AuthController.AuthControllerListener, NetworkController.NetworkListener, RetryHandler {

    private static final String LOCAL_LANG_AR = "ar";
    private static final String LOCAL_LANG_EN = "en";
    public static final String OPEN_MY_COURSES_FRAGMENT_FLAG = "MyCoursesFragment";
    public static final String OPEN_PURCHASES_FRAGMENT_FLAG = "PurchasesFragment";

    /**
     * These strings are stored in paymentType, switched on in fillPayment, sent with analytics
     * events and compared with PaymentMethod.getPaymentMethod() when a coupon limits the allowed
     * methods.
     */
    private static final String PAYPAL = "PAYPAL";
    private static final String CREDIT_CARD = "CREDIT_CARD";
    private static final String VCASH = "VCASH";
    private static final String MADA = "MADA";
    private static final String FREE = "FREE";
    private static final String FAWRY = "FAWRY";
    private static final String TPAY = "TPAY";

    /**
     * Request codes for startActivityForResult, so onActivityResult can tell which launched screen
     * has returned.
     */
    private static final int PAYPAL_REQUEST_CODE = 201;
    private static final int FAWRY_REQUEST_CODE = 202;
    private static final int TPAY_REQUEST_CODE = 203;

    /**
     * Retry codes handed to utils.showDialog together with this RetryHandler; retry() maps each
     * code back to one controller call.
     */
    private static final int RETRY_PRICE = 100;
    private static final int RETRY_PAY_FREE = 101;
    private static final int RETRY_PAYPAL_REFERENCE = 102;
    private static final int RETRY_PAYPAL_REFERENCE_CANCEL = 103;
    private static final int RETRY_PAYPAL_TRANSACTION_ID = 104;
    private static final int RETRY_PAYPAL_ORDER = 105;
    private static final int RETRY_MERCHANT = 106;
    private static final int RETRY_MOBILE_PAYMENT = 107;
    private static final int RETRY_MOBILE_ORDER_CANCEL = 108;
    private static final int RETRY_MOBILE_ORDER_STATUS_CHECK = 109;
    private static final int RETRY_MOBILE_ORDER_UPDATE = 110;
    private static final int RETRY_FAWRY = 111;
    private static final int RETRY_TPAY_LOOKUPS = 112;

    @Inject
    AuthController authController;

    @Inject
    Analytics analytics;

    @Inject
    CoursesController coursesController;

    @Inject
    LanguageSwitcher languageSwitcher;

    @Inject
    NetworkController networkController;

    @Inject
    PaymentController paymentController;

    @Inject
    ProgressHandler progressHandler;

    @Inject
    Utils utils;

    RadioButton creditDebitCardRB, madaRB, vodafoneCashRB, fawryRB, paypalRB, tpayRB;
    RadioGroup radioGroup;

    private CourseItem courseItem;
    private RecyclerView paymentCoursesList;
    private CoursesAdapter coursesAdapter;
    private BundlesAdapter bundlesAdapter;
    private boolean isArabic;
    /**
     * Both lists start empty, so a missing extra still gives priceParameters and fillPayment a
     * list to work with.
     */
    private List<CourseItem> courseItemList = new ArrayList<>();
    private List<BundleItem> bundleItemList = new ArrayList<>();
    private String paymentType;
    /**
     * Filled one step at a time during a PayPal payment: the reference comes from the server, the
     * payment id from the SDK confirmation and the order id from the server. retry() reuses
     * whichever value is stored.
     */
    private String payPalReferenceId, payPalPaymentId, payPalOrderId;
    private Intent intentPayPalService;
    private PayPalConfiguration payPalConfiguration;
    /**
     * Replaced on each coupon click; onValidateCouponSuccess attaches it to the course stored in
     * courseItem.
     */
    private Coupon coupon = new Coupon();
    private PriceParameters priceParameters;
    private PriceResponse priceResponse;
    /**
     * Shared request objects built up across several callbacks. fillPayment attaches whichever one
     * the current paymentType needs to payment.
     */
    private PayFortData payFortData = new PayFortData();
    private Payment payment = new Payment();
    private PayfortTokenization payfortTokenization = new PayfortTokenization();
    private FawryChargeRequest fawryChargeRequest = new FawryChargeRequest();
    private TpayLookups tpayLookups = new TpayLookups();
    /**
     * Created in requestForPayfortPayment and kept so onActivityResult can hand results to it.
     */
    public FortCallBackManager fortCallback;
    /**
     * Counter read and advanced by checkClose to decide when to hide the progress indicator.
     */
    private int loadDataCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection has to come first, because the next lines already use the injected
        // languageSwitcher.
        App.component().inject(PrePaymentActivity.this);

        // Runs before super.onCreate and setContentView, so whatever language it applies is in
        // place when the layout is inflated.
        languageSwitcher.setActivityLanguage(PrePaymentActivity.this);
        isArabic = languageSwitcher.isArabic();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);

        Intent intent = getIntent();

        // Takes the first extra shape present: a single course, which gets a fresh empty Coupon, a
        // single bundle, or one or both ready-made lists.
        if (intent.hasExtra("CourseItem")) {
            CourseItem course = intent.getParcelableExtra("CourseItem");
            Coupon coupon = new Coupon();
            // requireNonNull throws a NullPointerException if the extra key exists but holds null.
            Objects.requireNonNull(course).setCoupon(coupon);
            courseItemList.add(course);
        } else if (intent.hasExtra("BundleItem")) {
            BundleItem bundle = intent.getParcelableExtra("BundleItem");
            bundleItemList.add(bundle);
        } else {
            // If neither list extra is present, both lists stay empty and the price request goes
            // out with no items.
            if (intent.hasExtra("courseItemList")) {
                courseItemList = intent.getParcelableArrayListExtra("courseItemList");
            }
            if (intent.hasExtra("bundleItemList")) {
                bundleItemList = intent.getParcelableArrayListExtra("bundleItemList");
            }
        }
        // coursesAdapter is not attached to paymentCoursesList here; onGetPriceSuccess attaches
        // it, so the course rows appear only after the price has loaded.
        coursesAdapter = new CoursesAdapter();
        bundlesAdapter = new BundlesAdapter();
        paymentCoursesList = findViewById(R.id.payment_courses_list);
        paymentCoursesList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // Coupon entries in the course rows call back into onCouponClicked.
        coursesAdapter.setCouponListener(this);

        RecyclerView paymentBundlesList = findViewById(R.id.payment_bundles_list);
        paymentBundlesList.setAdapter(bundlesAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        paymentBundlesList.setLayoutManager(layoutManager);

        // priceParameters points at the same list objects, so later changes to courseItemList are
        // visible through it.
        priceParameters = new PriceParameters();
        priceParameters.setCourses(courseItemList);
        priceParameters.setBundles(bundleItemList);

        radioGroup = findViewById(R.id.radio_group);
        paypalRB = findViewById(R.id.paypal);
        creditDebitCardRB = findViewById(R.id.credit_debit_card);
        madaRB = findViewById(R.id.mada);
        vodafoneCashRB = findViewById(R.id.vodafone_cash);
        fawryRB = findViewById(R.id.fawry);
        tpayRB = findViewById(R.id.tpay);

        // Covers the two start-up requests below; onGetPriceSuccess and onGetTpayLookupsSuccess
        // each call checkClose.
        progressHandler.showProgress(this);

        paymentController.registerListener(this);
        paymentController.getPrice(priceParameters);
        paymentController.getTpayLookups();

        Button goToPayments = findViewById(R.id.go_to_payments);
        // Acts on whichever radio button is checked; if none is checked the tap does nothing.
        goToPayments.setOnClickListener(v -> {
            if (paypalRB.isChecked()) {
                // The configuration is built and the PayPal service started before the reference
                // request. The same configuration is reused for the PaymentActivity intent, and
                // onActivityResult stops the service.
                payPalConfiguration = new PayPalConfiguration()
                        .languageOrLocale(languageSwitcher.getSavedLanguage())
                        .acceptCreditCards(false)
                        .environment("live")
                        .clientId("YOUR_PAYPAL_CLIENT_ID");
                intentPayPalService = new Intent(PrePaymentActivity.this, PayPalService.class);
                intentPayPalService.putExtra(PayPalService.EXTRA_PAYPAL_CONFIGURATION, payPalConfiguration);
                startService(intentPayPalService);

                paymentType = PAYPAL;
                // paymentType must be set before fillPayment, which switches on it; for PAYPAL it
                // reads priceResponse, so a price must already have loaded.
                fillPayment();
                progressHandler.showProgress(PrePaymentActivity.this);
                paymentController.postPayPalReference(payment);
            } else if (creditDebitCardRB.isChecked() || vodafoneCashRB.isChecked() || madaRB.isChecked()) {
                if (creditDebitCardRB.isChecked()) {
                    payFortData.paymentOption = "";
                    paymentType = CREDIT_CARD;
                } else if (vodafoneCashRB.isChecked()) {
                    payFortData.paymentOption = "";
                    paymentType = VCASH;
                } else if (madaRB.isChecked()) {
                    payFortData.paymentOption = MADA;
                    paymentType = MADA;
                }
                progressHandler.showProgress(PrePaymentActivity.this);
                // Starts the chain onCallMerchantSuccess, then postMobilePayment, then
                // onPostMobilePaymentSuccess, then requestForPayfortPayment, which ends in
                // onPaymentRequestResponse.
                paymentController.callMerchant(PrePaymentActivity.this);
            } else if (fawryRB.isChecked()) {
                // FawryActivity collects a phone number; the payment itself is posted in
                // onActivityResult under FAWRY_REQUEST_CODE.
                paymentType = FAWRY;
                Intent intentPayFortFawry = new Intent(PrePaymentActivity.this, FawryActivity.class);
                intentPayFortFawry.putExtra("priceResponse", priceResponse);
                startActivityForResult(intentPayFortFawry, FAWRY_REQUEST_CODE);
            } else if (tpayRB.isChecked()) {
                // TPAY matches no case in fillPayment's switch, so the payment passed on carries
                // only the lists, the gift flag and the type. TpayActivity then completes the
                // payment, and RESULT_OK leads to the success dialog.
                paymentType = TPAY;
                Intent intentTpay = new Intent(PrePaymentActivity.this, TpayActivity.class);
                intentTpay.putExtra("priceResponse", priceResponse);
                intentTpay.putExtra("tpayLookups", tpayLookups);
                fillPayment();
                intentTpay.putExtra("payment", payment);
                startActivityForResult(intentTpay, TPAY_REQUEST_CODE);
            }
        });
        // Throws a NullPointerException if the theme provides no action bar.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        setTitle("");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for every item, so no menu item falls through to the superclass handling.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerListener in onCreate, so the controller is not left holding this
        // activity after it is destroyed.
        paymentController.unregisterListener(this);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reapplies the chosen language after a configuration change such as rotation.
        languageSwitcher.setActivityLanguage(PrePaymentActivity.this);
    }

    /**
     * Only the merchant reference is copied before postMobilePayment;
     * fillPayfortTokenizationMobileOrderUpdate later fills in the rest from the SDK response.
     */
    private void fillPayfortTokenizationMobilePayment(PayFortData payFortData) {
        payfortTokenization.setMerchantReference(payFortData.merchantReference);
    }

    private void requestForPayfortPayment() {
        // A new callback manager is made for each request. PayFortPayment gets this activity as
        // its PaymentRequestCallBack, so its outcome arrives in onPaymentRequestResponse.
        fortCallback = FortCallBackManager.Factory.create();
        PayFortPayment payFortPayment = new PayFortPayment(this, fortCallback, this);
        payFortPayment.requestForPayment(payFortData);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Timber.e("requestCode %s", requestCode);
        Timber.e("resultCode %s", resultCode);
        Timber.e("data %s", data);
        super.onActivityResult(requestCode, resultCode, data);
        // Handles the PayPal screen: OK reads the payment id, while CANCELED and
        // RESULT_EXTRAS_INVALID cancel the stored reference.
        if (requestCode == PAYPAL_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                PaymentConfirmation confirm = data.getParcelableExtra(PaymentActivity.EXTRA_RESULT_CONFIRMATION);
                if (confirm != null) {
                    try {
                        // The id is read from the confirmation JSON at response.id. On a
                        // JSONException it is only logged, and no server call follows.
                        payPalPaymentId = confirm.toJSONObject().getJSONObject("response").getString("id");
                        Timber.e("payPalPaymentId %s", payPalPaymentId);

                        progressHandler.showProgress(this);
                        paymentController.getPayPalTransactionId(payPalPaymentId);
                    } catch (JSONException e) {
                        Timber.e(e);
                    }
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                Timber.e("Activity.RESULT_CANCELED");

                progressHandler.showProgress(this);
                // Cancels the reference that onPostPayPalReferenceSuccess stored, so the server
                // drops the unpaid reference.
                paymentController.cancelPayPalReference(payPalReferenceId);

                Toast.makeText(this, getString(R.string.payment_cancelled), Toast.LENGTH_SHORT).show();
            } else if (resultCode == PaymentActivity.RESULT_EXTRAS_INVALID) {
                Timber.e("Activity.RESULT_EXTRAS_INVALID");

                progressHandler.showProgress(this);
                paymentController.cancelPayPalReference(payPalReferenceId);
            }
            // Runs for every PayPal result code, including ones matched by no branch above.
            stopService(intentPayPalService);
        } else if (requestCode == RETRY_FAWRY && data != null) {
            progressHandler.showProgress(PrePaymentActivity.this);
            fortCallback.onActivityResult(requestCode, resultCode, data);
        } else if (requestCode == FAWRY_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // fillFawryChargeRequest must run before fillPayment, because fillPayment attaches
            // fawryChargeRequest for FAWRY.
            String phoneNumber = data.getStringExtra("customerMobile");
            fillFawryChargeRequest(phoneNumber);
            fillPayment();
            progressHandler.showProgress(this);
            paymentController.postFawryPayment(payment);
        } else if (requestCode == TPAY_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // As on the other success paths, cached courses are cleared before the success dialog
            // opens My Courses.
            coursesController.clearMyCourses();
            showSuccess(PrePaymentActivity.this, OPEN_MY_COURSES_FRAGMENT_FLAG, getString(R.string.payment_successful));
        }
    }

    @Override
    public void onPaymentRequestResponse(int responseType, PayFortData responseData) {
        Timber.e("responseType %s", responseType);
        if (responseType == 333) {
            paymentController.cancelMobileOrder(payFortData.merchantReference);
            Toast.makeText(this, getString(R.string.payment_cancelled), Toast.LENGTH_SHORT).show();
        } else if (responseType == 444) {
            Timber.e("responseData.responseCode %s", responseData.responseCode);
            Timber.e("responseData.responseMessage %s", responseData.responseMessage);
            Timber.e("responseData.command %s", responseData.command);
            Timber.e("responseData.status %s", responseData.status);
            Timber.e("responseData.eci %s", responseData.eci);
            Timber.e("responseData.amount %s", responseData.amount);
            Timber.e("responseData.language %s", responseData.language);

            paymentController.checkMobileOrderStatus(payFortData.merchantReference);
        } else if (responseType == 555) {
            paymentController.cancelMobileOrder(payFortData.merchantReference);
            // Integer.parseInt throws a NumberFormatException if responseCode is null or not a
            // number.
            utils.showDialog(false, utils.getErrorMessage(Integer.parseInt(responseData.responseCode), responseData.responseMessage), this, true, false, false, null, 0);
        } else if (responseType == 222) {
            paymentController.cancelMobileOrder(payFortData.merchantReference);
            Toast.makeText(this, "Token not generated", Toast.LENGTH_SHORT).show();
        } else {

            paymentController.cancelMobileOrder(payFortData.merchantReference);
            Toast.makeText(this, "Payment unknown", Toast.LENGTH_SHORT).show();
        }

        // Runs after every branch. For card types fillPayment attaches the now-filled
        // payfortTokenization, so the update carries the SDK's response fields.
        fillPayfortTokenizationMobileOrderUpdate(responseData);
        fillPayment();
        paymentController.updateMobileOrder(payment);

    }

    /**
     * Copies each SDK response field into payfortTokenization, replacing the merchant reference
     * stored earlier by fillPayfortTokenizationMobilePayment.
     */
    private void fillPayfortTokenizationMobileOrderUpdate(PayFortData responseData) {
        Timber.e("responseData.amount %s", responseData.amount);
        payfortTokenization.setAmount(responseData.amount);
        payfortTokenization.setAuthorizationCode(responseData.authorizationCode);
        payfortTokenization.setCardHolderName(responseData.cardHolderName);
        payfortTokenization.setCardNumber(responseData.cardNumber);
        Timber.e("responseData.command %s", responseData.command);
        payfortTokenization.setServiceCommand(responseData.command);
        Timber.e("responseData.currency %s", responseData.currency);
        payfortTokenization.setCurrency(responseData.currency);
        Timber.e("responseData.customerEmail %s", responseData.customerEmail);
        payfortTokenization.setCustomerEmail(responseData.customerEmail);
        Timber.e("responseData.customerIp %s", responseData.customerIp);
        payfortTokenization.setCustomerIp(responseData.customerIp);
        Timber.e("responseData.eci %s", responseData.eci);
        payfortTokenization.setEci(responseData.eci);
        payfortTokenization.setExpiryDate(responseData.expiryDate);
        Timber.e("responseData.fortId %s", responseData.fortId);
        payfortTokenization.setFortId(responseData.fortId);
        Timber.e("responseData.language %s", responseData.language);
        payfortTokenization.setLanguage(responseData.language);
        Timber.e("responseData.merchantReference %s", responseData.merchantReference);
        payfortTokenization.setMerchantReference(responseData.merchantReference);
        Timber.e("responseData.paymentOption %s", responseData.paymentOption);
        payfortTokenization.setPaymentOption(responseData.paymentOption);
        Timber.e("responseData.responseCode %s", responseData.responseCode);
        payfortTokenization.setResponseCode(responseData.responseCode);
        Timber.e("responseData.responseMessage %s", responseData.responseMessage);
        payfortTokenization.setResponseMessage(responseData.responseMessage);
        payfortTokenization.setSdkToken(responseData.sdkToken);
        Timber.e("responseData.status %s", responseData.status);
        payfortTokenization.setStatus(responseData.status);
        payfortTokenization.setTokenName(responseData.tokenName);
    }

    /**
     * The email comes from the signed-in account and the phone from FawryActivity's result.
     */
    private void fillFawryChargeRequest(String phoneNumber) {
        fawryChargeRequest.setCustomerEmail(authController.getUserEmail());
        fawryChargeRequest.setCustomerMobile(phoneNumber);
        Timber.e("new Gson().toJson(fawryChargeRequest) %s", new Gson().toJson(fawryChargeRequest));
    }

    /**
     * Rebuilds the shared payment each time before it is sent. paymentType must be non-null,
     * because a switch on a null String throws a NullPointerException. FREE and TPAY match no
     * case, so only the common fields are set for them.
     */
    private void fillPayment() {
        payment.setBundleItems(bundleItemList);
        payment.setCourseItems(courseItemList);
        payment.setIsGift(false);
        switch (paymentType) {
            case PAYPAL:
                // Assumes a total such as "USD 12.50": three currency letters, a separator, then
                // the number from index 4, giving "12.50".
                payment.setPaypalAmount(priceResponse.getTotalUSD().substring(4));
                break;
            case CREDIT_CARD:
            case MADA:
            case VCASH:
                payment.setPayfortTokenization(payfortTokenization);
                break;
            case FAWRY:
                payment.setFawryChargeRequest(fawryChargeRequest);
                break;
        }
        payment.setPaymentType(paymentType);
    }

    @Override
    public void onValidateCouponSuccess(List<PaymentMethod> paymentMethodList) {
        // courseItem must be an element of courseItemList, since indexOf relies on
        // CourseItem.equals. Removing it and adding it back at the same index keeps the list
        // order.
        courseItem.setCoupon(coupon);
        int courseItemIndex = courseItemList.indexOf(courseItem);
        courseItemList.remove(courseItem);
        courseItemList.add(courseItemIndex, courseItem);
        // After one valid coupon, coupon entry is disabled for every course.
        coursesAdapter.disableAllCoupons(true);

        priceParameters.setCourses(courseItemList);
        // Re-prices with the coupon applied; the new total may switch the order to the free path
        // in onGetPriceSuccess.
        paymentController.getPrice(priceParameters);

        // A non-empty list clears the selection, disables every child of the group and re-enables
        // only the listed methods. A null or empty list leaves the radio buttons as they were, and
        // unknown method strings match no case.
        if (paymentMethodList != null && paymentMethodList.size() > 0) {
            radioGroup.clearCheck();
            for (int i = 0; i < radioGroup.getChildCount(); i++) {
                radioGroup.getChildAt(i).setEnabled(false);
            }

            for (PaymentMethod paymentMethod : paymentMethodList) {
                switch (paymentMethod.getPaymentMethod()) {
                    case PAYPAL:
                        paypalRB.setEnabled(true);
                        break;
                    case CREDIT_CARD:
                        creditDebitCardRB.setEnabled(true);
                        break;
                    case MADA:
                        madaRB.setEnabled(true);
                        break;
                    case VCASH:
                        vodafoneCashRB.setEnabled(true);
                        break;
                    case FAWRY:
                        fawryRB.setEnabled(true);
                        break;
                    case TPAY:
                        tpayRB.setEnabled(true);
                        break;

                }
            }
        }
    }

    @Override
    public void onValidateCouponFailure(int responseCode, String responseMessage) {
        Timber.e("code %s", responseCode);
        Timber.e("message %s", responseMessage);
        // Shows the fixed invalid-coupon text in place of the server's message.
        utils.showDialog(false, utils.getErrorMessage(responseCode, getString(R.string.coupon_code_invalid)), this, true, false, false, null, 0);
    }

    @Override
    public void onGetPriceSuccess(PriceResponse priceResponse) {
        this.priceResponse = priceResponse;
        // The course adapter is attached here on each price success, so rows show any coupon just
        // applied.
        coursesAdapter.setData(courseItemList);
        paymentCoursesList.setAdapter(coursesAdapter);

        bundlesAdapter.setData(bundleItemList);
        bundlesAdapter.notifyDataSetChanged();

        // Splits the total the same way as fillPayment: "EGP 300.00" gives "300.00" to format and
        // "EGP" for the currency symbol.
        TextView total_egp = findViewById(R.id.total_egp);
        total_egp.setText(String.format(getString(R.string.total_egp),
                utils.applyNumberFormat(priceResponse.getTotal().substring(4)),
                utils.getCurrencySymbol(priceResponse.getTotal().substring(0, 3))));

        TextView total_usd = findViewById(R.id.total_usd);
        total_usd.setText(String.format(getString(R.string.total_usd),
                utils.applyNumberFormat(priceResponse.getTotalUSD().substring(4)),
                utils.getCurrencySymbol(priceResponse.getTotalUSD().substring(0, 3))));

        // The USD total is converted to cents, e.g. "12.50" → 1250.0 → "1250", rounded to the
        // nearest cent.
        double amountDouble = Double.parseDouble(priceResponse.getTotalUSD().substring(4)) * 100;
        payFortData.amount = String.valueOf(Math.round(amountDouble));
        Timber.e("amountDouble %s", amountDouble);
        Timber.e("payFortData.amount %s", payFortData.amount);

        // For example, "0.00" gives 0.0 and takes the free path. onPayFreeSuccess, not this
        // branch, then calls checkClose.
        if (amountDouble == 0) {
            paymentType = FREE;
            fillPayment();
            paymentController.payFree(payment);
        } else {
            checkClose();
        }
    }

    @Override
    public void onGetPriceFailure(int responseCode, String responseMessage) {
        Timber.e("code %s", responseCode);
        Timber.e("message %s", responseMessage);

        // RETRY_PRICE brings the user back through retry() to getPrice with the same
        // priceParameters.
        utils.showDialog(false, utils.getErrorMessage(responseCode, responseMessage), this, false, false, true, this, RETRY_PRICE);
    }

    @Override
    public void onPayFreeSuccess() {
        // Free orders skip any payment screen and go straight to the success dialog and My
        // Courses.
        coursesController.clearMyCourses();
        showSuccess(PrePaymentActivity.this, OPEN_MY_COURSES_FRAGMENT_FLAG, getString(R.string.payment_successful));
        checkClose();
    }

    @Override
    public void onPayFreeFailure(int responseCode, String responseMessage) {
        // A failed free order can be retried with the payment already filled.
        utils.showDialog(false, utils.getErrorMessage(responseCode, responseMessage), this, true, false, true, this, RETRY_PAY_FREE);
    }

    @Override
    public void onPostPayPalReferenceSuccess(String payPalReferenceId) {
        // Keeps the reference id for a later cancel. The PayPal payment uses the total in USD and
        // carries the reference id in its custom field.
        this.payPalReferenceId = payPalReferenceId;
        Timber.e("payPalReferenceId %s", payPalReferenceId);
        PayPalPayment thingToBuy = new PayPalPayment(new BigDecimal(priceResponse.getTotalUSD().substring(4)), "USD",
                getString(R.string.purchase_amount),
                PayPalPayment.PAYMENT_INTENT_SALE);

        thingToBuy.custom(payPalReferenceId);

        Intent intent = new Intent(PrePaymentActivity.this, PaymentActivity.class);
        intent.putExtra(PayPalService.EXTRA_PAYPAL_CONFIGURATION, payPalConfiguration);
        intent.putExtra(PaymentActivity.EXTRA_PAYMENT, thingToBuy);
        startActivityForResult(intent, PAYPAL_REQUEST_CODE);
        // Hides the progress shown by the click handler before the PayPal screen takes over.
        checkClose();
    }

    @Override
    public void onPostPayPalReferenceFailure(int responseCode, String responseMessage) {
        // Code -1 shows the error with no retry option, while any other code lets the user retry
        // the same reference request.
        if (responseCode == -1) {
            utils.showDialog(false, utils.getErrorMessage(responseCode, responseMessage), this, true, false, false, null, 0);
        } else {
            utils.showDialog(false, utils.getErrorMessage(responseCode, responseMessage), this, true, false, true, this, RETRY_PAYPAL_REFERENCE);
        }
    }

    @Override
    public void onCancelPayPalReferenceSuccess() {
        checkClose();
    }

    @Override
    public void onCancelPayPalReferenceFailure(int responseCode, String responseMessage) {
        if (responseCode == -1) {
            utils.showDialog(false, utils.getErrorMessage(responseCode, responseMessage), this, true, false, false, null, 0);
        } else {
            utils.showDialog(false, utils.getErrorMessage(responseCode, responseMessage), this, true, false, true, this, RETRY_PAYPAL_REFERENCE_CANCEL);
        }
    }

    @Override
    public void onGetPayPalTransactionIdSuccess(String payPalOrderId) {
        this.payPalOrderId = payPalOrderId;
        Timber.e("payPalOrderId %s", payPalOrderId);
        paymentController.getPayPalOrder(payPalOrderId);
    }

    @Override
    public void onGetPayPalTransactionIdFailure(int responseCode, String responseMessage) {
        utils.showDialog(false, utils.getErrorMessage(responseCode, responseMessage), this, true, false, true, this, RETRY_PAYPAL_TRANSACTION_ID);
    }

    @Override
    public void onGetPayPalOrderSuccess() {
        coursesController.clearMyCourses();
        showSuccess(PrePaymentActivity.this, OPEN_MY_COURSES_FRAGMENT_FLAG, getString(R.string.payment_successful));
        checkClose();
    }

    @Override
    public void onGetPayPalOrderFailure(int responseCode, String responseMessage) {
        // Each -1 failure reissues the same order request at once, with no dialog; other codes
        // offer a retry.
        if (responseCode == -1) {
            paymentController.getPayPalOrder(payPalOrderId);
        } else {
            utils.showDialog(false, utils.getErrorMessage(responseCode, responseMessage), this, true, false, true, this, RETRY_PAYPAL_ORDER);
        }
    }

    @Override
    public void onCallMerchantSuccess(Merchant responseData) {
        payFortData.accessCode = responseData.getAccessCode();

        payFortData.merchantIdentifier = responseData.getMerchantIdentifier();
        Timber.e("merchant.getMerchantIdentifier() %s", responseData.getMerchantIdentifier());

        payFortData.merchantReference = responseData.getMerchantReference();
        Timber.e("merchant.getMerchantReference() %s", responseData.getMerchantReference());

        payFortData.language = responseData.getLanguage();
        Timber.e("merchant.getLanguage() %s", responseData.getLanguage());

        fillPayfortTokenizationMobilePayment(payFortData);
        fillPayment();

        paymentController.postMobilePayment(payment);
    }

    @Override
    public void onCallMerchantFailure(int responseCode, String responseMessage) {
        utils.showDialog(false, utils.getErrorMessage(responseCode, responseMessage), this, true, false, true, this, RETRY_MERCHANT);
    }

    @Override
    public void onPostMobilePaymentSuccess() {
        checkClose();
        requestForPayfortPayment();
    }

    @Override
    public void onPostMobilePaymentFailure(int responseCode, String responseMessage) {
        utils.showDialog(false, utils.getErrorMessage(responseCode, responseMessage), this, true, false, true, this, RETRY_MOBILE_PAYMENT);
    }

    @Override
    public void onCancelMobileOrderSuccess() {
        checkClose();
    }

    @Override
    public void onCancelMobileOrderFailure(int responseCode, String responseMessage) {
        // A failed cancel can be retried with the same merchant reference.
        utils.showDialog(false, utils.getErrorMessage(responseCode, responseMessage), this, true, false, true, this, RETRY_MOBILE_ORDER_CANCEL);
    }

    @Override
    public void onCheckMobileOrderStatusSuccess() {
        // A confirmed order status is what completes the card, MADA and VCASH paths.
        coursesController.clearMyCourses();
        showSuccess(PrePaymentActivity.this, OPEN_MY_COURSES_FRAGMENT_FLAG, getString(R.string.payment_successful));
        checkClose();
    }

    @Override
    public void onCheckMobileOrderStatusFailure(int responseCode, String responseMessage) {
        utils.showDialog(false, utils.getErrorMessage(responseCode, getString(R.string.check_order_status_failed)), this, true, false, true, this, RETRY_MOBILE_ORDER_STATUS_CHECK);
    }

    @Override
    public void onPostFawryPaymentSuccess(FawryResponse fawryResponse) {
        int price = fawryResponse.getPriceInEGP();
        Date expDate = new Date(Long.parseLong(fawryResponse.getExpirationTime()));
        String expiresAt;
        // Arabic uses the pattern yyyy/d/M and other languages M/d/yyyy, both followed by the hour
        // and AM/PM.
        if (!isArabic)
        {
            expiresAt = new SimpleDateFormat("M/d/yyyy h:mma", Locale.getDefault()).format(expDate);
        }
        else
        {
            expiresAt = new SimpleDateFormat("yyyy/d/M h:mma", Locale.getDefault()).format(expDate);
        }
        // Both reference strings must be plain digits that fit in a long, or Long.parseLong throws
        // a NumberFormatException.
        long fawryCode = Long.parseLong(fawryResponse.getReferenceNumber());
        long merchantCode = Long.parseLong(fawryResponse.getMerchantRefNumber());

        showSuccess(PrePaymentActivity.this, OPEN_PURCHASES_FRAGMENT_FLAG,
                Utils.getText(this, R.string.fawry_response, price, expiresAt, fawryCode, merchantCode), getText(R.string.purchase_activity));
        // Sets a static flag on NotPurchasedCourseActivity; the success dialog leads to the
        // purchases screen rather than My Courses.
        NotPurchasedCourseActivity.fawryPayment = true;
        checkClose();
    }

    @Override
    public void onPostFawryPaymentFailure(int responseCode, String responseMessage) {
        utils.showDialog(false,
                utils.getErrorMessage(responseCode, getString(R.string.payment_failed)),
                this, true, false, true, this, RETRY_FAWRY);
    }

    /**
     * Update results are not acted on either way, so a failed update shows nothing to the user.
     */
    @Override
    public void onUpdateMobileOrderSuccess() {

    }

    @Override
    public void onUpdateMobileOrderFailure(int responseCode, String responseMessage) {

    }

    @Override
    public void onGetTpayLookupsSuccess(TpayLookups tpayLookups) {
        this.tpayLookups = tpayLookups;
        if (tpayLookups.getTpayEnabled()) {
            tpayRB.setVisibility(View.VISIBLE);
        } else {
            tpayRB.setVisibility(View.GONE);
        }
        checkClose();
    }

    @Override
    public void onGetTpayLookupsFailure(int responseCode, String responseMessage) {
        Timber.e("code %s", responseCode);
        Timber.e("message %s", responseMessage);

        utils.showDialog(false, utils.getErrorMessage(responseCode, responseMessage), this, true, false, true, this, RETRY_TPAY_LOOKUPS);
    }

    @Override
    public void onCouponClicked(String code, CourseItem item) {
        coupon = new Coupon();
        coupon.setCode(code);
        coupon.setCourseId(item.getId());
        coupon.setUsage(1L);

        progressHandler.showProgress(this);
        paymentController.validateCoupon(coupon);
        courseItem = item;
    }

    @Override
    public void onOpenPurchaseFragmentClicked() {
        progressHandler.showProgress(PrePaymentActivity.this);
        authController.registerAuthControllerListener(this);
        authController.getUser();
    }

    @Override
    public void onGetUserSuccess(User user) {
        authController.unregisterAuthControllerListener(this);
        openPurchasesFragment(user);
        checkClose();
    }

    @Override
    public void onResendPINSuccess() {

    }

    @Override
    public void onGetUserFailure(int responseCode, String responseMessage) {

    }

    @Override
    public void onProfileSuccess(ProfileResponse profileResponse) {

    }

    @Override
    public void onProfileFailure(int responseCode, String responseMessage) {

    }

    @Override
    public void onResendPINFailure(int responseCode, String responseMessage) {

    }

    @Override
    public void retry(int retryCode) {
        Timber.e("retryCode %s", retryCode);
        if (networkController.checkConnection(false)) {
            switch (retryCode) {
                case RETRY_PRICE:
                    paymentController.getPrice(priceParameters);
                    break;
                case RETRY_PAY_FREE:
                    paymentController.payFree(payment);
                    break;

                case RETRY_PAYPAL_REFERENCE:
                    paymentController.postPayPalReference(payment);
                    break;
                case RETRY_PAYPAL_REFERENCE_CANCEL:
                    paymentController.cancelPayPalReference(payPalReferenceId);
                    break;
                case RETRY_PAYPAL_TRANSACTION_ID:
                    paymentController.getPayPalTransactionId(payPalPaymentId);
                    break;
                case RETRY_PAYPAL_ORDER:
                    paymentController.getPayPalOrder(payPalOrderId);
                    break;

                case RETRY_MERCHANT:
                    paymentController.callMerchant(PrePaymentActivity.this);
                    break;

                case RETRY_MOBILE_PAYMENT:
                    paymentController.postMobilePayment(payment);
                    break;

                case RETRY_MOBILE_ORDER_CANCEL:
                    paymentController.cancelMobileOrder(payFortData.merchantReference);
                    break;

                case RETRY_MOBILE_ORDER_STATUS_CHECK:
                    paymentController.checkMobileOrderStatus(payFortData.merchantReference);
                    break;

                case RETRY_MOBILE_ORDER_UPDATE:
                    paymentController.updateMobileOrder(payment);
                    break;

                case RETRY_FAWRY:
                    paymentController.postFawryPayment(payment);
                    break;

                case RETRY_TPAY_LOOKUPS:
                    paymentController.getTpayLookups();
                    break;
            }
        } else {
            // Error code 0 with a null message is passed for the offline case.
            utils.showDialog(false, utils.getErrorMessage(0, null), this, false, false, true, this, retryCode);
        }

    }

    @Override
    public void onNetworkFailure() {

    }

    // Counts a finished load and hides the progress indicator
    private void checkClose() {
        // Trace: the first call moves the count from 0 to 1, fails the test of at least 2, moves
        // it to 2 and hides. Every later call passes the test of at least 2, so each call ends by
        // hiding the progress indicator.
        Timber.e("loadDataCount %s", loadDataCount);
        loadDataCount++;
        if (loadDataCount >= 2) {
            progressHandler.hideProgress();
        } else {
            loadDataCount++;
            if (loadDataCount >= 1) {
                progressHandler.hideProgress();
            }
        }
    }

    /**
     * Sends one purchase event for each course and for each course inside a bundle, tagged with
     * paymentType. It then shows a status dialog whose OK button routes by the flag.
     */
    public void showSuccess(Activity activity, String start_activity, CharSequence... messages) {
        Timber.e("flagOpenNext %s", start_activity);
        for (CourseItem item : courseItemList) {
            // Events use each course's English name, whatever language the screen is in.
            analytics.sendCoursePurchasedEvent(item.getId(), item.getNameLocal().getENGLISH(), paymentType);
        }
        for (BundleItem item : bundleItemList) {
            if (item.getBundleCourses() != null) {
                for (BundleCourse bundleCourse : item.getBundleCourses()) {
                    analytics.sendCoursePurchasedEvent(bundleCourse.getCourseItem().getId(), bundleCourse.getCourseItem().getNameLocal().getENGLISH(), paymentType);
                }
            }
        }

        final DialogUtils statusDialog = new DialogUtils();
        statusDialog.setDialogUtilsClickListener(this);
        statusDialog.showStatusDialog(activity, true, messages);

        // Exceptions raised while dismissing or navigating are printed and swallowed, so the
        // dialog's button never crashes the screen.
        statusDialog.btnOk.setVisibility(View.VISIBLE);
        statusDialog.btnOk.setOnClickListener(v -> {
            try {
                statusDialog.statusDialog.dismiss();
                // OPEN_MY_COURSES goes to MainActivity with the flag. OPEN_PURCHASES first fetches
                // the user, and onGetUserSuccess then opens the profile.
                if (start_activity.equals(OPEN_MY_COURSES_FRAGMENT_FLAG)) {
                    Intent intent = new Intent(this, MainActivity.class);
                    intent.putExtra(OPEN_MY_COURSES_FRAGMENT_FLAG, OPEN_MY_COURSES_FRAGMENT_FLAG);
                    // FLAG_ACTIVITY_CLEAR_TOP reuses an existing MainActivity in the task and
                    // closes the screens above it.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                } else if (start_activity.equals(OPEN_PURCHASES_FRAGMENT_FLAG)) {
                    progressHandler.showProgress(this);

                    authController.registerAuthControllerListener(PrePaymentActivity.this);
                    authController.getUser();

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Passes the flag and the fetched user to ProfileActivity, then closes this screen.
     */
    private void openPurchasesFragment(User user) {
        Intent intent = new Intent(this, ProfileActivity.class);
        intent.putExtra(OPEN_PURCHASES_FRAGMENT_FLAG, OPEN_PURCHASES_FRAGMENT_FLAG);
        intent.putExtra("EXTRA_USER_ITEM", user);
        startActivity(intent);
        finish();
    }


    @Override
    public void onConfirmDCBSuccess() {

    }

    @Override
    public void onConfirmDCBFailure(int responseCode, String responseMessage) {

    }

    @Override
    public void onInitializeDCBSuccess(String id) {

    }

    @Override
    public void onInitializeDCBFailure(int responseCode, String responseMessage) {

    }

    @Override
    public void onGenerateTokenResponseSuccess() {

    }

    @Override
    public void onGenerateTokenResponseFailure(int responseCode, String responseMessage) {

    }

    @Override
    public void onResume() {
        super.onResume();
        String savedLanguage = languageSwitcher.getSavedLanguage();
        String currentLanguage = languageSwitcher.getCurrentLanguage();
        if (!savedLanguage.equals(currentLanguage) && savedLanguage.equals(LOCAL_LANG_AR)) {
            languageSwitcher.setLanguageArabic(this);
        }
        if (!savedLanguage.equals(currentLanguage) && savedLanguage.equals(LOCAL_LANG_EN)) {
            languageSwitcher.setLanguageEnglish(this);
        }
    }

    @Override
    public void onRegisterSuccess() {

    }

    @Override
    public void onRegisterFailure(int responseCode, String responseMessage) {

    }

    @Override
    public void onGetSocialTokenSuccess(String loginPhase, String members) {

    }

    @Override
    public void onGetSocialTokenFailure(int responseCode, String responseMessage) {

    }
}
