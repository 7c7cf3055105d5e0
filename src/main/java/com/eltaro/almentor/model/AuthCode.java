/*
 * Bundles a code, a social type and a state string into one object whose fields are marked @Expose
 * for Gson.
 */
package com.eltaro.almentor.model;

import com.google.gson.annotations.Expose;

public class AuthCode {

    @Expose
    private String code;
    @Expose
    private String socialType;

    @Expose
    private String state;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getSocialType() {
        return socialType;
    }

    public void setSocialType(String socialType) {
        this.socialType = socialType;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) { this.state = state; }

    /**
     * The only constructor requires all three values, so code, socialType and state are always
     * supplied together, and any of them may be null.
     */
    public AuthCode(String code, String socialType, String state) {
        this.code = code;
        this.socialType = socialType;
        this.state = state;
    }

}
