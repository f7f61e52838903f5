/*
 * Shows a stack of WebView tabs inside a fragment and connects each page to native actions.
 * onCreate reads the config and entry point from the arguments and registers back handling.
 * onCreateView then shows either a full-screen error modal (no network, or a family-policy
 * restriction) or the first tab, and sets up the bottom banner. Pages send requests to
 * postMessage, which runs the matching action and sends the serialized ActionResult back to the
 * topmost tab. webViewTabs is the shared state that back presses, tab actions and responses all
 * act on. Activity-based actions suspend on one continuation slot until the result launcher
 * resumes it.
 */
package com.zenvitec.buzzbenefit.benefithub

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.URLUtil
import android.webkit.WebView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.base.R
import com.zenvitec.buzzad.benefit.base.databinding.ZenvitecFeedBenefithubFragmentBinding
import com.zenvitec.buzzad.benefit.core.VersionContext
import com.zenvitec.buzzad.benefit.feed.di.FeedComponentProvider
import com.zenvitec.buzzad.benefit.feed.interstitial.ZenrovelInterstitialActivity
import com.zenvitec.buzzad.benefit.feed.model.WebAction
import com.zenvitec.buzzad.benefit.feed.optinpop.OptInPopUseCase
import com.zenvitec.buzzad.benefit.feed.web.ActionPayloadParser
import com.zenvitec.buzzad.benefit.feed.web.ActionResult
import com.zenvitec.buzzad.benefit.feed.web.BuzzBenefitHubWebChromeClient
import com.zenvitec.buzzad.benefit.feed.web.BuzzBenefitHubWebViewClient
import com.zenvitec.buzzad.benefit.feed.web.NativeResponse
import com.zenvitec.buzzad.benefit.feed.web.PointHubUrlCreator
import com.zenvitec.buzzad.benefit.feed.web.WebViewError
import com.zenvitec.buzzad.benefit.policy.IsRestrictedByFamiliesPolicyUseCase
import com.zenvitec.buzzad.benefit.presentation.navigation.EntryPoint
import com.zenvitec.buzzad.benefit.utils.DeviceUtils
import com.zenvitec.buzzbenefit.benefithub.internal.BuzzBenefitHubActivity
import com.zenvitec.buzzresource.BuzzBenefitColorTheme
import com.zenvitec.buzzresource.R as ThemeR
import com.zenvitec.buzzsdkmediator.buzzbanner.BuzzBannerWrapper
import com.zenvitec.config.RemoteConfigs
import com.zenvitec.dagger.base.Injection
import com.zenvitec.lib.BuzzLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * A Fragment class that hosts the BenefitHub WebView content.
 *
 * It handles WebView configuration, tab management, and view lifecycle.
 */
class BuzzBenefitHubFragment : Fragment() {
    /**
     * Used together with appId as a suffix on every tab's user agent string in openNewTab. appId
     * is lazy, so the SDK instance is only read when the first tab is built.
     */
    private val sdkVersion = VersionContext.VERSION_CODE
    private val appId: String by lazy { BuzzAdBenefitBase.getInstance().core.appId }
    /**
     * Open tabs in the order they were opened. The last element is the visible tab: it handles
     * back presses and receives JavaScript responses. Earlier tabs stay in the container
     * underneath it, paused. Tabs are added in openNewTab, removed in closeCurrentTab, and all
     * destroyed in onDestroyView.
     */
    private val webViewTabs = mutableListOf<WebView>()
    /**
     * Set by feedComponent.inject in injectDependencies during onCreate. Reading it before then
     * throws UninitializedPropertyAccessException.
     */
    internal lateinit var optInPopUseCase: OptInPopUseCase
    /**
     * Holds the coroutine suspended in launchActivityForResult. A non-null value means an activity
     * launch is waiting for its result. onActivityResultReceived resumes it and clears it.
     */
    private var activityResultContinuation: Continuation<ActivityResult>? = null
    private val remoteConfigs: RemoteConfigs by lazy {
        BuzzAdBenefitBase.getInstance().remoteConfigs
    }

