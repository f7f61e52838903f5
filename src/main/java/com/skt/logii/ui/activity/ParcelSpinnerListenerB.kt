/*
 * Spinner listener that sets the activity's subtitleText for positions 1 to 4. Position 0 and an
 * empty selection change nothing.
 */
package com.skt.logii.ui.activity

import android.view.View
import android.widget.AdapterView

class ParcelSpinnerListenerB(private val activity: ParcelActivity): AdapterView.OnItemSelectedListener{
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Position 1 maps to "a", and so on up to 4, which maps to "d".
        when(position){
            1 -> activity.subtitleText = "a"
            2 -> activity.subtitleText = "b"
            3 -> activity.subtitleText = "c"
            4 -> activity.subtitleText = "d"
        }
    }
    override fun onNothingSelected(parent: AdapterView<*>?) {

    }
}
