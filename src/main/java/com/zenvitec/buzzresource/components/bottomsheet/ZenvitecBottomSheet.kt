/*
 * Shows a Fragment inside a card that slides up over a fading background, as its own Activity.
 * startActivity packs a provider class and two flags into the Intent. onCreate inflates one of two
 * layouts and reads the fragment getter, then either animates the card in and commits the fragment
 * or finishes at once when no fragment can be made. finish() is overridden to slide the card out
 * first and finish for real only when that animation ends, with skipExitAnimation and the card's
 * current animation deciding which path runs. A switch between light and dark rebuilds the
 * fragment in place.
 */
package com.zenvitec.buzzresource.components.bottomsheet

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle

import com.zenvitec.buzzresource.R
import com.zenvitec.buzzresource.extensions.WindowInsetsUtil

/**
 * ZenvitecBottomSheet UI Component
 */
open class ZenvitecBottomSheet : AppCompatActivity() {
    companion object {
        const val KEY_FRAGMENT_PROVIDER = "com.zenvitec.buzzresource.components.bottomsheet.KEY_VIEW_PROVIDER"
        const val KEY_ALLOW_DISMISS = "com.zenvitec.buzzresource.components.bottomsheet.KEY_ALLOW_DISMISS"
        const val KEY_WRAP_CONTENT = "com.zenvitec.buzzresource.components.bottomsheet.KEY_WRAP_CONTENT"

        /**
         * Starts [ZenvitecBottomSheet] Activity.
         * @param fragmentProviderClass provides a [ZenvitecBottomSheetFragmentProvider] class to show to user.
         * @param extras additional data that can be used to construct the [Fragment].
         * @param shouldWrapContent if a Fragment's view hierarchy should wrap its height, set this to true.
         * @param allowDismissByUserInteraction determines whether the bottom sheet can be dismissed by the user.
         *  - When set to true (default), the user can dismiss the bottom sheet via the back button or by tapping outside the content area.
         *  - When set to false, the bottom sheet will not close on back press or outside tap, requiring the app to programmatically dismiss it.
         */
        @JvmStatic
        @JvmOverloads
        fun startActivity(
            context: Context,
            fragmentProviderClass: Class<out ZenvitecBottomSheetFragmentProvider>,
            extras: Bundle? = null,
            shouldWrapContent: Boolean = false,
            allowDismissByUserInteraction: Boolean = true,
        ) {
            // NEW_TASK lets a non-Activity context start it. extras are merged last, so a key in
            // them named like one of the three constants replaces that value.
            Intent(context, ZenvitecBottomSheet::class.java).apply {
                putExtra(KEY_FRAGMENT_PROVIDER, fragmentProviderClass)
                putExtra(KEY_WRAP_CONTENT, shouldWrapContent)
                putExtra(KEY_ALLOW_DISMISS, allowDismissByUserInteraction)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                extras?.let { putExtras(it) }
            }.run {
                context.startActivity(this)
            }
        }
    }

    private val allowDismissLazy = lazy {
        // Defaults to true when the extra is missing or is not a Boolean.
        intent.extras?.get(KEY_ALLOW_DISMISS) as? Boolean ?: true
    }

    /**
     * Once true, finish() skips the slide-out and calls the base finish directly.
     */
    private var skipExitAnimation = false

    private val isDismissAllowed: Boolean get() = allowDismissLazy.value

    private lateinit var backgroundView: View

    private lateinit var headerContainer: FrameLayout

    private lateinit var cardView: CardView

    private var topMarginGuideline: Guideline? = null

    /**
     * Returns a Fragment that will be injected into ZenvitecBottomSheet.
     */
    protected open val fragment: Fragment?
        get() {
            // Nothing is cached: each read makes a new provider through its no-argument
            // constructor and asks it for a new Fragment, and any exception, including a class
            // that is not a provider, yields null.
            val provider = try {
                val providerClass = intent.extras?.get(KEY_FRAGMENT_PROVIDER) as Class<*>? ?: return null
                providerClass.newInstance() as ZenvitecBottomSheetFragmentProvider
            } catch (e: Exception) {
                return null
            }
            return provider.getFragment(this, intent.extras)
        }


    /**
     * Last night state seen, so that onConfigurationChanged refreshes only on a real switch.
     */
    private var darkModeActive = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The layout must be set before bindViews looks up its views.
        inflateContent()
        bindViews()

        // to show container without any animation
        overridePendingTransition(0, 0)
        updateDarkModeState()

        // With no fragment, the exit animation is marked as skipped so finish() goes straight to
        // the base finish.
        fragment?.let {
            fadeInBackground()
            animateCardInAndShow(it)
        } ?: finishWithoutAnimation()

