/*
 * Four named actions a dialog button can carry; EMPTY is DialogState's default.
 */
package parcel

enum class DialogClickEvent {
    EMPTY,
    APP_EXIT,
    RE_INIT,
    CLEAR_APP
}
