/*
 * UI events carry either dialog text or a broadcast action string.
 */
package parcel

sealed class UiEvent {
    data class ShowDialog(val msg:String) : UiEvent()
    data class BroadcastReceiver(val action:String) : UiEvent()
}
