/*
 * Holds a price quote: a free flag, per-item counts, the item count, and totals as strings in
 * local currency and in USD. Gson fills every @Expose field. The Parcelable part carries only
 * numberItems and total, so the other fields are null after a parcel round trip.
 */
package com.eltaro.almentor.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

import java.util.List;

public class PriceResponse implements Parcelable{

    @Expose
    private Boolean isFree;
    @Expose
    private List<ItemsCount> itemsCount;
    @Expose
    private Long numberItems;
    @Expose
    private String total;

    /**
     * Reads numberItems before total, the same order writeToParcel uses; swapping them would
     * misread the parcel.
     */
    public static final Creator<PriceResponse> CREATOR = new Creator<PriceResponse>() {
        @Override
        public PriceResponse createFromParcel(Parcel in) {
            PriceResponse priceResponse = new PriceResponse();
            priceResponse.numberItems = in.readLong();
            priceResponse.total = in.readString();
            return priceResponse;
        }

        @Override
        public PriceResponse[] newArray(int size) {
            return new PriceResponse[size];
        }
    };

    public Boolean getIsFree() {
        return isFree;
    }

    public void setIsFree(Boolean isFree) {
        this.isFree = isFree;
    }

    public List<ItemsCount> getItemsCount() {
        return itemsCount;
    }

    public void setItemsCount(List<ItemsCount> itemsCount) {
        this.itemsCount = itemsCount;
    }

    public Long getNumberItems() {
        return numberItems;
    }

    public void setNumberItems(Long numberItems) {
        this.numberItems = numberItems;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }



    /**
     * Declared after the accessors but exposed to Gson like the other fields; it is not written to
     * the parcel.
     */
    @Expose
    private String totalUSD;

    public String getTotalUSD() {
        return totalUSD;
    }

    public void setTotalUSD(String totalUSD) {
        this.totalUSD = totalUSD;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeLong unboxes numberItems, so it must be non-null here or a NullPointerException is
     * thrown.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(numberItems);
        dest.writeString(total);
    }
}
