package com.zenvitec.buzzad.benefit.presentation

import android.content.Context
import java.io.Serializable

/**
 * Opens the landing page of an ad or an article.
 */
interface Launcher : Serializable {
    fun launch(context: Context, launchInfo: LaunchInfo)
}
