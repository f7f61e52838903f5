package com.zenvitec.buzzad.benefit.presentation.extauth

import android.content.Context
import androidx.lifecycle.Lifecycle

/**
 * Builds a screen's ExtauthProviderManager, tied to that screen's lifecycle (null: none for it).
 */
fun interface ExtauthProviderManagerFactory {
    fun getProviderManager(context: Context, lifecycle: Lifecycle): ExtauthProviderManager?
}
