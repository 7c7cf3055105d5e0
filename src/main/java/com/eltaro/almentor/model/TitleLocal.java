/*
 * Holds a title in Arabic and English, which Gson maps from the keys ARABIC and ENGLISH; both
 * getters turn a missing text into an empty string.
 */
package com.eltaro.almentor.model;

import com.google.gson.annotations.SerializedName;

public class TitleLocal {

  @SerializedName("ARABIC")
  private String arabic;
  @SerializedName("ENGLISH")
  private String english;

  public String getARABIC() {
    return arabic == null ? "" : arabic;
  }

  public void setARABIC(String arIndex) {
    this.arabic = arIndex;
  }

  public String getENGLISH() {
    return english == null ? "" : english;
  }

  public void setENGLISH(String enIndex) {
    this.english = enIndex;
  }

  public String getTitle(boolean isArabic) {
    return isArabic ? getARABIC() : getENGLISH();
  }
}
