/*
 * Describes one dialog to show, pairing each button's label with a DialogClickEvent. By default it
 * shows only a confirm button, whose event is EMPTY.
 */
package parcel

sealed class DialogState {

    /**
     * @param isShowCancelButton 화면에 보여줄 Cancel 버튼 유무
     */

    data class ShowDialog(
        val msg: String,
        val confirmText: String = "확인",
        val confirmClickEvent: DialogClickEvent = DialogClickEvent.EMPTY,
        val isShowCancelButton: Boolean = false,
        val cancelText: String = "",
        val cancelClickEvent: DialogClickEvent = DialogClickEvent.EMPTY
    ) : DialogState()
}
