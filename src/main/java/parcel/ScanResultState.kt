/*
 * A scan is either loading or done with a list of boolean results; both override toString.
 */
package parcel

sealed class ScanResultState {
    data object ScanLoading : ScanResultState() {
        override fun toString(): String {
            return "Loading"
        }
    }

    data class ScanResult(
        val results: List<Boolean>,
    ) : ScanResultState() {
        override fun toString(): String {
            return "Result(results=$results)"
        }
    }
}
