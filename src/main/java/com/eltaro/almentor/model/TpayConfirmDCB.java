/*
 * Gson model holding an error message, a numeric operation status code and order info; all three
 * can be null, and nothing here interprets the code.
 */
package com.eltaro.almentor.model;

import com.google.gson.annotations.Expose;

public class TpayConfirmDCB {

    @Expose
    private String errorMessage;
    /**
     * Boxed, so an absent code is null; compare codes with equals, because == on Long values above
     * 127 compares references.
     */
    @Expose
    private Long operationStatusCode;
    @Expose
    private OrderInfo orderInfo;

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public Long getOperationStatusCode() {
        return operationStatusCode;
    }

    public void setOperationStatusCode(Long operationStatusCode) {
        this.operationStatusCode = operationStatusCode;
    }

    public OrderInfo getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(OrderInfo orderInfo) {
        this.orderInfo = orderInfo;
    }

}
