/*
 * A full-screen error page. It reads an optional title and message from intent extras, falls back
 * to string resources when either is missing, and closes when the toolbar icon is tapped. The
 * companion's startActivity packs both extras under the private keys the activity reads back.
 * onCreate must inflate and set the binding before the toolbar and message setup, because both
 * read views from it.
 */
package com.zenvitec.booster.internal.library.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.zenvitec.booster.R
import com.zenvitec.booster.databinding.BstActivityErrorBinding
import com.zenvitec.booster.external.BuzzBoosterActivityTag
import com.zenvitec.booster.external.Page
import com.zenvitec.booster.internal.library.android.DestroyableAppCompatActivity
import com.zenvitec.buzzresource.extensions.WindowInsetsUtil.setupWindowInsets

internal class ErrorActivity : DestroyableAppCompatActivity() {
    private lateinit var binding: BstActivityErrorBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // binding is lateinit, so any access before this assignment throws.
        binding = BstActivityErrorBinding.inflate(getLayoutInflater())
        setContentView(binding.root)
        setupWindowInsets()
        setupToolbar()
        showErrorMessage()
    }

    override val buzzBoosterActivityTag: BuzzBoosterActivityTag get() = BuzzBoosterActivityTag.ERROR

    override val buzzBoosterPage: Page get() = Page.Unknown

    private fun showErrorMessage() {
        val errorMessage = intent.getStringExtra(KEY_ERROR_MESSAGE)
        // A missing extra, for example when the activity is started without the companion helper,
        // falls back to a generic unknown-error string.
        if (errorMessage != null) {
            binding.errorView.setMessage(errorMessage)
        } else {
            binding.errorView.setMessage(getString(R.string.bst_unknown_error))
        }
    }

    private fun setupToolbar() {
        // The toolbar icon finishes only this activity, returning to whatever screen launched it.
        binding.toolbar.setIconOnClickListener { finish() }
        val title = intent.getStringExtra(KEY_ERROR_TITLE)
        if (title != null) {
            binding.toolbar.setTitle(title)
        } else {
            binding.toolbar.setTitle(R.string.bst_error_title)
        }
    }

    companion object {
        private const val KEY_ERROR_TITLE = "BuzzBoosterErrorTitle"
        private const val KEY_ERROR_MESSAGE = "BuzzBoosterErrorMessage"

        /**
         * Adds no intent flags, so a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, which this
         * helper does not set; calling it from an Activity avoids that.
         */
        @JvmStatic
        fun startActivity(context: Context, errorTitle: String, errorMessage: String) {
            val intent = Intent(context, ErrorActivity::class.java)
            intent.putExtra(KEY_ERROR_TITLE, errorTitle)
            intent.putExtra(KEY_ERROR_MESSAGE, errorMessage)
            context.startActivity(intent)
        }
    }
}
