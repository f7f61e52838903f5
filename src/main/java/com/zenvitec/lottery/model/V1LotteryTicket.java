/*
 * Gson-mapped ticket: its id, the V1Lottery it belongs to, and the chosen numbers as strings;
 * LotteryServiceApi returns this for both the active-ticket and draw calls. Fields default to
 * null, the numbers list is created lazily by addNumbersItem, and equality, hashing and the text
 * form all reach into the nested lottery.
 */
package com.zenvitec.lottery.model;

import com.zenvitec.lottery.ObjectUtil;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class V1LotteryTicket {
    @SerializedName("id")
    private String id = null;

    /**
     * Nested object parsed from the lottery JSON key, so ticket equality also requires equal
     * lottery fields.
     */
    @SerializedName("lottery")
    private V1Lottery lottery = null;

    @SerializedName("numbers")
    private List<String> numbers = null;

    /**
     * On first use makes an ArrayList; after that each call appends, and the method returns this
     * for chaining.
     */
    public V1LotteryTicket addNumbersItem(String numbersItem) {
        if (this.numbers == null) {
            this.numbers = new ArrayList<String>();
        }
        this.numbers.add(numbersItem);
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
        V1LotteryTicket v1LotteryTicket = (V1LotteryTicket) o;
        return ObjectUtil.equals(this.id, v1LotteryTicket.id) &&
            ObjectUtil.equals(this.lottery, v1LotteryTicket.lottery) &&
            ObjectUtil.equals(this.numbers, v1LotteryTicket.numbers);
    }

    public String getId() {
        return id;
    }

    public V1Lottery getLottery() {
        return lottery;
    }

    public List<String> getNumbers() {
        return numbers;
    }

    @Override
    public int hashCode() {
        return ObjectUtil.hash(id, lottery, numbers);
    }

    public V1LotteryTicket id(String id) {
        this.id = id;
        return this;
    }

    public V1LotteryTicket lottery(V1Lottery lottery) {
        this.lottery = lottery;
        return this;
    }

    public V1LotteryTicket numbers(List<String> numbers) {
        this.numbers = numbers;
        return this;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLottery(V1Lottery lottery) {
        this.lottery = lottery;
    }

    public void setNumbers(List<String> numbers) {
        this.numbers = numbers;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class V1LotteryTicket {\n");

        sb.append("    id: ").append(toIndentedString(id)).append("\n");
        // The nested lottery's toString spans several lines; toIndentedString pushes those lines
        // four spaces right so they sit inside the ticket's block.
        sb.append("    lottery: ").append(toIndentedString(lottery)).append("\n");
        sb.append("    numbers: ").append(toIndentedString(numbers)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }
}
