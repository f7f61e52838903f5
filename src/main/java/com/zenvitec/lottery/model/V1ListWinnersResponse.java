/*
 * Gson-mapped wrapper for the winners list returned by LotteryServiceApi.listWinners. The winners
 * field is null until deserialization, a setter, or addWinnersItem fills it, so a missing JSON key
 * leaves getWinners returning null rather than an empty list.
 */
package com.zenvitec.lottery.model;

import com.zenvitec.lottery.ObjectUtil;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class V1ListWinnersResponse {
    @SerializedName("winners")
    private List<V1Winner> winners = null;

    /**
     * Appends one winner, creating an ArrayList first if none exists; an empty response thus
     * becomes non-null only after the first add.
     */
    public V1ListWinnersResponse addWinnersItem(V1Winner winnersItem) {
        if (this.winners == null) {
            this.winners = new ArrayList<V1Winner>();
        }
        this.winners.add(winnersItem);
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
        V1ListWinnersResponse v1ListWinnersResponse = (V1ListWinnersResponse) o;
        return ObjectUtil.equals(this.winners, v1ListWinnersResponse.winners);
    }

    public List<V1Winner> getWinners() {
        return winners;
    }

    @Override
    public int hashCode() {
        return ObjectUtil.hash(winners);
    }

    public void setWinners(List<V1Winner> winners) {
        this.winners = winners;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class V1ListWinnersResponse {\n");

        // toIndentedString indents each winner's own multi-line output so the nesting stays
        // readable.
        sb.append("    winners: ").append(toIndentedString(winners)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }

    public V1ListWinnersResponse winners(List<V1Winner> winners) {
        this.winners = winners;
        return this;
    }
}
