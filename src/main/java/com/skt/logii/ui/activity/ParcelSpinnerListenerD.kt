/*
 * Spinner listener that sets the activity's subtitleText for positions 1 to 3. Position 0 and an
 * empty selection change nothing.
 */
package com.skt.logii.ui.activity

import android.view.View
import android.widget.AdapterView

class ParcelSpinnerListenerD(private val activity: ParcelActivity): AdapterView.OnItemSelectedListener{
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Position 1 maps to "a", 2 to "b" and 3 to "c".
        when(position){
            1 -> activity.subtitleText = "a"
            2 -> activity.subtitleText = "b"
            3 -> activity.subtitleText = "c"
        }
    }
    override fun onNothingSelected(parent: AdapterView<*>?) {

    }
}
