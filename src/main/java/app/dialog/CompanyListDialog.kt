/*
 * Shows a list of courier companies in a full-height window with a transparent background and
 * reports the tapped one. onCreate sets the content, sizes the window and attaches CompanyAdapter.
 * A tap passes the position and company to the optional listener, then dismisses, which first
 * moves the list back to its start.
 */
package app.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ArrayAdapter
import app.binding.DialogSelectCourierBinding
import app.binding.InvoiceItemBinding
import app.dto.CourierCompany
import app.local.Logger
import com.skt.logii.widget.R

class CompanyListDialog(
    context: Context,
    private val list: ArrayList<CourierCompany>
) : BaseDialog(context, R.style.FullHeightDialog) {

    /**
     * Optional. When it is null, a tap only dismisses.
     */
    private var listener: CompanySelectListener? = null
    private val binding =
        DialogSelectCourierBinding.inflate(layoutInflater)

    fun interface CompanySelectListener {
        fun onCompanySelected(position: Int, item: CourierCompany)
    }

    /**
     * Starts from a copy of the current attributes so only the size changes: as wide as the
     * content and as tall as the parent.
     */
    private fun applyWindowLayout() {
        val params = WindowManager.LayoutParams().apply {
            copyFrom(window!!.attributes)
            width = WindowManager.LayoutParams.WRAP_CONTENT
            height = WindowManager.LayoutParams.MATCH_PARENT
        }
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window!!.setAttributes(params)
    }

    /**
     * Returns the list to its first item so the next show starts at the top.
     */
    override fun dismiss() {
        binding.list.setSelectionAfterHeaderView()
        super.dismiss()
    }

    fun setOnCompanySelectListener(listener: CompanySelectListener?) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.getRoot())
        applyWindowLayout()

        val adapter = CompanyAdapter(context, R.layout.list_invoice_item, list)
        binding.list.adapter = adapter

        binding.list.setOnItemClickListener { _, _, position, _ ->
            val item = binding.list.adapter.getItem(position) as CourierCompany
            // An empty string is logged when the name is null.
            Logger.logDebug(item.courierName ?: "")
            if (listener != null) {
                listener!!.onCompanySelected(position, item)
            }
            dismiss()
        }
    }

    inner class CompanyAdapter(
        context: Context?,
        resource: Int,
        items: MutableList<CourierCompany>
    ) : ArrayAdapter<CourierCompany>(context!!, resource, items) {
        /**
         * A recycled row is bound instead of inflated again. New rows are inflated with
         * attachToRoot false because the ListView adds them itself.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val itemBinding: InvoiceItemBinding
            if (convertView == null) {
                val inflater =
                    context!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                itemBinding = InvoiceItemBinding.inflate(inflater, parent, false)
            } else {
                itemBinding = InvoiceItemBinding.bind(convertView)
            }

            // A missing item is shown as a default CourierCompany instead of failing.
            val company = getItem(position) ?: CourierCompany()

            itemBinding.txtContext.setText(company.courierName)

            return itemBinding.getRoot()
        }
    }
}
