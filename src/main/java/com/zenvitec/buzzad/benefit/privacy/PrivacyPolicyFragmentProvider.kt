package com.zenvitec.buzzad.benefit.privacy

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.zenvitec.buzzresource.components.bottomsheet.ZenvitecBottomSheetFragmentProvider

/**
 * Puts the consent screen into the SDK's bottom sheet.
 */
class PrivacyPolicyFragmentProvider : ZenvitecBottomSheetFragmentProvider {
    override fun getFragment(context: Context, extras: Bundle?): Fragment = PrivacyPolicyFragment()
}
