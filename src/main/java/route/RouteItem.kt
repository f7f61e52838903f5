package route

/**
 * One row of a parcel's delivery route (a trace step) as the detail screen lists it.
 */
data class RouteItem(
    val date: String,
    val time: String,
    val location: String,
    val statusText: String,
    val status: String,
    val isLast: Boolean,
    val isFirst: Boolean,
    val isDone: Boolean,
    val totalCount: Int,
)
