package com.eltaro.almentor.model;

import com.google.gson.annotations.Expose;

/**
 * Answer to a PIN resend. Boxed, so compare operationStatusCode with equals or check it for
 * null before unboxing.
 */
public class TpayResendPIN {

    @Expose
    private Long operationStatusCode;
    @Expose
    private String errorMessage;

    public Long getOperationStatusCode() {
        return operationStatusCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
