package app.dialog

import android.content.Context
import android.os.Bundle
import app.binding.LogiiProgressDialogBinding
import com.skt.logii.widget.R

/**
 * The loading indicator shown while a page or a list loads; back cancels it.
 */
class ProgressDialog(context: Context) : BaseDialog(context, R.style.TransparentProgressDialog) {
    private val binding = LogiiProgressDialogBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }
}
