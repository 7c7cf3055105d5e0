/*
 * Describes a purchase request: the bundles and courses being bought, a gift flag, a payment type
 * and several provider-specific request objects. Gson maps the fields to and from JSON. The
 * Parcelable part carries only the two item lists, the gift flag and the payment type, so the
 * provider requests and paypalAmount come back null after a parcel round trip.
 */
package com.eltaro.almentor.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Payment implements Parcelable{


    @Expose
    private List<BundleItem> bundleItems;
    @Expose
    private List<CourseItem> courseItems;
    @Expose
    private FawryChargeRequest fawryChargeRequest;
    @Expose
    private Boolean isGift;
    @Expose
    private PayfortTokenization payfortTokenization;
    @Expose
    private String paymentType;
    @Expose
    private TpayPaymentRequest tpayPaymentRequest;


    @SerializedName("amount")
    private String paypalAmount;

    /**
     * Reads in writeToParcel's order: bundle list, course list, gift byte, then type. The lists
     * are created empty first because readList appends into an existing list. Elements are
     * resolved with Operator's class loader.
     */
    public static final Creator<Payment> CREATOR = new Creator<Payment>() {
        @Override
        public Payment createFromParcel(Parcel in) {
            Payment payment = new Payment();
            payment.bundleItems = new ArrayList<>();
            in.readList(payment.bundleItems,Operator.class.getClassLoader());

            payment.courseItems = new ArrayList<>();
            in.readList(payment.courseItems,Operator.class.getClassLoader());

            // Any nonzero byte reads as true; writeToParcel writes only 1 or 0.
            payment.isGift = in.readByte() != 0;
            payment.paymentType = in.readString();

            return payment;
        }

        @Override
        public Payment[] newArray(int size) {
            return new Payment[size];
        }
    };

    public List<BundleItem> getBundleItems() {
        return bundleItems;
    }

    public void setBundleItems(List<BundleItem> bundleItems) {
        this.bundleItems = bundleItems;
    }

    public List<CourseItem> getCourseItems() {
        return courseItems;
    }

    public void setCourseItems(List<CourseItem> courseItems) {
        this.courseItems = courseItems;
    }

    public FawryChargeRequest getFawryChargeRequest() {
        return fawryChargeRequest;
    }

    public void setFawryChargeRequest(FawryChargeRequest fawryChargeRequest) {
        this.fawryChargeRequest = fawryChargeRequest;
    }

    public Boolean getIsGift() {
        return isGift;
    }

    public void setIsGift(Boolean isGift) {
        this.isGift = isGift;
    }

    public PayfortTokenization getPayfortTokenization() {
        return payfortTokenization;
    }

    public void setPayfortTokenization(PayfortTokenization payfortTokenization) {
        this.payfortTokenization = payfortTokenization;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public String getPaypalAmount() {
        return paypalAmount;
    }

    public void setPaypalAmount(String paypalAmount) {
        this.paypalAmount = paypalAmount;
    }

    public TpayPaymentRequest getTpayPaymentRequest() {
        return tpayPaymentRequest;
    }

    public void setTpayPaymentRequest(TpayPaymentRequest tpayPaymentRequest) {
        this.tpayPaymentRequest = tpayPaymentRequest;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The ternary unboxes isGift, so it must be non-null here or a NullPointerException is thrown.
     * The field order must stay in step with CREATOR.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(bundleItems);
        dest.writeList(courseItems);
        dest.writeByte((byte) (isGift?1:0));
        dest.writeString(paymentType);
    }
}
