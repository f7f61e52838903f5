/*
 * Shows a WebComponent's URL in a WebView sized from the component's width and height strings.
 * init enables JavaScript and DOM storage, uses a wide viewport with overview mode, turns off
 * caching and allows mixed content in compatibility mode. renderView checks the component type,
 * converts the sizes into the layout params and then loads the URL.
 */
package com.zenvitec.booster.internal.feature.component

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.zenvitec.booster.internal.feature.campaign.domain.model.BrandColorTheme
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignComponent
import com.zenvitec.booster.internal.feature.campaign.domain.model.WebComponent
import com.zenvitec.booster.internal.library.ui.toPxInt

internal class WebComponentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : WebView(
    context, attrs, defStyleAttr
), ComponentView {

    init {
        webChromeClient = WebChromeClient()

        webViewClient = WebViewClient()

        with(settings) {
            loadWithOverviewMode = true
            useWideViewPort = true
            setJavaScriptEnabled(true)
            // With LOAD_NO_CACHE, each load fetches from the network rather than reusing cached
            // copies.
            cacheMode = WebSettings.LOAD_NO_CACHE
            setDomStorageEnabled(true)
            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }
    }

    override fun renderView(
        component: CampaignComponent,
        layoutParams: ViewGroup.LayoutParams?,
        brandColorTheme: BrandColorTheme,
        actionListener: ComponentView.ActionListener?,
    ) {
        // Any other component type throws, so callers must pair this view with WebComponent.
        if (component !is WebComponent) throw Exception("WebComponentView needs WebComponent")

        // The passed params object itself is changed, so any caller holding it also sees the new
        // sizes.
        layoutParams?.apply {
            // Only the exact string "100%" means match parent. Any other value must parse as a
            // whole number of dp; for example, "300" becomes 300 dp in pixels, while text such as
            // "50%" makes toInt throw.
            width = if (component.width == "100%") ViewGroup.LayoutParams.MATCH_PARENT
            else component.width.toInt().toPxInt(context)
            height = if (component.height == "100%") ViewGroup.LayoutParams.MATCH_PARENT
            else component.height.toInt().toPxInt(context)
        }
        // If no layout params were given, the current ones are kept and the sizes above are never applied.
        if (layoutParams != null) this.layoutParams = layoutParams
        loadUrl(component.url)
    }
}
