/*
 * Spinner listener that sets the activity's subtitleText to a single letter for positions 1 to 5.
 * Position 0 and an empty selection leave the subtitle unchanged.
 */
package com.skt.logii.ui.activity

import android.view.View
import android.widget.AdapterView

class ParcelSpinnerListenerA(private val activity: ParcelActivity): AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Position 1 maps to "a", and so on up to 5, which maps to "e".
        when(position){
            1 -> activity.subtitleText = "a"
            2 -> activity.subtitleText = "b"
            3 -> activity.subtitleText = "c"
            4 -> activity.subtitleText = "d"
            5 -> activity.subtitleText = "e"
        }
    }
    override fun onNothingSelected(parent: AdapterView<*>?) {

    }
}
