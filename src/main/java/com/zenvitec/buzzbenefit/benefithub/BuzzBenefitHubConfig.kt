package com.zenvitec.buzzbenefit.benefithub

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Which page of the hub opens: routePath is appended to the hub's address and queryParams to its
 * query.
 */
@Parcelize
class BuzzBenefitHubConfig private constructor(
    val routePath: String,
    val queryParams: Map<String, String>,
) : Parcelable {
    class Builder {
        private var routePath: String = ""
        private var queryParams: Map<String, String> = emptyMap()

        fun routePath(routePath: String) = apply { this.routePath = routePath }

        fun queryParams(queryParams: Map<String, String>) = apply { this.queryParams = queryParams }

        fun build() = BuzzBenefitHubConfig(routePath, queryParams)
    }
}
