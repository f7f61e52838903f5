/*
 * Hosts the gifticon list screen. onCreate inflates the layout, sets the toolbar title and makes
 * its icon finish the activity. It then places a GifticonListFragment into containerView under the
 * fixed tag "GifticonListFragment".
 */
package com.zenvitec.booster.internal.feature.gifticon.presentation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.zenvitec.booster.R
import com.zenvitec.booster.databinding.BstActivityGifticonListBinding
import com.zenvitec.booster.external.BuzzBoosterActivityTag
import com.zenvitec.booster.external.Page
import com.zenvitec.booster.internal.library.android.DestroyableAppCompatActivity
import com.zenvitec.buzzresource.extensions.WindowInsetsUtil

class GifticonListActivity : DestroyableAppCompatActivity() {
    companion object {
        @JvmStatic
        fun startActivity(context: Context) {
            context.startActivity(makeStartActivityIntent(context))
        }

        /**
         * startActivity delegates here, so both entry points build the same explicit intent.
         */
        @JvmStatic
        fun makeStartActivityIntent(context: Context) = Intent(context, GifticonListActivity::class.java)
    }

    private lateinit var binding: BstActivityGifticonListBinding

    override val buzzBoosterActivityTag get() = BuzzBoosterActivityTag.GIFTICON_LIST

    override val buzzBoosterPage: Page
        get() = Page.Unknown

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =
            BstActivityGifticonListBinding.inflate(layoutInflater).apply {
                setContentView(root)
            }
        setupToolbar()
        // After recreation the fragment manager restores the fragment under this tag.
        // findFragmentByTag reuses it instead of building a second instance, and replace puts
        // whichever one is found into containerView.
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.containerView,
                supportFragmentManager.findFragmentByTag("GifticonListFragment") ?: GifticonListFragment(),
                "GifticonListFragment",
            )
            .commit()
        with(WindowInsetsUtil) { setupWindowInsets() }
    }

    private fun setupToolbar() {
        binding.toolbar.setTitle(R.string.bst_gifticon_title)
        binding.toolbar.setIconOnClickListener {
            finish()
        }
    }
}
