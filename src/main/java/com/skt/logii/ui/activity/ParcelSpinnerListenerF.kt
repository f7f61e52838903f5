/*
 * Spinner listener that sets the activity's subtitleText for positions 1 and 2. Every other
 * position leaves it unchanged.
 */
package com.skt.logii.ui.activity

import android.view.View
import android.widget.AdapterView

class ParcelSpinnerListenerF(private val activity: ParcelActivity): AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Position 1 gives "a" and position 2 gives "b".
        when(position){
            1 -> activity.subtitleText = "a"
            2 -> activity.subtitleText = "b"
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }
}
