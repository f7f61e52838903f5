/*
 * Builds contact rows that show an initial, a name and a number. Rows already marked sent are
 * greyed out and their button is hidden; other rows show a button labelled with the constructor's
 * text. Tapping the button broadcasts actionString to this app package with the row's contact
 * data. The adapter does not change the sent flag itself.
 */
package app.parcel.adapter

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import app.binding.PhoneItemBinding
import app.model.Contact

/**
 * A null context or a null phoneList throws at construction.
 */
class PhoneListAdapter(private val context: Context?, resource: Int, phoneList: List<Contact>?, private val actionString: String, private val buttonText: String) : ArrayAdapter<Contact>(context!!, resource, phoneList!!) {
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

        val binding = if (convertView == null) {
            val inflater = getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            PhoneItemBinding.inflate(inflater, parent, false)
        } else {
            PhoneItemBinding.bind(convertView)
        }

        val item = getItem(position)
        val adapter = this

        binding.btnSendGift.text = buttonText

        // The initial is the name's first character; a null or empty name throws here and leaves
        // the initial blank.
        try {
            binding.txtContactHead.text = item!!.name!!.substring(0, 1)
        } catch (e: Exception) {
            binding.txtContactHead.text = ""
            e.printStackTrace()
        }

        binding.txtTitle.text = item!!.name
        binding.txtContent.text = item.mobile
        if (item.sent) {
            binding.txtTitle.setTextColor(Color.LTGRAY)
            binding.txtContent.setTextColor(Color.LTGRAY)
            binding.btnSendGift.visibility = View.GONE
        } else {
            binding.txtTitle.setTextColor(Color.BLACK)
            binding.txtContent.setTextColor(Color.GRAY)
            binding.btnSendGift.visibility = View.VISIBLE
        }
        // The listener is set again on every bind, so a recycled view's button sends the contact
        // of the row it now shows.
        binding.btnSendGift.setOnClickListener {
            val intent = Intent()

            // Delivery is limited to this package; the extras echo the row's name, number and sent flag
            // as sent.
            intent.setPackage("com.skt.logii.widget")
            intent.action = actionString
            intent.putExtra("user_name", item.name)
            intent.putExtra("mobile", item.mobile)
            intent.putExtra("sent", item.sent)
            adapter.context!!.sendBroadcast(intent)
        }
        return binding.root
    }
}
