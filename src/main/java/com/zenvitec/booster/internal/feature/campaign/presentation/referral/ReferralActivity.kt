/*
 * Runs a two-step referral code screen in which the user first verifies a code and then authorizes
 * it. onCreate injects dependencies from the referral component and finishes at once if there is
 * none; otherwise it inflates the layout, builds the view model, subscribes to its view state and
 * then asks it to load the initial state. Each delivered state first hides the progress bar and is
 * then rendered: Idle enables only the verify button, Verified locks the input and enables the
 * complete button, Authorized opens the reward dialog, and Error shows a toast. Closing that
 * dialog finishes the activity. The typed code goes to the view model on each click, and page
 * visits and clicks are reported to the event tracker.
 */
package com.zenvitec.booster.internal.feature.campaign.presentation.referral

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.zenvitec.booster.R
import com.zenvitec.booster.databinding.BstActivityReferralBinding
import com.zenvitec.booster.external.BuzzBooster
import com.zenvitec.booster.external.BuzzBoosterActivityTag
import com.zenvitec.booster.external.Page
import com.zenvitec.booster.internal.feature.campaign.di.ReferralScope
import com.zenvitec.booster.internal.feature.campaign.presentation.details.CampaignRewardMessageDialog
import com.zenvitec.booster.internal.feature.campaign.presentation.referral.ReferralViewModel.ViewState
import com.zenvitec.booster.internal.feature.userevent.UserEventTracker
import com.zenvitec.booster.internal.feature.userevent.UserEventType
import com.zenvitec.booster.internal.feature.userevent.UserEventValueKey
import com.zenvitec.booster.internal.library.android.DestroyableAppCompatActivity
import com.zenvitec.booster.internal.library.ui.CustomToast
import com.zenvitec.booster.internal.library.util.distinctUntilChanged
import com.zenvitec.buzzresource.extensions.WindowInsetsUtil
import javax.inject.Inject

