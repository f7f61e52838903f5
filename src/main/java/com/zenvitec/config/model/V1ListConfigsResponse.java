/*
 * Gson body of the config list; an absent configs field keeps the empty list, while an explicit
 * null sets it to null.
 */
package com.zenvitec.config.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class V1ListConfigsResponse {
    @SerializedName("configs")
    private List<V1Config> configs = new ArrayList<>();

    public List<V1Config> getConfigs() {
        return configs;
    }
}
