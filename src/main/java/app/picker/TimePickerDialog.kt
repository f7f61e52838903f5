package app.picker

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment

/**
 * Picks an hour and a minute, starting from defaultTime (a time label such as "오후 10:00" or
 * "22:00"). tag 0 sets the start of the quiet hours, 1 the end; the listener gets two-digit hour
 * (00-23) and minute strings.
 */
class TimePickerDialog() : DialogFragment() {

    // The values live in the arguments, so the fragment manager can re-create the picker.
    constructor(tag: Int, defaultTime: String) : this() {
        arguments = Bundle().apply { putInt("tag", tag); putString("defaultTime", defaultTime) }
    }

    interface OnTimeSetListener {
        fun onTimeSet(hour: String, min: String, isSetStart: Boolean)
    }

    private var listener: OnTimeSetListener? = null

    fun setOnTimeSetListener(listener: OnTimeSetListener) {
        this.listener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val tag = requireArguments().getInt("tag")
        val defaultTime = requireArguments().getString("defaultTime", "")
        val match = Regex("(\\d{1,2}):(\\d{2})").find(defaultTime)
        var hour = match?.groupValues?.get(1)?.toInt() ?: 0
        val minute = match?.groupValues?.get(2)?.toInt() ?: 0
        if ((defaultTime.contains("오후") || defaultTime.contains("PM", true)) && hour < 12) hour += 12
        if ((defaultTime.contains("오전") || defaultTime.contains("AM", true)) && hour == 12) hour = 0
        return android.app.TimePickerDialog(requireContext(), { _, h, m ->
            listener?.onTimeSet("%02d".format(h), "%02d".format(m), tag == 0)
        }, hour, minute, false)
    }
}
