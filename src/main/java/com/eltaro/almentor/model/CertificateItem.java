package com.eltaro.almentor.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

/**
 * A certificate of the user: link is the certificate image. Parcelable so the list screen can
 * hand it to the screen that shows and shares it.
 */
public class CertificateItem implements Parcelable {

    @Expose
    private String link;

    public static final Creator<CertificateItem> CREATOR = new Creator<CertificateItem>() {
        @Override
        public CertificateItem createFromParcel(Parcel in) {
            CertificateItem certificateItem = new CertificateItem();
            certificateItem.link = in.readString();
            return certificateItem;
        }

        @Override
        public CertificateItem[] newArray(int size) {
            return new CertificateItem[size];
        }
    };

    public String getLink() {
        return link;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(link);
    }
}
