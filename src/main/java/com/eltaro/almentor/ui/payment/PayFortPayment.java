/*
 * Takes a payment in two steps: it first POSTs a signed JSON request on a background task to
 * obtain an SDK token, then hands a purchase request that carries that token to FortSdk, which
 * reports cancel, success or failure. The constructor must run first, because it injects
 * dependencies, caches the language and email in static fields, and builds the progress dialog.
 * requestForPayment stores the PayFortData that both request builders read, so it must come before
 * either step. Outcomes reach the caller through PaymentRequestCallBack with one of the RESPONSE_*
 * codes. A token_name returned on success is kept in default SharedPreferences under a per-user
 * key and added to later purchase requests.
 */
package com.eltaro.almentor.ui.payment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.eltaro.almentor.App;
import com.eltaro.almentor.R;
import com.eltaro.almentor.controller.AuthController;
import com.eltaro.almentor.model.PayFortData;
import com.eltaro.almentor.util.LanguageSwitcher;
import com.payfort.fort.android.sdk.base.FortSdk;
import com.payfort.fort.android.sdk.base.callbacks.FortCallBackManager;
import com.payfort.sdk.android.dependancies.base.FortInterfaces;
import com.payfort.sdk.android.dependancies.models.FortRequest;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class PayFortPayment {

	/**
	 * Sent to the callback when the token response parses but has no sdk_token; RESPONSE_PURCHASE
	 * is the request code given to registerCallback.
	 */
	static final int RESPONSE_GET_TOKEN = 222;
	static final int RESPONSE_PURCHASE = 111;

	/**
	 * Reported from onCancel of the purchase handler.
	 */
	static final int RESPONSE_PURCHASE_CANCEL = 333;

	/**
	 * Reported from onSuccess and onFailure of the purchase handler respectively.
	 */
	static final int RESPONSE_PURCHASE_SUCCESS = 444;
	static final int RESPONSE_PURCHASE_FAILURE = 555;
	/**
	 * Placed at both ends of the string that is hashed to form the request signature.
	 */
	private static final String SHA_REQUEST_PHRASE = "YOUR_SHA_REQUEST_PHRASE";
	private static final String SHA_RESPONSE_PHRASE = "YOUR_SHA_RESPONSE_PHRASE";
	private static final String SHA_TYPE = "SHA-256";
	private static final String KEY_ACCESS_CODE = "access_code";
	private static final String KEY_MERCHANT_IDENTIFIER = "merchant_identifier";
	private static final String KEY_DEVICE_ID = "device_id";
	private static final String KEY_SERVICE_COMMAND = "service_command";
	private static final String SDK_TOKEN = "SDK_TOKEN";
	private static final String PURCHASE = "PURCHASE";
	private static final String KEY_LANGUAGE = "language";
	private static final String KEY_SIGNATURE = "signature";
	/**
	 * Static, so each new instance overwrites it for every instance; the token signature and the
	 * purchase request both read it.
	 */
	private static String LANGUAGE_TYPE;
	private static final String TOKEN_NAME_KEY = "token_name";
	private static final String CURRENCY_TYPE = "USD";
	/**
	 * Static and set in the constructor from the signed-in user; it is sent as customer_email in
	 * the purchase request.
	 */
	private static String CUSTOMER_EMAIL;
	private final Gson gson;
	@Inject
	AuthController authController;
	@Inject
	LanguageSwitcher languageSwitcher;
	private String sdkToken;
	private FortCallBackManager fortCallback;
	private PaymentRequestCallBack paymentRequestCallBack;
	private ProgressDialog progressDialog;
	/**
	 * Holds the last token_name read from or written to preferences; it is static, so it is shared
	 * across instances.
	 */
	private static String TOKEN_NAME_VALUE;
	private Activity activity;
	private PayFortData payFortData;
	private SharedPreferences sharedPreferences;

	/**
	 * When purchase activity interact with PayFortPayment it use (this) as parameter
	 *
	 * @param activity Activity instance as parameter to access Activity resources
	 */
	PayFortPayment(Activity activity, FortCallBackManager fortCallback, PaymentRequestCallBack paymentRequestCallBack) {
		// Must run before the next lines, because languageSwitcher and authController stay null
		// until injection fills them.
		App.component().inject(this);

		this.activity = activity;
		LANGUAGE_TYPE = languageSwitcher.getSavedLanguage();
		languageSwitcher.setActivityLanguage(activity);
		this.fortCallback = fortCallback;
		this.paymentRequestCallBack = paymentRequestCallBack;

		// Not cancelable, so the user cannot dismiss it while the token request runs; onPreExecute
		// shows it and onPostExecute hides it.
		progressDialog = new ProgressDialog(this.activity);
		progressDialog.setMessage(activity.getString(R.string.processing_payment));
		progressDialog.setCancelable(false);

		CUSTOMER_EMAIL = authController.getUserEmail();

		gson = new Gson();

		// Stores the token_name saved after a successful purchase, keyed per user id.
		sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
	}


	/**
	 * Request for Payment By Getting SDK Token
	 */
	void requestForPayment(PayFortData payFortData) {
		// Kept in a field because getTokenParams, which runs on the background thread, and
		// getPurchaseFortRequest both read it later.
		this.payFortData = payFortData;
		String link = "https://paymentservices.payfort.com/FortAPI/paymentApi";
		// The setting almentor.backend (see README) points the token request at the backend replacement.
		if (System.getProperty("almentor.backend") != null) {
			link = System.getProperty("almentor.backend") + "/FortAPI/paymentApi";
		}
		// The body is built and the POST is made in doInBackground; the result comes back on the
		// main thread in onPostExecute.
		new GetTokenFromServer().execute(link);
	}

	/**
	 * Build the signed SDK token request
	 *
	 * @return request body as JSON string
	 */
	private String getTokenParams() {
		// The signed string is the phrase, then key=value pairs in alphabetical key order with no
		// separators, then the phrase again. For example, access_code=A, device_id=D, language=en,
		// merchant_identifier=M gives
		// PHRASEaccess_code=Adevice_id=Dlanguage=enmerchant_identifier=Mservice_command=SDK_TOKENPHRASE.
		// The JSON carries the same five values, so the two must change together.
		JSONObject jsonObject = new JSONObject();
		try {
			String deviceId = FortSdk.getDeviceId(activity);
			String concatenatedString = SHA_REQUEST_PHRASE +
					KEY_ACCESS_CODE + "=" + payFortData.accessCode +
					KEY_DEVICE_ID + "=" + deviceId +
					KEY_LANGUAGE + "=" + LANGUAGE_TYPE +
					KEY_MERCHANT_IDENTIFIER + "=" + payFortData.merchantIdentifier +
					KEY_SERVICE_COMMAND + "=" + SDK_TOKEN +
					SHA_REQUEST_PHRASE;
			jsonObject.put(KEY_ACCESS_CODE, payFortData.accessCode);
			jsonObject.put(KEY_DEVICE_ID, deviceId);
			jsonObject.put(KEY_LANGUAGE, LANGUAGE_TYPE);
			jsonObject.put(KEY_MERCHANT_IDENTIFIER, payFortData.merchantIdentifier);
			jsonObject.put(KEY_SERVICE_COMMAND, SDK_TOKEN);
			String signature = getSignatureSHA256(concatenatedString);
			jsonObject.put(KEY_SIGNATURE, signature);
			Timber.e("signature %s", signature);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Timber.e("new Gson().toJson(jsonObject) %s", new Gson().toJson(jsonObject));

		// Same as jsonObject.toString(); the compact JSON text becomes the POST body.
		return String.valueOf(jsonObject);
	}

	/**
	 * @param concatenatedString concatenations of parameter need to be calculated SHA256
	 * @return sha256 hashcode
	 */
	private static String getSignatureSHA256(String concatenatedString) {
		// Stays empty if SHA-256 is unavailable, so the request would then carry an empty
		// signature.
		String signature = "";
		try {
			MessageDigest digest = MessageDigest.getInstance(SHA_TYPE);
			// getBytes() uses the platform default charset, which on Android is UTF-8.
			digest.update(concatenatedString.getBytes());
			byte[] hash = digest.digest();
			// Signum 1 makes the digest read as a non-negative number, so a high first bit does
			// not produce a minus sign.
			BigInteger bigInt = new BigInteger(1, hash);
			// The width is hash.length * 2, which is 64 for SHA-256, so leading zero bytes keep
			// their digits; a digest starting with 0x0a prints as "0a…" and not "a…".
			signature = String.format("%0" + (hash.length << 1) + "x", bigInt);
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return signature;
	}

	/**
	 * Convert stream to string
	 *
	 * @param is stream
	 * @return string converted from stream
	 */
	private static String convertStreamToString(InputStream is) {

		// A null stream yields null, not an empty string.
		if (is == null)
			return null;

		StringBuilder sb = new StringBuilder();
		try {
			// readLine drops line terminators, so multi-line bodies are joined without newlines; a
			// read error returns whatever was read before it.
			BufferedReader reader = new BufferedReader(new InputStreamReader(is), 1024);
			String line = null;
			while ((line = reader.readLine()) != null) {
				sb.append(line);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return sb.toString();
	}

	/**
	 * Get token from server api
	 */
	private class GetTokenFromServer extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			progressDialog.show();
		}

		@Override
		protected String doInBackground(String... params) {
			try {
				// Only spaces are escaped; the rest of the URL is used as given.
				URL url = new URL(params[0].replace(" ", "%20"));
				HttpURLConnection conn = (HttpURLConnection) url
						.openConnection();
				conn.setRequestMethod("POST");
				// Output must be enabled before getOutputStream can write the JSON body.
				conn.setDoOutput(true);
				conn.setRequestProperty("content-type", "application/json");
				byte[] outputInBytes = getTokenParams().getBytes(StandardCharsets.UTF_8);
				OutputStream os = conn.getOutputStream();
				os.write(outputInBytes);
				os.close();
				conn.connect();
				Timber.e("conn %s", conn);

				// Any status other than 200, or an IOException, falls through to return an empty
				// string.
				if (conn.getResponseCode() == 200) {
					return convertStreamToString(conn.getInputStream());
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			return "";
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			progressDialog.hide();

			Timber.e("new Gson().toJson(response) %s", new Gson().toJson(result));
			try {
				// Gson turns an empty string into null, so reading sdkToken throws inside the try;
				// the exception is only printed, and no callback is made in that case.
				PayFortData payFortData = gson.fromJson(result, PayFortData.class);
				if (!TextUtils.isEmpty(payFortData.sdkToken)) {
					// The token must be stored before requestPurchase, because
					// getPurchaseFortRequest reads sdkToken.
					sdkToken = payFortData.sdkToken;
					requestPurchase();
				} else {
					paymentRequestCallBack.onPaymentRequestResponse(RESPONSE_GET_TOKEN, payFortData);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}



	//******************Purchase Service*****************//

	/**
	 * Request Purchase A service
	 */
	private void requestPurchase() {
		try {
			// Opens the SDK purchase flow with RESPONSE_PURCHASE as the request code; exactly one
			// of the three handlers below turns the SDK response map into PayFortData for the
			// callback.
			FortSdk.getInstance().registerCallback(activity, getPurchaseFortRequest(), "https://checkout.payfort.com", RESPONSE_PURCHASE, fortCallback, true, new FortInterfaces.OnTnxProcessed() {
				@Override
				public void onCancel(Map<String, Object> requestParams, Map<String, Object> responseParams) {
					// Only the cancel path re-applies the saved language to the activity before
					// reporting.
					languageSwitcher.setActivityLanguage(activity);
					JSONObject response = new JSONObject(responseParams);
					PayFortData payFortData = gson.fromJson(response.toString(), PayFortData.class);
					Timber.e("new Gson().toJson(response) %s", new Gson().toJson(response));

					if (paymentRequestCallBack != null) {
						Timber.e("new Gson().toJson(payFortData) %s", new Gson().toJson(payFortData));
						paymentRequestCallBack.onPaymentRequestResponse(RESPONSE_PURCHASE_CANCEL, payFortData);
					}
				}

				@Override
				public void onSuccess(Map<String, Object> requestParams, Map<String, Object> responseParams) {
					JSONObject response = new JSONObject(responseParams);
					Timber.e("new Gson().toJson(response) %s", new Gson().toJson(response));

					try {
						// If token_name is missing, the JSONException skips saving, but success is
						// still reported below.
						TOKEN_NAME_VALUE = response.getString("token_name");
						Timber.e("TOKEN_NAME_VALUE %s", TOKEN_NAME_VALUE);

						SharedPreferences.Editor editor = sharedPreferences.edit();
						// The key is token_name followed by the user id; for example, user 42 gets
						// "token_name42". getPurchaseFortRequest reads this same key.
						editor.putString(TOKEN_NAME_KEY + authController.getUserId(), TOKEN_NAME_VALUE);
						editor.apply();
					} catch (JSONException e) {
						e.printStackTrace();
						Timber.e(e);
					}
					// The response map is turned into JSON text first so that Gson can map its
					// keys onto PayFortData fields.
					PayFortData payFortData = gson.fromJson(response.toString(), PayFortData.class);
					Timber.e("payFortData.signature %s", payFortData.signature);

					if (paymentRequestCallBack != null) {
						Timber.e("new Gson().toJson(payFortData) %s", new Gson().toJson(payFortData));
						paymentRequestCallBack.onPaymentRequestResponse(RESPONSE_PURCHASE_SUCCESS, payFortData);
					}
				}

				@Override
				public void onFailure(Map<String, Object> requestParams, Map<String, Object> responseParams) {
					JSONObject response = new JSONObject(responseParams);
					PayFortData payFortData = gson.fromJson(response.toString(), PayFortData.class);
					Timber.e("response %s", response);

					if (paymentRequestCallBack != null) {
						Timber.e("new Gson().toJson(payFortData) %s", new Gson().toJson(payFortData));
						paymentRequestCallBack.onPaymentRequestResponse(RESPONSE_PURCHASE_FAILURE, payFortData);
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Build the Purchase request object
	 *
	 * @return Purchase request object
	 */
	private FortRequest getPurchaseFortRequest() {
		FortRequest fortRequest = new FortRequest();
		// If payFortData is null, an empty FortRequest with no request map is returned.
		if (payFortData != null) {
			Map<String, Object> requestMap = new HashMap<>();
			// The amount is sent as the string form of the stored value, with no scaling applied
			// here.
			requestMap.put("amount", String.valueOf(payFortData.amount));
			requestMap.put("command", PURCHASE);
			requestMap.put("currency", CURRENCY_TYPE);
			requestMap.put("customer_email", CUSTOMER_EMAIL);
			requestMap.put("language", LANGUAGE_TYPE);
			requestMap.put("merchant_reference", payFortData.merchantReference);
			requestMap.put("sdk_token", sdkToken);
			requestMap.put("payment_option", payFortData.paymentOption);

			// A value is present only after an earlier success saved one for the same user id;
			// otherwise token_name is left out of the request.
			TOKEN_NAME_VALUE = sharedPreferences.getString(TOKEN_NAME_KEY + authController.getUserId(), null);
			if (TOKEN_NAME_VALUE != null) {
				requestMap.put("token_name", TOKEN_NAME_VALUE);
			}
			fortRequest.setRequestMap(requestMap);
		}
		return fortRequest;
	}
}
