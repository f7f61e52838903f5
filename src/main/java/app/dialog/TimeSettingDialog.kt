/*
 * Lets the user toggle a push-disable flag and pick start and end times, then reports them when
 * the close button is pressed. onCreate loads the stored times, shows labels and styles the time
 * fields to match the flag. The toggle flips the flag and restyles the fields. Each time field
 * opens a TimePickerDialog whose callback updates both the stored string and the label. Nothing is
 * saved here: btnClose dismisses the dialog and hands the flag and both times to the
 * OnSetTimeListener.
 */
package app.dialog

import androidx.appcompat.content.res.AppCompatResources
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.skt.logii.widget.R
import app.binding.DialogPushConfigTimeBinding
import app.local.AppUtils
import app.local.Logger
import app.local.PrefStore
import app.picker.TimePickerDialog

/**
 * The context must be non-null, and for the pickers it must be an AppCompatActivity.
 */
class TimeSettingDialog(
    context: Context?,
    private val onSetTimeListener: OnSetTimeListener,
    private var isPushDisable: Boolean
) : BaseDialog(context!!, R.style.FullHeightDialog) {
    private val context: Context? = context
    private val binding: DialogPushConfigTimeBinding? = DialogPushConfigTimeBinding.inflate(layoutInflater)
    /**
     * Overwritten by the picker as hour and minute joined by a colon, for example "7" and "05"
     * give "7:05".
     */
    private var startTime: String = ""
    private var endTime: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding!!.getRoot())

        // These stored strings, possibly null, are reported unchanged unless a picker sets a new
        // value. The labels below come from AppUtils.getPdTime, not from these strings.
        startTime = PrefStore.Companion.getInstance().getString("PD_START")
        endTime = PrefStore.Companion.getInstance().getString("PD_END")

        binding!!.startTime.setText(AppUtils.getPdTime(0))
        binding!!.endTime.setText(AppUtils.getPdTime(1))

        // While the flag is true, the time fields are enabled and green. When it is false they are
        // disabled and gray, so they cannot open pickers.
        if (isPushDisable) {
            updateToggleIcon(binding!!.config01, true)

            binding!!.startTime.setTextColor(context!!.getColor(R.color.logii_green))
            binding!!.endTime.setTextColor(context.getColor(R.color.logii_green))

            binding!!.startTime.setEnabled(true)
            binding!!.endTime.setEnabled(true)
        } else {
            updateToggleIcon(binding!!.config01, false)

            binding!!.startTime.setTextColor(context!!.getColor(R.color.gray))
            binding!!.endTime.setTextColor(context.getColor(R.color.gray))

            binding!!.startTime.setEnabled(false)
            binding!!.endTime.setEnabled(false)
        }

        // Flips the flag and applies the same icon, enabled state and colours that onCreate used
        // for the new value.
        binding!!.config01.setOnClickListener(View.OnClickListener { v: View? ->
            if (isPushDisable) {
                isPushDisable = false
                updateToggleIcon(binding!!.config01, false)

                binding!!.startTime.setEnabled(false)
                binding!!.endTime.setEnabled(false)

                binding!!.startTime.setTextColor(context.getColor(R.color.gray))
                binding!!.endTime.setTextColor(context.getColor(R.color.gray))
            } else {
                isPushDisable = true
                updateToggleIcon(binding!!.config01, true)

                binding!!.startTime.setEnabled(true)
                binding!!.endTime.setEnabled(true)

                binding!!.startTime.setTextColor(context.getColor(R.color.logii_green))
                binding!!.endTime.setTextColor(context.getColor(R.color.logii_green))
            }
        })

        binding!!.startTime.setOnClickListener(View.OnClickListener { v: View? ->
            Logger.logDebug(" start >> " + binding!!.startTime.getText())
            // Passes the current label text, not the stored string, as the picker's default. Tag 0
            // marks the start field.
            showTimePicker(0, binding!!.startTime.getText().toString())
        })

        binding!!.endTime.setOnClickListener(View.OnClickListener { v: View? ->
            Logger.logDebug(" end >> " + binding!!.endTime.getText())
            showTimePicker(1, binding!!.endTime.getText().toString())
        })


        binding!!.btnClose.setOnClickListener(View.OnClickListener { v: View? ->
            Logger.logDebug("start = " + startTime)
            Logger.logDebug("end = " + endTime)
            // Dismisses first, then reports the values. A time that was never picked is reported
            // as the value read from preferences in onCreate.
            dismiss()
            onSetTimeListener.onSetTime(isPushDisable, startTime, endTime)
        })
    }

    interface OnSetTimeListener {
        fun onSetTime(newIsPushDisable: Boolean, newStartTime: String, newEndTime: String)
    }

    /**
     * Shows the on or off drawable at the right end of the given text view.
     */
    private fun updateToggleIcon(tv: TextView, isOn: Boolean) {
        if (isOn) {
            tv.setCompoundDrawablesWithIntrinsicBounds(
                null, null,
                AppCompatResources.getDrawable(context!!, R.drawable.btn_selected_on), null
            )
        } else {
            tv.setCompoundDrawablesWithIntrinsicBounds(
                null, null,
                AppCompatResources.getDrawable(context!!, R.drawable.btn_selected_off), null
            )
        }
    }

    private fun showTimePicker(tag: Int, defaultTime: String) {
        // 0: 시작,  1: 종료
        val dialog: TimePickerDialog = TimePickerDialog(tag, defaultTime)
        dialog.setOnTimeSetListener(object : TimePickerDialog.OnTimeSetListener {
            // isSetStart picks the field to update. Hour and minute must be numeric strings,
            // because toInt throws otherwise when the label is formatted.
            override fun onTimeSet(hour: String, min: String, isSetStart: Boolean) {
                val sTime = "$hour:$min"
                if (isSetStart) {
                    startTime = sTime
                    binding!!.startTime.setText(
                        AppUtils.formatAmPm(
                            hour.toInt(),
                            min.toInt()
                        )
                    )
                } else {
                    endTime = sTime
                    binding!!.endTime.setText(AppUtils.formatAmPm(hour.toInt(), min.toInt()))
                }
            }
        })
        // Shown through the activity's support fragment manager with a null tag.
        dialog.show((context as AppCompatActivity?)!!.getSupportFragmentManager(), null)
    }
}
