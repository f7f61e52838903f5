/*
 * Supplies courier names to a spinner. The selected view uses the platform simple_spinner_item
 * layout, and each dropdown entry uses an InvoiceItemBinding row.
 */
package app.parcel.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import app.binding.InvoiceItemBinding
import app.dto.CourierCompany

/**
 * A null context throws at construction.
 */
class SpinnerItemAdapter(context: Context?, _resource: Int, _items: List<CourierCompany>) : ArrayAdapter<CourierCompany>(context!!, _resource, _items) {
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = if (convertView == null) {
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            inflater.inflate(android.R.layout.simple_spinner_item, parent, false)
        } else {
            convertView
        }

        // A null item falls back to a new CourierCompany, so the row shows that default's
        // courierName instead of failing.
        val item = getItem(position) ?: CourierCompany()
        view.findViewById<TextView>(android.R.id.text1).text = item.courierName
        return view
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val binding = if (convertView == null) {
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            InvoiceItemBinding.inflate(inflater, parent, false)
        } else {
            // Recycled dropdown views are rebound as InvoiceItemBinding, so they must come from
            // that layout.
            InvoiceItemBinding.bind(convertView)
        }

        val item = getItem(position) ?: CourierCompany()

        binding.txtContext.text = item.courierName

        return binding.root
    }

}
