/*
 * Runs a two-step phone verification form. The user first enters a number to request a code, then
 * enters the code, accepts the terms and confirms. Both the send button and the confirm button go
 * through validateAndSubmit, which shows a warning through DialogHelper on bad input and otherwise
 * reports to the OnAuthListener. The caller moves between steps with showAuthStep, resetInputs and
 * setConfirmEnabled, all of which act on the binding created in onCreate.
 */
package app.dialog

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.google.firebase.analytics.FirebaseAnalytics
import com.skt.logii.ui.activity.TermsActivity
import com.skt.logii.widget.R
import app.binding.PhoneAuthDialogBinding
import app.local.AnalyticsHelper
import app.local.AppUtils
import androidx.appcompat.content.res.AppCompatResources

class PhoneAuthDialog(private val context: Context) : BaseDialog(context, R.style.FullHeightDialogWide) {

    private var listener: OnAuthListener? = null
    private lateinit var binding: PhoneAuthDialogBinding
    private var analytics: FirebaseAnalytics? = null
    /**
     * Becomes true once the binding exists, so setConfirmEnabled does nothing when it is called
     * before onCreate.
     */
    private var bindingReady = false

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PhoneAuthDialogBinding.inflate(layoutInflater)
        bindingReady = true
        setContentView(binding.root)
        analytics = FirebaseAnalytics.getInstance(context)
        bindListeners()
    }

    fun setListener(listener: OnAuthListener?) {
        this.listener = listener
    }

    fun setConfirmEnabled(isEnabled: Boolean) {
        if (bindingReady) {
            binding.btnSendAuth.setEnabled(isEnabled)
        }
    }

    /**
     * Like showAuthStep, this needs onCreate to have run first, because binding is lateinit and is
     * not guarded here.
     */
    fun resetInputs() {
        binding.btnSendAuth.setEnabled(true)
        binding.tvReSendAuth.setVisibility(View.GONE)
        binding.etPhone.setText("")
        binding.etValid.setText("")
    }

    /**
     * After a code request, this locks the send button and opens the code field. Re-sending stays
     * available through tvReSendAuth.
     */
    fun showAuthStep() {
        binding.btnSendAuth.setEnabled(false)
        binding.tvReSendAuth.setVisibility(View.VISIBLE)
        binding.etValid.setEnabled(true)
        binding.etValid.requestFocus()
    }

    private fun bindListeners() {
        binding.btnSendAuth.setOnClickListener {
            AnalyticsHelper.logEvent("logii_ga_click_receive_auth")
            validateAndSubmit(false)
        }

        // Re-sending runs the same phone-only check as the first request.
        binding.tvReSendAuth.setOnClickListener {
            AnalyticsHelper.logEvent("logii_ga_click_re_receive_auth", null)
            validateAndSubmit(false)
        }

        binding.clTerms.setOnClickListener {
            val intent = Intent(context, TermsActivity::class.java)
            intent.putExtra("TERMS_INDEX", 1)
            context.startActivity(intent)
        }

        binding.ivTerms.setOnClickListener {
            // The selected state of ivTerms is the terms agreement that validateAndSubmit checks.
            binding.ivTerms.setSelected(!binding.ivTerms.isSelected)
        }

        binding.btnOk.setOnClickListener { validateAndSubmit(true) }

        // The border of the code field's container switches between two drawables as the field
        // gains or loses focus.
        binding.etValid.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding.clAuth.background = AppCompatResources.getDrawable(context, R.drawable.shape_rect_r_10dp_b_white_st_1_ldg)
            } else {
                binding.clAuth.background = AppCompatResources.getDrawable(context, R.drawable.shape_rect_r_10dp_b_white_st_1_lg)
            }
        }
    }

    /**
     * With isRequestValid false, only the phone number is checked and it is reported with an empty
     * code. With true, a code and ticked terms are also required. The checks run in order and stop
     * at the first warning: "0101234567" has 10 characters, so it is rejected before the code is
     * looked at.
     */
    private fun validateAndSubmit(isRequestValid: Boolean) {
        val phoneNumber = binding.etPhone.text.toString()
        if (phoneNumber.isEmpty()) {
            DialogHelper.getInstance().show(context, context.getString(R.string.dialog_phone_warring_input_phone))
            return
        }

        if (phoneNumber.length < 11) {
            DialogHelper.getInstance().show(context, context.getString(R.string.dialog_phone_checking_input_phone))
            return
        }

        if (isRequestValid) {
            val validCode = binding.etValid.text.toString()
            if (validCode.isEmpty()) {
                DialogHelper.getInstance().show(context, context.getString(R.string.dialog_phone_warring_input_auth))
                return
            }

            if (!binding.ivTerms.isSelected()) {
                DialogHelper.getInstance().show(context, context.getString(R.string.dialog_phone_warring_check_terms))
                return
            }

            notifyListener(binding.etPhone.text.toString(), validCode)
        } else {
            notifyListener(phoneNumber, "")
        }
    }

    private fun notifyListener(phone: String, valid: String) {
        if (listener != null) {
            // The listener receives the number after AppUtils.formatPhoneNumber, not the raw text.
            // When no listener is set, submitting does nothing.
            listener!!.onAuth(AppUtils.formatPhoneNumber(phone), valid)
        }
    }

    interface OnAuthListener {
        fun onAuth(phoneNumber: String, valid: String)
    }
}
