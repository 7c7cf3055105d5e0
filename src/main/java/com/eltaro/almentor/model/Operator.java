/*
 * A Gson-mapped record pairing an operator code with Arabic and English names and a country id,
 * which Android can pass in a Parcel. CREATOR reads the four values in the order writeToParcel
 * writes them: countryId, Arabic name, code, English name.
 */
package com.eltaro.almentor.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

public class Operator implements Parcelable {

    @Expose
    private Long countryId;
    @Expose
    private String operatorArName;
    @Expose
    private String operatorCode;
    @Expose
    private String operatorEnName;

    /**
     * Builds the object through the no-argument constructor and assigns fields directly. readLong
     * always yields a value, so a restored countryId is never null.
     */
    public static final Creator<Operator> CREATOR = new Creator<Operator>() {
        @Override
        public Operator createFromParcel(Parcel in) {
            Operator operator = new Operator();
            operator.countryId = in.readLong();
            operator.operatorArName = in.readString();
            operator.operatorCode = in.readString();
            operator.operatorEnName = in.readString();
            return operator;
        }

        @Override
        public Operator[] newArray(int size) {
            return new Operator[size];
        }
    };

    public Long getCountryId() {
        return countryId;
    }

    public void setCountryId(Long countryId) {
        this.countryId = countryId;
    }

    public String getOperatorArName() {
        return operatorArName;
    }

    public void setOperatorArName(String operatorArName) {
        this.operatorArName = operatorArName;
    }

    public String getOperatorCode() {
        return operatorCode;
    }

    public void setOperatorCode(String operatorCode) {
        this.operatorCode = operatorCode;
    }

    public String getOperatorEnName() {
        return operatorEnName;
    }

    public void setOperatorEnName(String operatorEnName) {
        this.operatorEnName = operatorEnName;
    }

    /**
     * Returns 0 since nothing written is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // countryId is unboxed into writeLong, so it must be set before parceling; a null value
        // here throws NullPointerException.
        dest.writeLong(countryId);
        dest.writeString(operatorArName);
        dest.writeString(operatorCode);
        dest.writeString(operatorEnName);
    }
}
