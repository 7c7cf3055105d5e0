/*
 * Gson model holding msisdn text, a numeric operation status code and a transaction id, all
 * nullable and stored as received, with no format check on either string.
 */
package com.eltaro.almentor.model;

import com.google.gson.annotations.Expose;

public class TpayInitializeDCB {

    @Expose
    private String msisdn;
    @Expose
    private Long operationStatusCode;
    @Expose
    private String transactionId;

    public String getMsisdn() {
        return msisdn;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public Long getOperationStatusCode() {
        return operationStatusCode;
    }

    public void setOperationStatusCode(Long operationStatusCode) {
        this.operationStatusCode = operationStatusCode;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

}
