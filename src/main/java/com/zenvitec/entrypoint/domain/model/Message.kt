package com.zenvitec.entrypoint.domain.model

/**
 * Message configuration for FAB entry points.
 *
 * @property text Display text for the message
 * @property backgroundColor Background color
 * @property textColor Text color
 * @property isActive Whether the message should be displayed
 */
data class Message(
    val text: String?,
    val backgroundColor: String?,
    val textColor: String?,
    val isActive: Boolean,
)
