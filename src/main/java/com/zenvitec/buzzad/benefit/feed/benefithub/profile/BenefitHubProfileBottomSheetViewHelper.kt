/*
 * Wires the profile sheet's buttons and shows or hides the sheet with the shared pop-up helper's
 * animations. Close, back and a valid submit each hide the keyboard and start hiding the sheet
 * before they report to the view model.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub.profile

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import com.zenvitec.buzzad.benefit.core.models.UserProfile
import com.zenvitec.buzzad.benefit.feed.benefithub.BenefitHubFragmentViewModel
import com.zenvitec.buzzad.benefit.feed.benefithub.bottomsheet.BenefitHubPopUpViewHelper
import com.zenvitec.buzzad.benefit.presentation.feed.R
import com.zenvitec.buzzad.benefit.presentation.feed.databinding.ZenvitecFeedFragmentBenefitHubBinding
import com.zenvitec.buzzad.benefit.presentation.feed.databinding.ZenvitecFeedFragmentBenefitHubProfileBottomSheetDialogBinding
import java.util.Calendar

/**
 * The sheet that asks for birth year and gender (opened from the profile banner). Close and back
 * tell the view model the sheet was dismissed; submit passes a valid year and a chosen gender on,
 * anything else shows a toast and keeps the sheet.
 */
internal class BenefitHubProfileBottomSheetViewHelper(
    private val activity: Activity,
    private val viewModel: BenefitHubFragmentViewModel,
    private val fragmentBinding: ZenvitecFeedFragmentBenefitHubBinding,
    private val sheetBinding: ZenvitecFeedFragmentBenefitHubProfileBottomSheetDialogBinding,
) {
    /**
     * Listeners are bound once, when the helper is built.
     */
    init {
        sheetBinding.closeButton.setOnClickListener { close() }
        sheetBinding.submitButton.setOnClickListener { submit() }
    }

    fun showProfileBottomSheet() {
        BenefitHubPopUpViewHelper.showBottomSheetWithAnimation(fragmentBinding, sheetBinding.root)
    }

    /**
     * Back behaves exactly like the close button, including the dismiss report to the view model.
     */
    fun onBackPressed() {
        close()
    }

    private fun close() {
        hideKeyboard()
        BenefitHubPopUpViewHelper.hideBottomSheetWithAnimation(fragmentBinding)
        viewModel.onProfileBottomSheetCloseButtonClicked()
    }

    private fun submit() {
        // Surrounding spaces are trimmed, so " 1990 " reads as 1990. Blank or non-numeric input
        // gives null, which fails the check below.
        val birthYear = sheetBinding.birthYearInput.text.toString().trim().toIntOrNull()
        // Read on every submit, so the upper bound follows the device's clock and time zone.
        val currentYear = Calendar.getInstance().get(Calendar.YEAR)
        // With no button checked, or any other id, gender stays null.
        val gender = when (sheetBinding.genderGroup.checkedRadioButtonId) {
            sheetBinding.genderMale.id -> UserProfile.Gender.MALE
            sheetBinding.genderFemale.id -> UserProfile.Gender.FEMALE
            else -> null
        }
        // Years from 1900 to the current year Y are accepted, both ends included; 1899 and Y+1
        // fail. On failure the sheet stays open and keeps the input.
        if (birthYear == null || birthYear < MIN_BIRTH_YEAR || birthYear > currentYear || gender == null) {
            Toast.makeText(activity, R.string.zenvitec_feed_profile_bottom_sheet_invalid, Toast.LENGTH_SHORT).show()
            return
        }
        hideKeyboard()
        BenefitHubPopUpViewHelper.hideBottomSheetWithAnimation(fragmentBinding)
        viewModel.onProfileBottomSheetSubmitButtonClicked(birthYear, gender)
    }

    private fun hideKeyboard() {
        // If the service is null, hiding the keyboard is simply skipped.
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.hideSoftInputFromWindow(sheetBinding.birthYearInput.windowToken, 0)
    }

    private companion object {
        const val MIN_BIRTH_YEAR = 1900
    }
}
