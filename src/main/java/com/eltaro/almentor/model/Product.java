/*
 * Holds a single public name that is set through the constructor.
 */
package com.eltaro.almentor.model;

public class Product {

    public String name;

    public Product(String name) {
        this.name = name;
    }
}
