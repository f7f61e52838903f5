/*
 * Gson-mapped body holding a list of V1Lottery items under the JSON key lotteries. The list starts
 * null and stays null until set or until addLotteriesItem first creates an ArrayList, so readers
 * must handle a null from getLotteries. equals, hashCode and toString all derive from that one
 * field.
 */
package com.zenvitec.lottery.model;

import com.zenvitec.lottery.ObjectUtil;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class V1ListLotteriesResponse {
    @SerializedName("lotteries")
    private List<V1Lottery> lotteries = null;

    /**
     * Lazily creates the list on first add, then appends and returns this for chaining; if a list
     * was supplied through setLotteries or lotteries, items go into that same caller-supplied list
     * object.
     */
    public V1ListLotteriesResponse addLotteriesItem(V1Lottery lotteriesItem) {
        if (this.lotteries == null) {
            this.lotteries = new ArrayList<V1Lottery>();
        }
        this.lotteries.add(lotteriesItem);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Comparing getClass rather than using instanceof keeps a subclass instance from equalling
        // this type.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        V1ListLotteriesResponse v1ListLotteriesResponse = (V1ListLotteriesResponse) o;
        return ObjectUtil.equals(this.lotteries, v1ListLotteriesResponse.lotteries);
    }

    public List<V1Lottery> getLotteries() {
        return lotteries;
    }

    @Override
    public int hashCode() {
        return ObjectUtil.hash(lotteries);
    }

    public V1ListLotteriesResponse lotteries(List<V1Lottery> lotteries) {
        this.lotteries = lotteries;
        return this;
    }

    public void setLotteries(List<V1Lottery> lotteries) {
        this.lotteries = lotteries;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class V1ListLotteriesResponse {\n");

        sb.append("    lotteries: ").append(toIndentedString(lotteries)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        // Shifts nested lines four spaces so a nested object's multi-line toString lines up under
        // its field label.
        return o.toString().replace("\n", "\n    ");
    }
}
