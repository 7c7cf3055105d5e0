/*
 * Holds a country id, a list of Operator entries and an enabled flag. Gson reads it from JSON, and
 * it is passed between Android components as a Parcelable whose order is countryId, operators,
 * then the flag.
 */
package com.eltaro.almentor.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class TpayLookups implements Parcelable {

  @Expose
  private Long countryId;
  @Expose
  private List<Operator> operators = null;
  @Expose
  private Boolean tpayEnabled;

  public Long getCountryId() {
    return countryId;
  }

  public void setCountryId(Long countryId) {
    this.countryId = countryId;
  }

  public List<Operator> getOperators() {
    return operators;
  }

  public void setOperators(List<Operator> operators) {
    this.operators = operators;
  }

  public Boolean getTpayEnabled() {
    return tpayEnabled;
  }

  public void setTpayEnabled(Boolean tpayEnabled) {
    this.tpayEnabled = tpayEnabled;
  }

  public static final Parcelable.Creator<TpayLookups> CREATOR = new Parcelable.Creator<TpayLookups>() {
    public TpayLookups createFromParcel(Parcel in) {
      TpayLookups obj = new TpayLookups();

      obj.countryId = in.readLong();
      obj.operators = new ArrayList<>();
      in.readList(obj.operators, Operator.class.getClassLoader());
      // The flag travels as one byte, 1 or 0, so after unparceling it is never null.
      obj.tpayEnabled = in.readByte() != 0;

      return obj;
    }

    public TpayLookups[] newArray(int size) {
      return new TpayLookups[size];
    }
  };

  public int describeContents() {
    return 0;
  }

  /**
   * Precondition: countryId and tpayEnabled must be non-null, since both are unboxed, and each
   * Operator must be a type that Parcel.writeList can write.
   */
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeLong(countryId);
    dest.writeList(operators);
    dest.writeByte((byte) (tpayEnabled ? 1 : 0));
  }
}
