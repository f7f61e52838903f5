/*
 * Shows a permission layout in a dialog that can only be closed with its OK button.
 */
package app.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import com.skt.logii.widget.R
import app.binding.PermissionDialogBinding

class OkDialog(context: Context?) : BaseDialog(context!!, R.style.FullHeightDialogWide) {
    private val binding: PermissionDialogBinding? = PermissionDialogBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding!!.getRoot())

        // With the back key disabled, the OK click's dismiss is the only way out.
        setCancelable(false)
        binding!!.btnOk.setOnClickListener(View.OnClickListener { v: View? -> this.onOkClick() })
    }

    private fun onOkClick() {
        dismiss()
    }
}
