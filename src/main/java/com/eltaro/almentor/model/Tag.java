/*
 * Has no fields, so Gson reads each tag object into an empty instance and keeps none of its keys.
 */
package com.eltaro.almentor.model;

public class Tag {

}
