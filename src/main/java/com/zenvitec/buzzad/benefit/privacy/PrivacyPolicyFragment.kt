/*
 * Runs a privacy-policy consent screen where the user ticks a checkbox, grants or exits, or opens
 * the policy page in a browser. Clicks, the back button and a screen-off broadcast all become
 * Intents sent to a view model that is shared with the activity. The fragment then renders each
 * ViewState that the model emits: it recolours the checkbox, finishes the activity, opens the
 * browser or flashes a warning. The binding exists only from onCreateView to onDestroyView, so
 * delayed animation callbacks re-read _binding and stop when it is null. The screen-off receiver
 * is registered in onViewCreated and unregistered in onDestroyView, and the back callback lives
 * from onAttach to onDetach.
 */
package com.zenvitec.buzzad.benefit.privacy

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Paint
import android.graphics.PorterDuff
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.base.R
import com.zenvitec.buzzad.benefit.base.databinding.BuzzBaseViewPrivacyPolicyFragmentBinding
import com.zenvitec.buzzad.browser.BuzzAdBrowser

class PrivacyPolicyFragment : Fragment() {
    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var _binding: BuzzBaseViewPrivacyPolicyFragmentBinding? = null
    private lateinit var onBackPressedCallback: OnBackPressedCallback
    /**
     * Resolved as the fragment is constructed, so BuzzAdBenefitBase must already be set up by
     * then.
     */
    private val privacyPolicyManager = BuzzAdBenefitBase.getInstance().benefitBaseComponent.privacyPolicyManager()
    /**
     * Lazy because requireActivity throws before attach. Scoping the model to the activity lets
     * its state outlive a recreated fragment view. The first access comes from onCreate or from a
     * back press.
     */
    private val viewModelLazy =
        lazy {
            ViewModelProvider(
                requireActivity(),
                object : ViewModelProvider.Factory {
                    // Ignores modelClass and always builds PrivacyPolicyFragmentViewModel, which
                    // matches the single class that is requested below.
                    override fun <T : ViewModel> create(modelClass: Class<T>): T {
                        @Suppress("UNCHECKED_CAST")
                        return PrivacyPolicyFragmentViewModel(privacyPolicyManager) as T
                    }
                },
            )[PrivacyPolicyFragmentViewModel::class.java]
        }
    /**
     * Throws NullPointerException if read outside the view lifecycle.
     */
    private val binding get() = _binding!!
    /**
     * Calls requireContext on every read, so it is valid only while the fragment is attached.
     */
    private val errorColor get() = ContextCompat.getColor(requireContext(), R.color.buzz_base_privacy_policy_checkbox_error_color)
    private val linkTextColor get() = ContextCompat.getColor(requireContext(), R.color.buzz_base_privacy_policy_link_text_color)
    private val viewModel get() = viewModelLazy.value

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Enabled from the start, so the default back behaviour never runs. Pressing back only
        // sends RevokePolicyConsent, and any finish comes from the state the model emits in reply.
        onBackPressedCallback =
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    viewModel.setIntent(PrivacyPolicyFragmentViewModel.Intent.RevokePolicyConsent)
                }
            }
        requireActivity().onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.onCreated()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = BuzzBaseViewPrivacyPolicyFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Mirrors the registration in onViewCreated, so each view instance holds at most one
        // registration.
        unregisterScreenOffReceiver()
        _binding = null
    }

    override fun onDetach() {
        super.onDetach()
        // The callback is added with this fragment as lifecycle owner, and this removes it
        // explicitly once the fragment is detached.
        onBackPressedCallback.remove()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        observeViewState()
        setupClickListeners()
        registerScreenOffReceiver()
    }

    private fun animateImageColor(
        imageView: ImageView,
        colorFrom: Int,
        colorTo: Int,
        duration: Long,
        onAnimationEnded: () -> Unit,
    ) {
        // ArgbEvaluator blends each channel on its own. Plain int interpolation between two packed
        // ARGB values would pass through unrelated colours.
        val colorAnimator = ValueAnimator()
        colorAnimator.setIntValues(colorFrom, colorTo)
        colorAnimator.setEvaluator(ArgbEvaluator())
        colorAnimator.addUpdateListener {
            val colorInt = it.animatedValue as Int
            // The single-argument setColorFilter uses SRC_ATOP, unlike the SRC_IN mode that
            // applyCheckboxColor uses.
            imageView.setColorFilter(colorInt)
        }
        colorAnimator.duration = duration
        colorAnimator.addListener(
            object : AnimatorListenerAdapter() {
                // onAnimationEnd also fires when the animator is cancelled, so the follow-up still
                // runs then.
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    onAnimationEnded()
                }
            },
        )

        colorAnimator.start()
    }

    // Flashes the consent controls in the error color, then restores the link color.
    private fun animateNoticeColors() {
        // Colours are read once here because the getters call requireContext, and the delayed
        // lambdas below may run after the fragment has detached. Each control goes to the error
        // colour over 100 ms, holds for 280 ms, then returns over 100 ms, so the flash lasts about
        // 480 ms, with all three controls in parallel.
        val linkColor = linkTextColor
        val noticeColor = errorColor

        animateTextColor(
            binding.privacyPolicyLinkTextView,
            linkColor,
            noticeColor,
            100,
        ) {
            Handler(Looper.getMainLooper()).postDelayed(
                {
                    // The view may be destroyed during the 280 ms delay, and this early return
                    // keeps binding from throwing.
                    val b = _binding ?: return@postDelayed
                    animateTextColor(b.privacyPolicyLinkTextView, noticeColor, linkColor, 100)
                },
                280,
            )
        }

        animateTextColor(
            binding.privacyPolicyRequiredTextView,
            linkColor,
            noticeColor,
            100,
        ) {
            Handler(Looper.getMainLooper()).postDelayed(
                {
                    val b = _binding ?: return@postDelayed
                    animateTextColor(b.privacyPolicyRequiredTextView, noticeColor, linkColor, 100)
                },
                280,
            )
        }

        animateImageColor(binding.privacyPolicyCheckImageView, linkColor, noticeColor, 100) {
            Handler(Looper.getMainLooper()).postDelayed(
                {
                    val b = _binding ?: return@postDelayed
                    animateImageColor(b.privacyPolicyCheckImageView, noticeColor, linkColor, 100) {
                        // Reapplies the final colour with SRC_IN, the mode that applyCheckboxColor
                        // uses, in place of the SRC_ATOP left by the animator.
                        _binding?.privacyPolicyCheckImageView?.setColorFilter(linkColor, PorterDuff.Mode.SRC_IN)
                    }
                },
                280,
            )
        }
    }

    private fun animateTextColor(
        textView: TextView,
        colorFrom: Int,
        colorTo: Int,
        duration: Long,
        onAnimationEnded: () -> Unit = {},
    ) {
        // The "textColor" property makes ObjectAnimator call setTextColor(int) on each frame.
        // ofInt needs the ArgbEvaluator set below for correct colour steps.
        val objectAnimator =
            ObjectAnimator.ofInt(
                textView,
                "textColor",
                colorFrom,
                colorTo,
            )

        objectAnimator.interpolator = LinearInterpolator()
        objectAnimator.duration = duration
        objectAnimator.setEvaluator(ArgbEvaluator())
        objectAnimator.addListener(
            object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    onAnimationEnded()
                }
            },
        )
        objectAnimator.start()
    }

    /**
     * Resolves a single colour resource and applies it to the icon and to both labels.
     */
    private fun applyCheckboxColor(colorRes: Int) {
        binding.privacyPolicyCheckImageView.setColorFilter(ContextCompat.getColor(requireContext(), colorRes), PorterDuff.Mode.SRC_IN)
        binding.privacyPolicyRequiredTextView.setTextColor(ContextCompat.getColor(requireContext(), colorRes))
        binding.privacyPolicyLinkTextView.setTextColor(ContextCompat.getColor(requireContext(), colorRes))
    }

    private fun finishActivity() {
        activity?.finish()
    }

    private fun observeViewState() {
        // Observed with viewLifecycleOwner, so updates stop once the view is destroyed.
        viewModel.state.observe(viewLifecycleOwner) {
            when (it) {
                is PrivacyPolicyFragmentViewModel.ViewState.ToggleCheckbox -> updateCheckboxColor(it.checked)
                is PrivacyPolicyFragmentViewModel.ViewState.DestroyView -> finishActivity()
                is PrivacyPolicyFragmentViewModel.ViewState.OpenPrivacyPolicyWebView -> openPrivacyPolicyWebView()
                is PrivacyPolicyFragmentViewModel.ViewState.NoticeNeedToCheckBoxChecked -> animateNoticeColors()
                // The LiveData value can be null, and nothing is rendered then.
                null -> Unit
            }
        }
    }

    private fun openPrivacyPolicyWebView() {
        val privacyPolicyUrl =
            requireContext().getString(
                R.string.buzz_base_privacy_policy_bottom_sheet_url,
            )
        BuzzAdBrowser.getInstance(requireContext()).open(privacyPolicyUrl)
    }

    private fun registerScreenOffReceiver() {
        // Registered on the activity rather than the fragment. It is skipped when the fragment has
        // no activity.
        activity?.registerReceiver(
            screenOffReceiver,
            IntentFilter(Intent.ACTION_SCREEN_OFF),
        )
    }

    /**
     * A property initialiser, so it is set up during construction, before any lifecycle callback
     * can register it.
     */
    private val screenOffReceiver: BroadcastReceiver =
        object : BroadcastReceiver() {
            override fun onReceive(
                context: Context?,
                intent: Intent?,
            ) {
                // Revokes consent and finishes at once, without waiting for a DestroyView state.
                viewModel.setIntent(PrivacyPolicyFragmentViewModel.Intent.RevokePolicyConsent)
                finishActivity()
            }
        }

    private fun setupClickListeners() {
        // The label and the icon send the same toggle, and the colour change arrives later through
        // the ToggleCheckbox state.
        binding.privacyPolicyRequiredTextView.setOnClickListener {
            viewModel.setIntent(PrivacyPolicyFragmentViewModel.Intent.ToggleCheckBox)
        }

        binding.privacyPolicyCheckImageView.setOnClickListener {
            viewModel.setIntent(PrivacyPolicyFragmentViewModel.Intent.ToggleCheckBox)
        }

        binding.privacyPolicyGrantButton.setOnClickListener {
            viewModel.setIntent(PrivacyPolicyFragmentViewModel.Intent.GrantPolicyConsent)

            // Reads the flag right after sending the grant. Only an explicit false triggers the
            // flash, so a null value shows nothing.
            if (viewModel.isCheckedPrivacyPolicyGrant.value == false) {
                animateNoticeColors()
            }
        }

        binding.privacyPolicyExitButton.setOnClickListener {
            viewModel.setIntent(PrivacyPolicyFragmentViewModel.Intent.RevokePolicyConsent)
        }

        binding.privacyPolicyLinkTextView.setOnClickListener {
            viewModel.setIntent(PrivacyPolicyFragmentViewModel.Intent.OpenPrivacyPolicyWebView)
        }

        binding.privacyPolicyLinkTextView.toUnderlinedText()
    }

    private fun TextView.toUnderlinedText() {
        // OR-ing adds the underline flag and keeps any flags already set.
        paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
    }

    private fun unregisterScreenOffReceiver() {
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, so this depends on the earlier registration on the same activity.
        activity?.unregisterReceiver(screenOffReceiver)
    }

    private fun updateCheckboxColor(checked: Boolean) {
        applyCheckboxColor(
            if (checked) {
                R.color.buzz_base_privacy_policy_checkbox_enable_color
            } else {
                R.color.buzz_base_privacy_policy_checkbox_disable_color
            },
        )
    }

    companion object {
    }
}
