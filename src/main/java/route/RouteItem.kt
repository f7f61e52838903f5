package route

/**
 * One step of a parcel's delivery trace, as the detail screen lists it. isFirst marks the latest
 * step (the trace comes newest first), isDone that the delivery is complete, and totalCount the
 * number of steps in the trace.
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
    val totalCount: Int
)
