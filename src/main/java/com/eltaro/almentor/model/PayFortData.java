package com.eltaro.almentor.model;

import com.google.gson.annotations.SerializedName;

/**
 * The values of one PayFort card payment. The payment screen fills the request side, and Gson
 * fills the rest from PayFort's token and transaction results, whose keys are snake_case. The
 * fields are public because the payment classes read and write them directly.
 */
public class PayFortData {

    @SerializedName("access_code")
    public String accessCode;
    @SerializedName("merchant_identifier")
    public String merchantIdentifier;
    @SerializedName("merchant_reference")
    public String merchantReference;
    @SerializedName("sdk_token")
    public String sdkToken;
    @SerializedName("token_name")
    public String tokenName;
    @SerializedName("payment_option")
    public String paymentOption;
    public String amount;
    public String currency;
    public String language;
    public String command;
    public String status;
    public String signature;
    public String eci;
    @SerializedName("response_code")
    public String responseCode;
    @SerializedName("response_message")
    public String responseMessage;
    @SerializedName("authorization_code")
    public String authorizationCode;
    @SerializedName("card_holder_name")
    public String cardHolderName;
    @SerializedName("card_number")
    public String cardNumber;
    @SerializedName("customer_email")
    public String customerEmail;
    @SerializedName("customer_ip")
    public String customerIp;
    @SerializedName("expiry_date")
    public String expiryDate;
    @SerializedName("fort_id")
    public String fortId;
}
