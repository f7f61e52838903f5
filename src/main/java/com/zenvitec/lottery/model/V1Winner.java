/*
 * Gson-mapped winner entry linking an account id to a lottery id along with a list of winning
 * numbers, as listed in V1ListWinnersResponse. All three fields begin null; the fluent methods and
 * setters write the same fields, and addWinningNumbersItem builds the list on demand. equals and
 * hashCode use every field, so two entries match only when account, lottery and numbers all agree.
 */
package com.zenvitec.lottery.model;

import com.zenvitec.lottery.ObjectUtil;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class V1Winner {
    @SerializedName("account_id")
    private String accountId = null;

    @SerializedName("lottery_id")
    private String lotteryId = null;

    @SerializedName("winning_numbers")
    private List<String> winningNumbers = null;

    public V1Winner accountId(String accountId) {
        this.accountId = accountId;
        return this;
    }

    /**
     * Allocates the list only while it is still null, then appends; two calls on a fresh winner
     * leave a two-element list.
     */
    public V1Winner addWinningNumbersItem(String winningNumbersItem) {
        if (this.winningNumbers == null) {
            this.winningNumbers = new ArrayList<String>();
        }
        this.winningNumbers.add(winningNumbersItem);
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
        V1Winner v1Winner = (V1Winner) o;
        return ObjectUtil.equals(this.accountId, v1Winner.accountId) &&
            ObjectUtil.equals(this.lotteryId, v1Winner.lotteryId) &&
            ObjectUtil.equals(this.winningNumbers, v1Winner.winningNumbers);
    }

    public String getAccountId() {
        return accountId;
    }

    public String getLotteryId() {
        return lotteryId;
    }

    public List<String> getWinningNumbers() {
        return winningNumbers;
    }

    @Override
    public int hashCode() {
        // Hashes the same fields that equals checks, so winners behave consistently as HashSet or
        // HashMap keys as long as they are not mutated after insertion.
        return ObjectUtil.hash(accountId, lotteryId, winningNumbers);
    }

    public V1Winner lotteryId(String lotteryId) {
        this.lotteryId = lotteryId;
        return this;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setLotteryId(String lotteryId) {
        this.lotteryId = lotteryId;
    }

    public void setWinningNumbers(List<String> winningNumbers) {
        this.winningNumbers = winningNumbers;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class V1Winner {\n");

        sb.append("    accountId: ").append(toIndentedString(accountId)).append("\n");
        sb.append("    lotteryId: ").append(toIndentedString(lotteryId)).append("\n");
        sb.append("    winningNumbers: ").append(toIndentedString(winningNumbers)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Returns the literal text null for absent fields and otherwise indents continuation lines by
     * four spaces, so "a\nb" becomes "a\n    b".
     */
    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }

    public V1Winner winningNumbers(List<String> winningNumbers) {
        this.winningNumbers = winningNumbers;
        return this;
    }
}