    /**
     * Non-null from the start of onCreateView until the end of onDestroyView. Callbacks that can
     * outlive the view test it for null instead of using requireBinding.
     */
    private var binding: ZenvitecFeedBenefithubFragmentBinding? = null
    /**
     * Enabled from construction. Each back press goes to closeCurrentTab(false), which steps back
     * in history or closes a tab. It is disabled just before a press is forwarded to the
     * dispatcher, so the host's own handling runs instead of this callback again.
     */
    private val onBackPressedCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (binding == null) {
                    // Don't handle back press if view is destroyed
                    return
                }
                closeCurrentTab(false)
            }
        }

    /**
     * Throws NullPointerException once the view is destroyed, so only use it on paths that run
     * while the view exists.
     */
    private val requireBinding get() = binding!!

    private lateinit var entryPoint: EntryPoint
    private lateinit var benefitHubConfig: BuzzBenefitHubConfig

    /**
     * Throws IllegalStateException when no provider is registered under that key. onCreate calls
     * this only after its isInitialized check has passed.
     */
    private fun injectDependencies() {
        val componentProvider = Injection.providerMap["BuzzAdBenefit"] as FeedComponentProvider?
        if (componentProvider == null) {
            throw IllegalStateException("BuzzAdBenefit must be initialized first")
        } else {
            val feedComponent = componentProvider.feedComponent
            feedComponent.inject(this)
        }
    }

    /**
     * Registered as a field initializer, so registration happens at construction. The Activity
     * Result API requires fragments to register before they are created.
     */
    private val activityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            ::onActivityResultReceived,
        )

    companion object {
        private const val TAG = "BuzzBenefitHubFragment"

        /**
         * Argument key for benefit hub configuration.
         * Expected type: [BuzzBenefitHubConfig]
         */
        const val EXTRA_BENEFITHUB_CONFIG = "extraBenefitHubConfig"

        /**
         * Argument key for entry point information.
         * Expected type: [EntryPoint]
         */
        const val EXTRA_ENTRY_POINT = "entryPoint"

        /**
         * Creates a new instance
         * @param benefitHubConfig the configuration, default is BuzzBenefitHubConfig.Builder().build()
         * @return the new instance, or null if creation failed.
         */
        fun newInstance(benefitHubConfig: BuzzBenefitHubConfig = BuzzBenefitHubConfig.Builder().build()) =
            newInstance(
                benefitHubConfig,
                EntryPoint(EntryPoint.Type.CUSTOM_FRAGMENT),
            )

        /**
         * Creates a new instance of BuzzBenefitHubFragment with the specified configuration and entry point.
         *
         * @param benefitHubConfig the configuration for the benefit hub
         * @param entryPoint the entry point information
         * @return the new instance, or null if creation failed
         */
        fun newInstance(
            benefitHubConfig: BuzzBenefitHubConfig,
            entryPoint: EntryPoint,
        ): BuzzBenefitHubFragment? {
            // Callers must handle a null return. The config and entry point are stored as
            // Parcelables and read back in onCreate.
            if (!BuzzAdBenefitBase.isInitialized()) {
                Log.e(TAG, "BuzzAdBenefit is not initialized.")
                return null
            }

            try {
                return BuzzBenefitHubFragment().apply {
                    arguments =
                        Bundle().apply {
                            putParcelable(EXTRA_BENEFITHUB_CONFIG, benefitHubConfig)
                            putParcelable(EXTRA_ENTRY_POINT, entryPoint)
                        }
                }
            } catch (e: Exception) {
                Log.e(TAG, "Failed to create BuzzBenefitHubFragment", e)
                return null
            }
        }
    }

    /**
     * Returns the use case's own verdict when families-policy mode is on. Otherwise only a known,
     * non-zero birth year is checked with isChild. A null birth year or 0 both give false.
     */
    private fun isRestrictedByFamilyPolicy(): Boolean {
        val buzzAdBenefit = BuzzAdBenefitBase.getInstance()
        val config = buzzAdBenefit.config
        val userProfile = buzzAdBenefit.core.getUserProfile()
        val useCase =
            IsRestrictedByFamiliesPolicyUseCase(
                config,
                userProfile,
            )
        return if (useCase.isFamiliesPolicyModeEnabled()) {
            useCase.invoke()
        } else {
            userProfile.birthYear?.let { it != 0 && useCase.isChild(it) } ?: false
        }
    }

    /**
     * Resolves colors from the themed context and paints the host window's status bar, the root
     * and every part of the error modal. It runs from onViewCreated and again on each
     * configuration change, so a light/dark switch takes effect without recreating the view.
     */
    private fun applyColorTheme() {
        val themedFragmentContext = BuzzBenefitColorTheme.getThemedContext(requireContext())
        val insetsController =
            WindowInsetsControllerCompat(
                requireActivity().window,
                requireActivity().window.decorView,
            )
        // Dark status bar icons are used when the theme is light, and light icons otherwise.
        insetsController.isAppearanceLightStatusBars = BuzzBenefitColorTheme.isLightMode(requireContext())
        requireActivity().window.statusBarColor =
            ContextCompat.getColor(
                themedFragmentContext,
                ThemeR.color.zenvitec_color_theme_background,
            )
        requireBinding.root.setBackgroundColor(
            ContextCompat.getColor(
                themedFragmentContext,
                ThemeR.color.zenvitec_color_theme_background,
            ),
        )
        requireBinding.fullScreenErrorModalLayout.setBackgroundColor(
            ContextCompat.getColor(
                themedFragmentContext,
                ThemeR.color.zenvitec_dimmer_default,
            ),
        )
        ContextCompat
            .getDrawable(
                themedFragmentContext,
                ThemeR.drawable.zenvitec_v6_modal_background,
            )?.let {
                requireBinding.fullScreenErrorModalLayoutContent.background = it
            }
        requireBinding.fullScreenErrorModalTitle.setTextColor(
            ContextCompat.getColor(
                themedFragmentContext,
                ThemeR.color.zenvitec_color_theme_base_content,
            ),
        )
        requireBinding.fullScreenErrorModalDescription.setTextColor(
            ContextCompat.getColor(
                themedFragmentContext,
                ThemeR.color.zenvitec_color_theme_base_content_700,
            ),
        )
        val buttonBackground = BuzzBenefitColorTheme.getButtonBackground(themedFragmentContext)
        requireBinding.fullScreenErrorModalButton.background = buttonBackground
        // Only the default color of the state list is applied, so any per-state text colors are
        // not used.
        ContextCompat
            .getColorStateList(
                themedFragmentContext,
                ThemeR.color.zenvitec_components_button_type_emphasis_content,
            )?.defaultColor
            ?.let {
                requireBinding.fullScreenErrorModalButton.setTextColor(it)
            }
    }

    /**
     * Treated as a self-close. With several tabs the top tab is removed. With one tab, or none
     * (for example after the network or policy error, when no tab was opened), the press is
     * forwarded to the host.
     */
    private fun onFullScreenErrorButtonClick(view: View) {
        closeCurrentTab(true)
    }

    /**
     * Resumes the waiting caller and then frees the slot for the next launch. If no caller is
     * waiting, the result is dropped.
     */
    private fun onActivityResultReceived(activityResult: ActivityResult) {
        activityResultContinuation?.resume(activityResult)
        activityResultContinuation = null
    }

    /**
     * Re-applies colors when the host handles the configuration change without being recreated.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        applyColorTheme()
    }

    /**
     * If the SDK is not initialized, it logs, finishes the host only when it is
     * BuzzBenefitHubActivity, and returns. In that case the lateinit fields stay unset and the
     * back callback is not registered; onCreateView then returns the plain error layout before it
     * uses them.
     */
    @SuppressLint("NewApi")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!BuzzAdBenefitBase.isInitialized()) {
            BuzzLog.e(TAG, "BuzzAdBenefitBase is not initialized.")
            val activity = activity
            if (activity != null && activity is BuzzBenefitHubActivity) {
                BuzzLog.e(TAG, "Finishing BuzzBenefitHubActivity activity.")
                activity.finish()
            }
            return
        }
        injectDependencies()
        // The typed getParcelable is used from API 33 and the untyped one below it. A missing
        // config falls back to a default-built one.
        val benefitHubConfig: BuzzBenefitHubConfig? =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments?.getParcelable(EXTRA_BENEFITHUB_CONFIG, BuzzBenefitHubConfig::class.java)
            } else {
                arguments?.getParcelable(EXTRA_BENEFITHUB_CONFIG)
            }
        if (benefitHubConfig != null) {
            this.benefitHubConfig = benefitHubConfig
        } else {
            this.benefitHubConfig = BuzzBenefitHubConfig.Builder().build()
        }

        // A missing entry point becomes UNKNOWN, which selects the feed banner placement in
        // updateBuzzBanner.
        entryPoint =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments?.getParcelable(EXTRA_ENTRY_POINT, EntryPoint::class.java)
            } else {
                @Suppress("DEPRECATION")
                arguments?.getParcelable(EXTRA_ENTRY_POINT)
            } ?: EntryPoint(EntryPoint.Type.UNKNOWN)
        BuzzLog.d(
            TAG,
            "onCreate intent extras\n" +
                "\tbenefitHubConfig: ${this.benefitHubConfig}\n" +
                "\t\troutePath: ${this.benefitHubConfig.routePath}\n" +
                "\t\tqueryParams: ${this.benefitHubConfig.queryParams}\n" +
                "\tentryPoint: $entryPoint\n",
        )
        // Tied to this fragment's lifecycle: the callback only receives presses while the fragment
        // is at least STARTED and is removed when it is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated before the init check, so onViewCreated, onPause, onResume and onDestroyView
        // find a binding even when the plain error layout is returned instead.
        binding = ZenvitecFeedBenefithubFragmentBinding.inflate(inflater, container, false)

        if (!BuzzAdBenefitBase.isInitialized()) {
            BuzzLog.e(TAG, "BuzzAdBenefitBase is not initialized.")
            return inflater.inflate(
                R.layout.zenvitec_feed_error_layout,
                container,
                false,
            )
        }

        // Check network connection
        if (!DeviceUtils.isNetworkConnected(requireContext())) {
            val title = getString(R.string.zenvitec_feed_error_modal_title_network_error)
            val description = getString(R.string.zenvitec_feed_error_modal_description_network_error)
            showFullScreenError(title, description)
        } else {
            // Check if user is restricted by family policy (child's age)
            if (isRestrictedByFamilyPolicy()) {
                val title = getString(R.string.zenvitec_feed_error_modal_title_age_policy)
                val description = getString(R.string.zenvitec_feed_error_modal_description_age_policy)
                showFullScreenError(title, description)
            } else {
                // Runs in the view lifecycle scope, so it is cancelled when the view is destroyed.
                // The first URL depends on the config, the entry point and the current pop state.
                viewLifecycleOwner.lifecycleScope.launch {
                    val firstPageUrl =
                        PointHubUrlCreator.createFirstPageUrl(
                            requireContext(),
                            benefitHubConfig,
                            entryPoint,
                            optInPopUseCase.getPopState(),
                        )
                    val openNewTabResult = openNewTab(firstPageUrl)
                    // The failure's error string becomes the code shown in the modal. A
                    // non-numeric string turns into null, and the modal then shows the description
                    // alone. The container is made visible only on success.
                    if (openNewTabResult is ActionResult.Failure) {
                        val title = getString(R.string.zenvitec_feed_error_modal_title_webview_error)
                        val description =
                            getString(R.string.zenvitec_feed_error_modal_description_webview_error)
                        showFullScreenError(title, description, openNewTabResult.error?.toIntOrNull())
                    } else {
                        requireBinding.webViewContainer.visibility = View.VISIBLE
                    }
                    // Runs whether or not the tab opened, so the banner can appear under the error
                    // modal too.
                    updateBuzzBanner()
                }
            }
        }

        return requireBinding.root
    }

    /**
     * Clearing the list matters because the fragment can outlive its view; a recreated view then
     * starts with no destroyed tabs in the stack. binding is nulled last, so callbacks that check
     * it stop touching views.
     */
    override fun onDestroyView() {
        requireBinding.buzzBannerViewWrapper.onDestroy()
        webViewTabs.forEach { it.destroy() }
        webViewTabs.clear()
        super.onDestroyView()
        binding = null
    }

    override fun onPause() {
        super.onPause()
        requireBinding.buzzBannerViewWrapper.onPause()
    }

    override fun onResume() {
        super.onResume()
        requireBinding.buzzBannerViewWrapper.onResume()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        applyColorTheme()
    }

    /**
     * A code is added on its own line. For example, description "X" with code 404 gives "X\nCode:
     * 404". Tabs are left as they are. Each call replaces the button's click handler.
     */
    private fun showFullScreenError(
        title: String,
        description: String,
        errorCode: Int? = null,
    ) {
        requireBinding.fullScreenErrorModalTitle.text = title
        requireBinding.fullScreenErrorModalDescription.text =
            if (errorCode != null) {
                "$description\nCode: $errorCode"
            } else {
                description
            }
        requireBinding.fullScreenErrorModalButton.setOnClickListener { onFullScreenErrorButtonClick(it) }
        requireBinding.fullScreenErrorModalLayout.visibility = View.VISIBLE
    }

    /**
     * With no tab or no history, back handling goes to the host. On a self-close or at history
     * index 0: with one tab the host handles back; otherwise the top tab is removed and destroyed,
     * and the one below resumes. In all other cases the tab goes back one entry. Example: tabs
     * [A,B] with B at index 2 goes to index 1; B at index 0 is closed and A is resumed.
     */
    private fun closeCurrentTab(selfClosed: Boolean) {
        val lastTab = webViewTabs.lastOrNull()
        val historyList = lastTab?.copyBackForwardList()
        val historyIndex = historyList?.currentIndex
        if (lastTab == null || historyList == null || historyIndex == null) {
            BuzzLog.w(TAG, "Invalid state: lastTab and historyList should not be null")
            onBackPressedCallback.isEnabled = false
            requireActivity().onBackPressedDispatcher.onBackPressed()
            return
        }

        if (selfClosed || historyIndex == 0) {
            if (webViewTabs.size == 1) {
                onBackPressedCallback.isEnabled = false
                requireActivity().onBackPressedDispatcher.onBackPressed()
                return
            }
            webViewTabs.remove(lastTab)
            requireBinding.webViewContainer.removeView(lastTab)
            lastTab.destroy()
            webViewTabs.lastOrNull()?.onResume()
        } else {
            lastTab.goBack()
        }
    }

    /**
     * Always reports success with empty data, even when closing handed back handling to the host.
     */
    internal fun closeTab(): ActionResult {
        closeCurrentTab(true)
        return ActionResult.Success("")
    }

    internal fun share(url: String): ActionResult {
        Toast.makeText(requireContext(), "Not implemented: share", Toast.LENGTH_SHORT).show()
        return ActionResult.Failure("Not implemented")
    }

    /**
     * GONE removes the banner from the layout rather than only hiding it. The data reports the
     * resulting state, for example "BuzzBanner.isVisible=false".
     */
    internal fun toggleBuzzBanner(isVisible: Boolean): ActionResult {
        requireBinding.buzzBannerViewWrapper.visibility = if (isVisible) View.VISIBLE else View.GONE
        return ActionResult.Success("BuzzBanner.isVisible=${requireBinding.buzzBannerViewWrapper.isVisible}")
    }

    /**
     * As an expression over the enum, this when must cover every EntryPoint.Type, so adding a type
     * fails to compile until it is placed here. The three pop types use the pop placement; all
     * other types use the feed placement.
     */
    private suspend fun updateBuzzBanner() {
        val placementId =
            when (entryPoint.type) {
                EntryPoint.Type.NATIVE,
                EntryPoint.Type.NATIVE_TO_FEED_OVERLAY,
                EntryPoint.Type.NATIVE2_TO_FEED_OVERLAY,
                EntryPoint.Type.NATIVE_TO_HUB,
                EntryPoint.Type.FEED,
                EntryPoint.Type.INTERSTITIAL,
                EntryPoint.Type.CAROUSEL_SLIDE,
                EntryPoint.Type.MISSION_PACK,
                EntryPoint.Type.DEEPLINK,
                EntryPoint.Type.SHOW_BENEFITHUB,
                EntryPoint.Type.CUSTOM_ENTRY_POINT,
                EntryPoint.Type.CUSTOM_FRAGMENT,
                EntryPoint.Type.PUSH_SERVICE_NOTI,
                EntryPoint.Type.UNKNOWN,
                -> {
                    remoteConfigs.getFeedBottomBannerPlacementId()
                }
                EntryPoint.Type.POP,
                EntryPoint.Type.POP_SERVICE_NOTI,
                EntryPoint.Type.IN_APP_POP,
                -> {
                    remoteConfigs.getPopBottomBannerPlacementId()
                }
            }
        // An empty placement id leaves the banner unconfigured.
        if (placementId.isEmpty()) return
        requireBinding.buzzBannerViewWrapper.let { bannerView ->
            bannerView.setBuzzBannerConfig(placementId, BuzzBannerWrapper.BannerSize.DYNAMIC)
            // Resumed right after configuration so the banner starts without waiting for the next
            // onResume.
            bannerView.onResume()
        }
    }

    // Suspends until the launched activity delivers its result.
    private suspend fun launchActivityForResult(intent: Intent): ActivityResult =
        suspendCoroutine { continuation ->
            if (activityResultContinuation != null) {
                // While another launch is waiting, this caller is answered at once with
                // RESULT_CANCELED and no data, and nothing is launched. openPop and the
                // interstitial then take their failure paths.
                continuation.resume(ActivityResult(Activity.RESULT_CANCELED, null))
                return@suspendCoroutine
            }
            // Stored before launching, so the result callback always finds the caller.
            activityResultContinuation = continuation
            activityResultLauncher.launch(intent)
        }

    /**
     * Success is judged by checking activation again after the activity returns, not by the result
     * code. If pop is already active, nothing is launched. A null intent gives a failure.
     */
    internal suspend fun openPop(): ActionResult {
        if (optInPopUseCase.isPopActivated()) {
            return ActionResult.Success("Pop is already activated.")
        }
        val intent: Intent =
            optInPopUseCase.getOptInPopActivityIntent(requireContext())
                ?: return ActionResult.Failure("Pop is not integrated.")
        val activityResult = launchActivityForResult(intent)
        BuzzLog.d(TAG, "openPop activityResult: $activityResult")
        return if (optInPopUseCase.isPopActivated()) {
            ActionResult.Success("Pop is activated.")
        } else {
            ActionResult.Failure("Failed to open pop.")
        }
    }

    /**
     * Any URI is passed to ACTION_VIEW. If no app can handle it, startActivity throws and the
     * exception is returned as a Failure.
     */
    internal fun openExternalBrowser(url: String): ActionResult =
        try {
            val intent = Intent(Intent.ACTION_VIEW, url.toUri())
            startActivity(intent)
            ActionResult.Success("")
        } catch (e: Exception) {
            BuzzLog.e(TAG, "openExternalBrowser Failed: $e")
            ActionResult.Failure("Failed to open external browser: $e")
        }

    @SuppressLint("SetJavaScriptEnabled")
    internal suspend fun openNewTab(url: String): ActionResult {
        // Only a web page opens as a tab: it runs JavaScript with the bridge exposed.
        if (!URLUtil.isNetworkUrl(url)) {
            // isNetworkUrl accepts only http and https. The failure carries INVALID_URL's numeric
            // code as a string, which onCreateView parses for the modal.
            BuzzLog.e(TAG, "openNewTab Failed: Invalid URL $url")
            return ActionResult.Failure(WebViewError.INVALID_URL.errorCode.toString())
        }
        // The WebView is built and added on the main thread, as Android requires for views. The
        // current top tab is paused before the new one covers it.
        withContext(Dispatchers.Main) {
            webViewTabs.lastOrNull()?.onPause()
            val webView =
                WebView(requireContext()).apply {
                    layoutParams =
                        ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT,
                        )
                    overScrollMode = View.OVER_SCROLL_NEVER
                    settings.apply {
                        // JavaScript must be on for the page to reach postMessage. textZoom is
                        // fixed at 100 percent.
                        javaScriptEnabled = true
                        domStorageEnabled = true
                        textZoom = 100
                        userAgentString = "$userAgentString ZenvitecSdk/$sdkVersion/$appId"
                    }
                    // Load errors can arrive after the view is gone, so the binding is checked
                    // before the modal is shown with the error code.
                    webViewClient =
                        BuzzBenefitHubWebViewClient { errorCode ->
                            if (binding == null) {
                                return@BuzzBenefitHubWebViewClient
                            }
                            showFullScreenError(
                                getString(R.string.zenvitec_feed_error_modal_title_webview_error),
                                getString(R.string.zenvitec_feed_error_modal_description_webview_error),
                                errorCode,
                            )
                        }
                    webChromeClient = BuzzBenefitHubWebChromeClient()
                    // Exposes this fragment to the page. Only its @JavascriptInterface methods,
                    // which here is postMessage alone, can be called from JavaScript.
                    addJavascriptInterface(
                        this@BuzzBenefitHubFragment,
                        "zenvitecSdk",
                    )
                    val updatedUrl =
                        url
                            .toUri()
                            .buildUpon()
                            .appendQueryParameter("isFirstPage", "true")
                            .build()
                            .toString()
                    BuzzLog.d(TAG, "openNewTab updatedUrl: $updatedUrl")
                    // Added to the list and the container before loading, so it is on top and
                    // becomes the target for responses right away.
                    webViewTabs.add(this@apply)
                    requireBinding.webViewContainer.addView(this@apply)
                    loadUrl(updatedUrl)
                }
        }
        // Success means loading has started, not finished. Later load errors reach the
        // webViewClient callback.
        return ActionResult.Success("")
    }

    internal suspend fun openZenrovelInterstitialAd(orderedPlacementIdList: List<String>): ActionResult {
        // An empty list fails without launching anything.
        if (orderedPlacementIdList.isEmpty()) {
            return ActionResult.Failure("orderedPlacementIdList is empty.")
        }
        val intent =
            Intent(requireContext(), ZenrovelInterstitialActivity::class.java).apply {
                putStringArrayListExtra(
                    "EXTRA_ORDERED_PLACEMENT_ID_LIST",
                    ArrayList(orderedPlacementIdList),
                )
            }

        val activityResult = launchActivityForResult(intent)
        // Success requires RESULT_OK together with isCompleted set to true, and then returns
        // {"isCompleted":true}. A canceled result, including the immediate cancel from a busy
        // slot, gives the same failure as a result that is not completed.
        if (activityResult.resultCode == Activity.RESULT_OK) {
            val isCompleted =
                activityResult.data?.getBooleanExtra(
                    "isCompleted",
                    false,
                ) ?: false
            BuzzLog.d(TAG, "openZenrovelInterstitialAd isCompleted: $isCompleted")
            val jsonObject =
                JSONObject().apply {
                    put("isCompleted", isCompleted)
                }
            return if (isCompleted) {
                ActionResult.Success(jsonObject)
            } else {
                ActionResult.Failure("Failed to open Zenrovel interstitial ad.")
            }
        } else {
            return ActionResult.Failure("Failed to open Zenrovel interstitial ad.")
        }
    }

    internal fun openAdIdPermissionSetting(): ActionResult {
        BuzzLog.e(TAG, "openAdIdPermissionSetting: Not implemented")
        return ActionResult.Failure("Not implemented")
    }

    internal fun requestAdIdPermission(): ActionResult {
        BuzzLog.e(TAG, "requestAdIdPermission: Not implemented")
        return ActionResult.Failure("Not implemented")
    }

    // Entry point for messages from the web page; runs the requested action and posts the result back.
    @JavascriptInterface
    fun postMessage(message: String) {
        // Bridge calls arrive off the main thread. The lifecycle scope runs the action on the main
        // dispatcher and cancels it when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            val action =
                try {
                    ActionPayloadParser.parse(message)
                } catch (e: Exception) {
                    // A message that cannot be parsed becomes Unknown, which is answered with the
                    // failure "Unknown name".
                    WebAction.Unknown
                }
            BuzzLog.d(TAG, "postMessage: $message\n -> $action")
            val actionResult: ActionResult =
                when (action) {
                    is WebAction.OpenNewTab -> openNewTab(action.url)
                    is WebAction.CloseTab -> closeTab()
                    is WebAction.OpenExternalBrowser -> openExternalBrowser(action.url)
                    is WebAction.Share -> share(action.url)
                    is WebAction.OpenPop -> openPop()
                    is WebAction.OpenZenrovelInterstitialAd -> openZenrovelInterstitialAd(action.orderedPlacementIdList)
                    is WebAction.RequestAdIdPermission -> requestAdIdPermission()
                    is WebAction.ToggleBuzzBanner -> toggleBuzzBanner(action.showBuzzBanner)
                    is WebAction.OpenAdIdPermissionSetting -> openAdIdPermissionSetting()
                    is WebAction.Unknown -> ActionResult.Failure("Unknown name")
                }
            BuzzLog.d(TAG, "postMessage actionResult: $actionResult")
            // Exactly one of data or error is set, depending on whether the result is Success or
            // Failure.
            val response =
                NativeResponse(
                    action.requestId,
                    (actionResult as? ActionResult.Success)?.data,
                    (actionResult as? ActionResult.Failure)?.error,
                ).toJsonObject().toString()
            // quote turns the JSON into a JavaScript string literal, so the page receives a string
            // to parse. Example: {"a":1} becomes "{\"a\":1}".
            val jsCode =
                "window.zenvitecSdk.handleResponse(${JSONObject.quote(response)});"
            BuzzLog.d(TAG, "handleResponse jsCode: $jsCode")
            withContext(Dispatchers.Main) {
                // The response goes to whichever tab is on top when it is sent. For an OpenNewTab
                // request, that is the tab just added.
                val webView = webViewTabs.lastOrNull()
                if (webView == null) {
                    BuzzLog.e(TAG, "handleResponse Failed: webView is null")
                } else {
                    webView.evaluateJavascript(jsCode) { callbackResult ->
                        BuzzLog.d(TAG, "handleResponse evaluateJavascript callback result: $callbackResult")
                    }
                }
            }
        }
    }
}
