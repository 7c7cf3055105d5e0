/*
 * Holds one date-time value decoded by Gson, spread over independent fields: Boolean comparison
 * flags, boxed Long counts for its calendar and clock parts, and nested Chronology and Zone
 * objects, each with a plain getter and setter. Each field holds only what the JSON carried.
 * Nothing derives one field from another or checks them against each other, so a record whose
 * millis and year disagree is kept as it is. Any field whose key is absent stays null.
 */
package com.eltaro.almentor.model;

import com.google.gson.annotations.Expose;

/**
 * Fields do not update one another: setYear, for instance, leaves millis, dayOfYear and the rest
 * unchanged.
 */
public class ReleasedAt {

    /**
     * afterNow, beforeNow and equalNow are plain stored flags; they keep whatever the JSON said
     * and are never recomputed against the current time when read.
     */
    @Expose
    private Boolean afterNow;
    @Expose
    private Boolean beforeNow;
    @Expose
    private Long centuryOfEra;
    /**
     * Chronology and Zone are nested objects decoded into their own classes, and each is null when
     * its key is absent.
     */
    @Expose
    private Chronology chronology;
    /**
     * Components are boxed Longs, so each can be null on its own; unboxing a missing one in
     * arithmetic throws NullPointerException.
     */
    @Expose
    private Long dayOfMonth;
    @Expose
    private Long dayOfWeek;
    @Expose
    private Long dayOfYear;
    @Expose
    private Boolean equalNow;
    @Expose
    private Long era;
    @Expose
    private Long hourOfDay;
    /**
     * Held as Long because an int tops out at 2,147,483,647, which counted as milliseconds is
     * under 25 days.
     */
    @Expose
    private Long millis;
    @Expose
    private Long millisOfDay;
    @Expose
    private Long millisOfSecond;
    @Expose
    private Long minuteOfDay;
    @Expose
    private Long minuteOfHour;
    @Expose
    private Long monthOfYear;
    @Expose
    private Long secondOfDay;
    @Expose
    private Long secondOfMinute;
    @Expose
    private Long weekOfWeekyear;
    @Expose
    private Long weekyear;
    @Expose
    private Long year;
    @Expose
    private Long yearOfCentury;
    @Expose
    private Long yearOfEra;
    /**
     * The zone is stored alongside the numeric parts but is never applied to them here.
     */
    @Expose
    private Zone zone;

    public Boolean getAfterNow() {
        return afterNow;
    }

    public void setAfterNow(Boolean afterNow) {
        this.afterNow = afterNow;
    }

    public Boolean getBeforeNow() {
        return beforeNow;
    }

    public void setBeforeNow(Boolean beforeNow) {
        this.beforeNow = beforeNow;
    }

    public Long getCenturyOfEra() {
        return centuryOfEra;
    }

    public void setCenturyOfEra(Long centuryOfEra) {
        this.centuryOfEra = centuryOfEra;
    }

    public Chronology getChronology() {
        return chronology;
    }

    public void setChronology(Chronology chronology) {
        this.chronology = chronology;
    }

    public Long getDayOfMonth() {
        return dayOfMonth;
    }

    public void setDayOfMonth(Long dayOfMonth) {
        this.dayOfMonth = dayOfMonth;
    }

    public Long getDayOfWeek() {
        return dayOfWeek;
    }

    public void setDayOfWeek(Long dayOfWeek) {
        this.dayOfWeek = dayOfWeek;
    }

    public Long getDayOfYear() {
        return dayOfYear;
    }

    public void setDayOfYear(Long dayOfYear) {
        this.dayOfYear = dayOfYear;
    }

    public Boolean getEqualNow() {
        return equalNow;
    }

    public void setEqualNow(Boolean equalNow) {
        this.equalNow = equalNow;
    }

    public Long getEra() {
        return era;
    }

    public void setEra(Long era) {
        this.era = era;
    }

    public Long getHourOfDay() {
        return hourOfDay;
    }

    public void setHourOfDay(Long hourOfDay) {
        this.hourOfDay = hourOfDay;
    }

    /**
     * Returns the boxed value unchanged, null included; nothing here computes it from the other
     * fields.
     */
    public Long getMillis() {
        return millis;
    }

    public void setMillis(Long millis) {
        this.millis = millis;
    }

    public Long getMillisOfDay() {
        return millisOfDay;
    }

    public void setMillisOfDay(Long millisOfDay) {
        this.millisOfDay = millisOfDay;
    }

    public Long getMillisOfSecond() {
        return millisOfSecond;
    }

    public void setMillisOfSecond(Long millisOfSecond) {
        this.millisOfSecond = millisOfSecond;
    }

    public Long getMinuteOfDay() {
        return minuteOfDay;
    }

    public void setMinuteOfDay(Long minuteOfDay) {
        this.minuteOfDay = minuteOfDay;
    }

    public Long getMinuteOfHour() {
        return minuteOfHour;
    }

    public void setMinuteOfHour(Long minuteOfHour) {
        this.minuteOfHour = minuteOfHour;
    }

    public Long getMonthOfYear() {
        return monthOfYear;
    }

    public void setMonthOfYear(Long monthOfYear) {
        this.monthOfYear = monthOfYear;
    }

    public Long getSecondOfDay() {
        return secondOfDay;
    }

    public void setSecondOfDay(Long secondOfDay) {
        this.secondOfDay = secondOfDay;
    }

    public Long getSecondOfMinute() {
        return secondOfMinute;
    }

    public void setSecondOfMinute(Long secondOfMinute) {
        this.secondOfMinute = secondOfMinute;
    }

    public Long getWeekOfWeekyear() {
        return weekOfWeekyear;
    }

    public void setWeekOfWeekyear(Long weekOfWeekyear) {
        this.weekOfWeekyear = weekOfWeekyear;
    }

    public Long getWeekyear() {
        return weekyear;
    }

    public void setWeekyear(Long weekyear) {
        this.weekyear = weekyear;
    }

    public Long getYear() {
        return year;
    }

    public void setYear(Long year) {
        this.year = year;
    }

    public Long getYearOfCentury() {
        return yearOfCentury;
    }

    public void setYearOfCentury(Long yearOfCentury) {
        this.yearOfCentury = yearOfCentury;
    }

    public Long getYearOfEra() {
        return yearOfEra;
    }

    public void setYearOfEra(Long yearOfEra) {
        this.yearOfEra = yearOfEra;
    }

    public Zone getZone() {
        return zone;
    }

    /**
     * Stores the given Zone reference itself, so later changes to that object show through
     * getZone.
     */
    public void setZone(Zone zone) {
        this.zone = zone;
    }

}
