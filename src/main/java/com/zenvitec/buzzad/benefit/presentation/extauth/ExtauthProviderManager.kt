package com.zenvitec.buzzad.benefit.presentation.extauth

import android.view.View
import com.zenvitec.buzzad.benefit.core.models.Ad

/**
 * Shows the outside provider's point-history message for an ad the user took part in.
 */
interface ExtauthProviderManager {
    fun requestPointHistoryMessage(anchorView: View, ad: Ad)
}
