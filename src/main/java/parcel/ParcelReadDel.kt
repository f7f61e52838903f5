/*
 * Pairs a message, empty by default, with a card scan event.
 */
package parcel

data class ParcelReadDel (
    val msg: String = "",
    val type: CardScanEvent,
)