        with(WindowInsetsUtil) { setupBottomSheetWindowInsets(R.id.container) }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Only YES and NO are handled; an undefined night value leaves darkModeActive and the
        // fragment as they are.
        when (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
            Configuration.UI_MODE_NIGHT_NO -> {
                if (darkModeActive) {
                    refreshBottomSheetContainer()
                }
                darkModeActive = false
            }

            Configuration.UI_MODE_NIGHT_YES -> {
                if (!darkModeActive) {
                    refreshBottomSheetContainer()
                }
                darkModeActive = true
            }
        }
    }

    protected fun refreshBottomSheetContainer() {
        // Reads the fragment getter again, so a newly built Fragment replaces the one in the
        // container.
        fragment?.let { replaceFragment(it) } ?: finishWithoutAnimation()
    }

    override fun finish() {
        val isActivityResumed = lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
        // Animates only while resumed; otherwise, or once skipExitAnimation is set, the base
        // finish runs with the system transition turned off.
        if (!skipExitAnimation && isActivityResumed) {
            // Captured before animateCardOut attaches its own animation, so the background fades
            // only when the card was idle; a card still sliding in gets neither animation here.
            val isCardIdle = cardView.animation == null
            animateCardOut()
            if (isCardIdle) {
                fadeOutBackground()
            }
        } else {
            super.finish()
            overridePendingTransition(0, 0)
        }
    }

    override fun onBackPressed() {
        if (isDismissAllowed) {
            super.onBackPressed()
        }
    }

    protected fun setHeaderView(view: View) {
        // Clearing first keeps at most one header child.
        headerContainer.removeAllViews()
        headerContainer.addView(view)
    }

    protected fun clearHeaderView() {
        headerContainer.removeAllViews()
    }

    fun setTopMarginWithDp(dp: Float) {
        topMarginGuideline?.run {
            // A negative percent lets the fixed begin offset take effect. Example: 24 dp at
            // density 2.0 gives 48 px.
            setGuidelinePercent(-1f)
            setGuidelineBegin((dp * resources.displayMetrics.density).toInt())
        }
    }

    private fun bindViews() {
        backgroundView = findViewById(R.id.bottomSheetBackground)
        headerContainer = findViewById(R.id.bottomSheetHeader)
        cardView = findViewById(R.id.bottomSheetCardView)
        // Background taps go through the overridden finish(), so the card slides out.
        backgroundView.setOnClickListener { view ->
            if (isDismissAllowed) {
                finish()
            }
        }
    }

    private fun replaceFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, fragment)
            .commit()
    }

    private fun inflateContent() {
        // The wrap-content layout skips the guideline lookup, so topMarginGuideline stays null
        // there and setTopMarginWithDp has no effect.
        if (intent.getBooleanExtra(KEY_WRAP_CONTENT, false)) {
            setContentView(R.layout.zenvitec_activity_zenvitec_bottom_sheet_wrap_content)
        } else {
            setContentView(R.layout.zenvitec_activity_zenvitec_bottom_sheet)
            topMarginGuideline = findViewById(R.id.topMargin)
        }
    }

    private fun updateDarkModeState() {
        darkModeActive =
            (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
    }

    private fun finishWithoutAnimation() {
        skipExitAnimation = true
        finish()
    }

    private fun fadeInBackground() {
        val anim = AnimationUtils.loadAnimation(this, R.anim.zenvitec_fade_in_short)
        backgroundView.startAnimation(anim)
    }

    private fun fadeOutBackground() {
        val anim = AnimationUtils.loadAnimation(this, R.anim.zenvitec_fade_out_short)
        backgroundView.startAnimation(anim)
    }

    private fun animateCardInAndShow(fragment: Fragment) {
        val anim = AnimationUtils.loadAnimation(this, R.anim.zenvitec_slide_in_from_bottom_to_top)
        anim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                // Committed as the slide-in starts, so the content rises with the card.
                replaceFragment(fragment)
            }

            override fun onAnimationEnd(animation: Animation) {
                // Leaves cardView.animation null, which finish() and animateCardOut read as the
                // card being idle.
                cardView.clearAnimation()
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        cardView.startAnimation(anim)
    }

    private fun animateCardOut() {
        // Does nothing while any card animation, in or out, is still attached.
        if (cardView.animation != null) {
            return
        }

        val anim = AnimationUtils.loadAnimation(this, R.anim.zenvitec_slide_out_from_top_to_bottom)
        anim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}

            override fun onAnimationEnd(animation: Animation) {
                cardView.clearAnimation()
                cardView.visibility = View.GONE
                skipExitAnimation = true
                finish() // skipExitAnimation is set, so this finishes without animating again
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        cardView.startAnimation(anim)
    }

    /**
     * Finishes this activity without the exit animation.
     */
    protected fun forceFinish() {
        // While the lifecycle has not left INITIALIZED, the base onCreate runs with no saved state
        // first. The base finish is then called directly, bypassing this class's finish() and its
        // animations.
        if (lifecycle.currentState == Lifecycle.State.INITIALIZED) {
            super.onCreate(null)
        }
        super.finish()
    }
}
