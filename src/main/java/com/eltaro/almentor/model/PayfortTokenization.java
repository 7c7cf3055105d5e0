/*
 * Carries PayFort payment values to the server as a write-only body: the class has setters but no
 * getters, so its fields are read only when Gson serializes it. Callers copy each value in one by
 * one, for example from a PayFortData, and any field they skip stays null.
 */
package com.eltaro.almentor.model;

import com.google.gson.annotations.Expose;

/**
 * PayFort data sent to the server: the merchant reference when the order is made, and the whole
 * PayFort result when the order is updated.
 */
public class PayfortTokenization {

    @Expose
    private String amount;
    @Expose
    private String authorizationCode;
    @Expose
    private String cardHolderName;
    @Expose
    private String cardNumber;
    /**
     * PayFortData calls this value command, and there is no command field here, so it must be
     * copied into serviceCommand by hand.
     */
    @Expose
    private String serviceCommand;
    @Expose
    private String currency;
    @Expose
    private String customerEmail;
    @Expose
    private String customerIp;
    @Expose
    private String eci;
    @Expose
    private String expiryDate;
    @Expose
    private String fortId;
    @Expose
    private String language;
    @Expose
    private String merchantReference;
    @Expose
    private String paymentOption;
    /**
     * The response code and message are kept as the strings PayFort sent; nothing here parses or
     * checks them.
     */
    @Expose
    private String responseCode;
    @Expose
    private String responseMessage;
    @Expose
    private String sdkToken;
    @Expose
    private String status;
    @Expose
    private String tokenName;

    /**
     * Every setter only stores its argument, with no check or copy, so a second call keeps the
     * last value and null clears the field.
     */
    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setAuthorizationCode(String authorizationCode) {
        this.authorizationCode = authorizationCode;
    }

    public void setCardHolderName(String cardHolderName) {
        this.cardHolderName = cardHolderName;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setServiceCommand(String serviceCommand) {
        this.serviceCommand = serviceCommand;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setCustomerEmail(String customerEmail) {
        this.customerEmail = customerEmail;
    }

    public void setCustomerIp(String customerIp) {
        this.customerIp = customerIp;
    }

    public void setEci(String eci) {
        this.eci = eci;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public void setFortId(String fortId) {
        this.fortId = fortId;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setMerchantReference(String merchantReference) {
        this.merchantReference = merchantReference;
    }

    public void setPaymentOption(String paymentOption) {
        this.paymentOption = paymentOption;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public void setResponseMessage(String responseMessage) {
        this.responseMessage = responseMessage;
    }

    public void setSdkToken(String sdkToken) {
        this.sdkToken = sdkToken;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTokenName(String tokenName) {
        this.tokenName = tokenName;
    }
}
