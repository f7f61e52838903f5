/*
 * Gson-mapped lottery record with an id, the winning numbers as strings, a day string, and a
 * drawable flag. Every field starts null and may stay so after parsing, so each getter can return
 * null. Values are set either through plain setters or through the fluent methods named after each
 * field, which return this for chaining; equals, hashCode and toString cover all four fields.
 */
package com.zenvitec.lottery.model;

import com.zenvitec.lottery.ObjectUtil;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class V1Lottery {
    @SerializedName("id")
    private String id = null;

    @SerializedName("winning_numbers")
    private List<String> winningNumbers = null;

    @SerializedName("day")
    private String day = null;

    /**
     * Boxed Boolean, so it has three states: true, false, or null when the JSON omits it; unboxing
     * isDrawable() straight into a boolean throws on null.
     */
    @SerializedName("drawable")
    private Boolean drawable = null;

    /**
     * The first call creates the ArrayList and later calls append in order, so adding "3" then "7"
     * gives the list ["3", "7"].
     */
    public V1Lottery addWinningNumbersItem(String winningNumbersItem) {
        if (this.winningNumbers == null) {
            this.winningNumbers = new ArrayList<String>();
        }
        this.winningNumbers.add(winningNumbersItem);
        return this;
    }

    public V1Lottery day(String day) {
        this.day = day;
        return this;
    }

    public V1Lottery drawable(Boolean drawable) {
        this.drawable = drawable;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        V1Lottery v1Lottery = (V1Lottery) o;
        // Fields are compared in declaration order and short-circuit on the first mismatch;
        // hashCode below uses the same four fields, keeping the hashes of equal objects equal.
        return ObjectUtil.equals(this.id, v1Lottery.id) &&
            ObjectUtil.equals(this.winningNumbers, v1Lottery.winningNumbers) &&
            ObjectUtil.equals(this.day, v1Lottery.day) &&
            ObjectUtil.equals(this.drawable, v1Lottery.drawable);
    }

    public String getDay() {
        return day;
    }

    public String getId() {
        return id;
    }

    public List<String> getWinningNumbers() {
        return winningNumbers;
    }

    @Override
    public int hashCode() {
        return ObjectUtil.hash(id, winningNumbers, day, drawable);
    }

    public V1Lottery id(String id) {
        this.id = id;
        return this;
    }

    public Boolean isDrawable() {
        return drawable;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setDrawable(Boolean drawable) {
        this.drawable = drawable;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setWinningNumbers(List<String> winningNumbers) {
        this.winningNumbers = winningNumbers;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class V1Lottery {\n");

        sb.append("    id: ").append(toIndentedString(id)).append("\n");
        sb.append("    winningNumbers: ").append(toIndentedString(winningNumbers)).append("\n");
        sb.append("    day: ").append(toIndentedString(day)).append("\n");
        sb.append("    drawable: ").append(toIndentedString(drawable)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }

    public V1Lottery winningNumbers(List<String> winningNumbers) {
        this.winningNumbers = winningNumbers;
        return this;
    }
}
