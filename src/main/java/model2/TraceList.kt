/*
 * Serializable "tracelist" record holding Trace items under the "trace" key, empty by default.
 */
package model2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("tracelist")
data class TraceList(
    @SerialName("trace")
    val traces: List<Trace> = emptyList()
) {
    companion object
}
