/*
 * Four plain constants, REFRESH, UPDATE, NOTIFY and DIALOG, with no fields or behavior.
 */
package parcel

enum class CardScanEvent {
    REFRESH,
    UPDATE,
    NOTIFY,
    DIALOG,
}
