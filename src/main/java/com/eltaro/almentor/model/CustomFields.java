/*
 * Has no fields, so any JSON that Gson maps onto it is dropped.
 */
package com.eltaro.almentor.model;

public class CustomFields {

}
