/*
 * Gson model of the product a shopping ad sells, filled from its JSON keys.
 */
package com.zenvitec.buzzad.benefit.core.models;

import com.google.gson.annotations.SerializedName;

/**
 * The item a shopping (CPS) ad sells.
 */
public class Product {
    @SerializedName("name")
    private String name;
    /**
     * A primitive, so a missing price reads as 0.
     */
    @SerializedName("price")
    private float price;
    /**
     * Boxed, unlike price, so null means the payload sent no discounted price.
     */
    @SerializedName("discounted_price")
    private Float discountedPrice;
    @SerializedName("price_check_url")
    private String priceCheckUrl;
    @SerializedName("category")
    private String category;

    public String getName() {
        return name;
    }

    public float getPrice() {
        return price;
    }

    public Float getDiscountedPrice() {
        return discountedPrice;
    }

    public String getPriceCheckUrl() {
        return priceCheckUrl;
    }

    public String getCategory() {
        return category;
    }
}