@ReferralScope
internal class ReferralActivity : DestroyableAppCompatActivity(),
    CampaignRewardMessageDialog.CampaignRewardMessageDialogListener {

    private lateinit var viewModel: ReferralViewModel
    private lateinit var binding: BstActivityReferralBinding
    /**
     * Created in setupViews, which runs before the view state is observed, so showRewardMessage
     * never reaches it uninitialised.
     */
    private lateinit var rewardMessageDialog: CampaignRewardMessageDialog

    /**
     * Set only by injectDependencies, and read when the view model is built in onCreate, so
     * injection has to happen first.
     */
    @Inject
    internal lateinit var viewModelFactory: ReferralViewModelFactory

    override val buzzBoosterActivityTag get() = BuzzBoosterActivityTag.REFERRAL

    override val buzzBoosterPage get() = Page.ReferralCode

    companion object {
        @JvmStatic
        fun makeStartActivityIntent(context: Context): Intent {
            return Intent(context, ReferralActivity::class.java)
        }

        @JvmStatic
        fun startActivity(context: Context) {
            context.startActivity(makeStartActivityIntent(context))
        }
    }

    /**
     * Once the reward dialog leaves the window the screen closes, so after authorization the user
     * never returns to the form.
     */
    override fun onCampaignRewardMessageDialogDetachedFromWindow() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without the component the factory stays uninitialised and reading it would throw, so the
        // activity closes before inflating anything.
        if (!injectDependencies()) {
            finish()
            return
        }

        binding = BstActivityReferralBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Keyed to this activity, the provider hands back the same view model instance across
        // configuration changes.
        viewModel = ViewModelProvider(this, viewModelFactory)[ReferralViewModel::class.java]
        setupViews()
        // The observer is registered before the initial load is requested.
        observeViewState()
        viewModel.loadInitialState()
        UserEventTracker.track(
            UserEventType.PAGE_VISIT,
            mapOf(UserEventValueKey.PAGE_NAME to "referral")
        )
        UserEventTracker.trackPageSessionStart(Page.ReferralCode)

        with(WindowInsetsUtil) { setupWindowInsets() }
    }


    /**
     * Injects this activity's dependencies from the referral component, if one exists.
     *
     * @return :Boolean If the component is available or not.
     */
    private fun injectDependencies(): Boolean {
        BuzzBooster.referralComponent?.inject(this)
        // Reads the component a second time, so the result reports whether it is non-null at that
        // moment.
        return BuzzBooster.referralComponent != null
    }


    private fun observeViewState() {
        // Only a state that differs from the previous one reaches render. Loading hides the
        // progress bar and then shows it again in the same pass.
        viewModel.viewState.distinctUntilChanged().observe(this) { viewState ->
            hideLoading()
            render(viewState)
        }
    }

    private fun hideKeyboard(context: Context) {
        val imm = context.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.root.windowToken, 0)
    }

    private fun render(viewState: ViewState) {
        when (viewState) {
            is ViewState.Idle -> {
                renderIdle(viewState)
            }

            is ViewState.Verified -> {
                renderVerified(viewState)
            }

            is ViewState.Authorized -> {
                showRewardMessage(viewState)
            }

            is ViewState.Loading -> {
                showLoading()
            }

            is ViewState.Error -> {
                showError(viewState)
            }
        }
    }

    /**
     * The verify button is styled with the brand colour and active, while the complete button gets
     * muted colours and no listener, so tapping it does nothing.
     */
    private fun renderIdle(viewState: ViewState.Idle) {
        val primaryColor = viewState.brandColorTheme.getPrimaryColor(this)
        val overlayColor = ContextCompat.getColor(this, R.color.bst_text_overlay)
        val moderateColor = ContextCompat.getColor(this, R.color.bst_background_moderate)
        val supportiveColor = ContextCompat.getColor(this, R.color.bst_text_supportive)

        with(binding) {
            verificationButton.setTextColor(overlayColor)
            verificationButton.setBackgroundColor(primaryColor)
            verificationButton.setText(R.string.bst_referral_verify)
            verificationButton.setOnClickListener { onVerifyClick(it) }

            completeButton.setTextColor(supportiveColor)
            completeButton.setBackgroundColor(moderateColor)
            completeButton.setOnClickListener(null)

            // Restores normal text input, undoing the TYPE_NULL set once a code is verified.
            referralCodeEditText.inputType = InputType.TYPE_CLASS_TEXT
        }
    }

    private fun renderVerified(viewState: ViewState.Verified) {
        val primaryColor = viewState.brandColorTheme.getPrimaryColor(this)
        val secondaryVariantColor = viewState.brandColorTheme.getSecondaryVariantColor(this)
        val overlayColor = ContextCompat.getColor(this, R.color.bst_text_overlay)

        with(binding) {
            verificationButton.setTextColor(primaryColor)
            verificationButton.setBackgroundColor(secondaryVariantColor)
            verificationButton.setText(R.string.bst_referral_verify_success)
            // Removing the listener means a verified code cannot be verified a second time.
            verificationButton.setOnClickListener(null)

            completeButton.setTextColor(overlayColor)
            completeButton.setBackgroundColor(primaryColor)
            completeButton.isClickable = true
            completeButton.setOnClickListener { onAuthorizeClick(it) }

            // TYPE_NULL blocks keyboard editing, so the code that is authorized is the same one
            // that was verified.
            referralCodeEditText.inputType = InputType.TYPE_NULL
        }
        UserEventTracker.track(UserEventType.REFERRAL_CODE_CONFIRMED)
    }

    private fun onAuthorizeClick(view: View) {
        val code = binding.referralCodeEditText.text.toString()

        // Blocks further taps while the request is pending. showError re-enables the button, and
        // renderVerified does too if that state comes again.
        binding.completeButton.isClickable = false
        viewModel.authorize(code)
        UserEventTracker.track(UserEventType.REFERRAL_CODE_AUTHORIZE_BUTTON_CLICK)
    }

    private fun showLoading() {
        binding.progressBar.visibility = View.VISIBLE
    }

    private fun showRewardMessage(viewState: ViewState.Authorized) {
        rewardMessageDialog.showWithContent(
            viewState.campaignRewardMessage,
            viewState.brandColorTheme.getPrimaryColor(this)
        )
        UserEventTracker.track(UserEventType.REFERRAL_CODE_AUTHORIZED)
    }

    private fun showError(viewState: ViewState.Error) {
        val customToast = CustomToast(binding.root)
        // If both a text message and a string resource are set, two toasts are shown. If neither
        // is set, nothing is shown.
        viewState.message?.let {
            customToast.show(it)
        }
        viewState.messageStringRes?.let {
            customToast.show(it)
        }
        // Lets the user retry after a failed authorization. In the Idle state the button has no
        // listener, so this has no effect there.
        binding.completeButton.isClickable = true
    }

    private fun hideLoading() {
        binding.progressBar.visibility = View.GONE
    }

    private fun setupViews() {
        with(binding) {
            toolbar.setTitle(R.string.bst_referral_title)
            toolbar.setIconOnClickListener {
                finish()
            }

            guideMessageTextView.setText(R.string.bst_referral_code_guide_message)
            referralCodeEditText.setHint(R.string.bst_referral_input_code_text)
        }

        rewardMessageDialog = CampaignRewardMessageDialog(this)
        rewardMessageDialog.listener = this
    }

    private fun onVerifyClick(view: View) {
        // The code is sent exactly as typed, with no trimming, and an empty field is still passed
        // on.
        val code = binding.referralCodeEditText.text.toString()

        viewModel.verify(code)
        // Hides the keyboard using the root view's window token.
        hideKeyboard(this)
        UserEventTracker.track(UserEventType.REFERRAL_CODE_CONFIRM_BUTTON_CLICK)
    }
}
