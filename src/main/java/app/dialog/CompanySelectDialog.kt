/*
 * Lets the user pick a courier company and type an invoice number, then reports both to a
 * listener. The spinner lists the companies, but touches on it open a separate CompanyListDialog
 * popup. A pick in that popup moves the spinner's selection and switches the invoice field's
 * keyboard type. The popupShown flag is cleared when the popup is dismissed, so the popup can open
 * again. All wiring happens in onCreate. If no listener is set, the buttons only dismiss.
 */
package app.dialog

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.InputType
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import app.binding.DialogSearchParcelBinding
import app.dto.CourierCompany
import app.parcel.adapter.SpinnerItemAdapter
import com.skt.logii.widget.R

class CompanySelectDialog(
    private val context: Context,
    private val companyList: ArrayList<CourierCompany>
) : BaseDialog(context, R.style.FullHeightDialog) {
    private val binding = DialogSearchParcelBinding.inflate(layoutInflater)
    private var popupShown = false
    private lateinit var popup: CompanyListDialog
    private var listener: OnCompanySelectedListener? = null
    private fun setupCompanyPopup() {
        // With an empty list no popup or adapter is made, so popup stays uninitialized and the
        // touch listener below just swallows touches.
        if (companyList.isNotEmpty()) {
            popup = CompanyListDialog(context, companyList)
            popup.setOnDismissListener { dialog: DialogInterface? ->
                popupShown = false
            }
            popup.setOnCompanySelectListener(object : CompanyListDialog.CompanySelectListener {
                override fun onCompanySelected(position: Int, item: CourierCompany) {
                    binding.spinnerCouriers.setSelection(position)
                    // A company whose isInvNum equals "Y" gets a numeric keyboard; any other
                    // value, empty included, gets plain text input.
                    if (item.isInvNum.isNotEmpty() && item.isInvNum == "Y") {
                        binding.txtInvoice.inputType = InputType.TYPE_CLASS_NUMBER
                    } else {
                        binding.txtInvoice.inputType = InputType.TYPE_CLASS_TEXT
                    }
                }
            })
            val adapter = SpinnerItemAdapter(context, R.layout.list_invoice_item, companyList)
            binding.spinnerCouriers.setAdapter(adapter)
            binding.spinnerCouriers.setSelection(0)
        }
        // Touches on the spinner open the company popup instead of the spinner dropdown
        binding.spinnerCouriers.setOnTouchListener { view: View, event: MotionEvent ->
            if (!this::popup.isInitialized) return@setOnTouchListener true
            // One gesture delivers several touch events (down, moves, up), and this flag stops
            // each of them from calling show again.
            if (!popupShown) {
                popup.show()
                popupShown = true
            }
            true
        }
    }

    private fun setupListeners() {
        setupCompanyPopup()
        binding.txtInvoice.setOnFocusChangeListener { view: View?, hasFocus: Boolean -> onInvoiceFocusChange(view, hasFocus) }
        binding.btnYes.setOnClickListener { view: View -> onConfirmClick(view) }
        binding.btnNo.setOnClickListener { view: View -> onCancelClick(view) }
    }

    private fun onInvoiceFocusChange(view: View?, hasFocus: Boolean) {
        if (hasFocus) {
            // Forces the soft keyboard to stay visible once the invoice field gains focus; nothing
            // resets this mode when focus is lost.
            window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        }
    }

    private fun onConfirmClick(v: View) {
        // The dialog dismisses before the callback. With no spinner selection, as with an empty
        // list, onConfirm is never called and the caller hears nothing.
        dismiss()
        if (binding.spinnerCouriers.selectedItem != null) {
            listener?.onConfirm(
                binding.txtInvoice.text.toString(),
                binding.spinnerCouriers.selectedItem as CourierCompany
            )
        }
    }

    private fun onCancelClick(v: View) {
        dismiss()
        listener?.onCancel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.getRoot())
        setupListeners()
    }

    fun setListener(listener: OnCompanySelectedListener?) {
        this.listener = listener
    }

    /**
     * onConfirm receives the raw invoice text, which may be empty, together with the selected
     * company; onCancel signals the cancel button.
     */
    interface OnCompanySelectedListener {
        fun onConfirm(invoiceNum: String?, courierCompany: CourierCompany?)
        fun onCancel()
    }
}
