/*
 * Three Pop integration states, each with a lowercase serialized name.
 */
package com.zenvitec.buzzad.benefit.feed.optinpop

internal enum class PopState(val serializedName: String) {
    ACTIVATED("activated"),
    DEACTIVATED("deactivated"),
    UNINTEGRATED("unintegrated"),
}
