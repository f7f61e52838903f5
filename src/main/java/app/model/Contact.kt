package app.model

/**
 * One phone-book entry; sent is true once a point gift went to this number.
 */
data class Contact(
    val name: String?,
    val mobile: String?,
    var sent: Boolean = false,
)
