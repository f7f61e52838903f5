/*
 * Shows the tracking detail for one parcel invoice. The screen reads the device, courier and
 * invoice identifiers from its launching intent into ParcelDetailViewModel, subscribes to the
 * model's LiveData streams and then asks it to load the invoice. Response data fills the info text
 * views, and route emissions rebuild an expandable route list. Dialog, message and event streams
 * become dialogs or broadcasts to the widget package. Each route emission also sets up the area
 * under the list: a WebView used only when a stored URL is set, a banner AdView and a BuzzNative
 * native ad, each hidden when its unit id is empty or loading fails.
 */
package com.skt.logii.ui.activity

import app.parcel.adapter.ExpandableRouteAdapter
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import base.BaseActivity
import com.zenvitec.buzzbenefit.BuzzAdError
import com.zenvitec.buzzbenefit.BuzzBenefit
import com.zenvitec.buzzbenefit.buzznative.BuzzNative
import com.zenvitec.buzzbenefit.buzznative.BuzzNativeAd
import com.zenvitec.buzzbenefit.buzznative.BuzzNativeViewBinder
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.skt.logii.MyLogiiApplication
import com.skt.logii.widget.R
import app.config.AppConfig
import model2.ParcelDetailVO
import app.binding.ParcelDetailBinding
import app.dialog.DialogHelper
import route.RouteItem
import app.local.AnalyticsHelper
import app.local.AppUtils
import app.local.Logger
import parcel.CommonDialogState
import parcel.ParcelDetailViewModel
import parcel.UiEvent

class ParcelDetailActivity: BaseActivity<ParcelDetailBinding>() {

    /**
     * Created lazily on first access; the factory passes the application's repositories and the
     * app version code into the model.
     */
    private val viewModel: ParcelDetailViewModel by viewModels { createViewModelFactory(this) }

    private var popupWindow: PopupWindow? = null
    private var adapter: ExpandableRouteAdapter? = null

    /**
     * Set by onCreate, onResume and onPause, and checked before every dialog, so dialogs requested
     * while the screen is not resumed are skipped rather than shown later.
     */
    private var isResumed: Boolean = false

    /**
     * Stays null until the first showParcelList call with a non-empty buzzUnitId. It also marks
     * that buzzNative has been assigned, because both are set in the same block.
     */
    private var buzzNativeViewBinder: BuzzNativeViewBinder? = null
    private lateinit var buzzNative: BuzzNative
    /**
     * Passed straight to LinearLayout.LayoutParams, so it is a height in pixels, not dp.
     */
    private val webViewHeight = 90
    /**
     * Read from prefs in initialize; an empty value hides the native ad block.
     */
    private var buzzUnitId = ""

    override fun inflateBinding() = ParcelDetailBinding.inflate(layoutInflater)

    override fun getRootView(): View = binding.root

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before initialize so that dialogs triggered by early LiveData values can still pass
        // the isResumed check.
        isResumed = true
        AnalyticsHelper.logEvent("logii_ga_screen", Pair("screen_name", "logii_detail"))
        initialize()
    }

    override fun onPause() {
        isResumed = false
        super.onPause()
    }

    override fun onResume() {
        isResumed = true
        super.onResume()
    }

    override fun onStop() {
        Logger.logDebug("onStop")
        // The flag is cleared before broadcasting, so each save produces one refresh broadcast to
        // the widget package when the screen stops.
        if (viewModel.alreadySaved) {
            viewModel.alreadySaved = false
            val intent = Intent().apply {
                setPackage("com.skt.logii.widget")
                action = "com.skt.logii.action.REFRESH_PARCEL_READ"
            }
            sendBroadcast(intent)
        }
        super.onStop()
    }

    override fun onDestroy() {
        // Closes any open dropdown so the popup does not outlive the activity.
        popupWindow?.dismiss()
        super.onDestroy()
    }

    private fun
            initPopupButton() {
        // The detail container stays hidden until showParcelList makes it visible on the first
        // route emission.
        binding.activityParcelDetail.setVisibility(View.INVISIBLE)

        binding.traceInfo.run {
            imgStatusBg.visibility = View.INVISIBLE
            imgStatusIcon.visibility = View.GONE

            // Only these two courier codes use the alternate invoice text view; every other code,
            // including an empty one, uses the normal view.
            if (viewModel.courierCode == "sfinder" || viewModel.courierCode == "sfinder_goods") {
                txtInvoiceNormal.visibility = View.GONE
                txtInvoiceSfinder.visibility = View.VISIBLE
            } else {
                txtInvoiceNormal.visibility = View.VISIBLE
                txtInvoiceSfinder.visibility = View.GONE
            }

            btnMore.setOnClickListener { view ->
                showDropdownMenu(view)
            }
        }
    }

    /**
     * Runs on every route emission. It builds a new adapter each time, then chooses the list
     * layout and sets up the banner and native ads.
     */
    private fun showParcelList(parcelsList: ArrayList<RouteItem>) {
        binding.activityParcelDetail.setVisibility(View.VISIBLE)
        adapter = ExpandableRouteAdapter(this, R.layout.list_parcel_detail_item, parcelsList)
        binding.listTraces.setAdapter(adapter)


        // An empty stored URL means there is no web content, so the list is expanded and fills the
        // layout. Otherwise the list is cut to webViewHeight and the WebView loads the URL.
        if (prefs.getString("URL_AD_DETAIL_BOT") == "") {
            adapter!!.toggleExpandedState()
            adapter!!.notifyDataSetChanged()

            val headerParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
            )
            binding.llListview.setLayoutParams(headerParams)
            binding.listTraces.setLayoutParams(headerParams)

            // 딜레이 후 확장 시도
            Handler(Looper.getMainLooper()).postDelayed({
                // The field is read when the callback runs, so it opens whatever adapter is
                // current after 100 ms, even if a later emission has replaced it.
                adapter?.openExpandedView()
            }, 100)
        } else {
            val headerParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                webViewHeight
            )
            binding.listTraces.setLayoutParams(headerParams)

            with(binding.webView1) {
                settings.run {
                    javaScriptEnabled = true  // Enable JavaScript
                    mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
                }
                CookieManager.getInstance().run {
                    setAcceptThirdPartyCookies(binding.webView1, true)
                }
            }
            // The client keeps links on the configured URL's host inside the WebView and sends all
            // other links to outside apps.
            binding.webView1.webViewClient = ParcelWebViewClient()
            binding.webView1.loadUrl(prefs.getString("URL_AD_DETAIL_BOT"))
            Logger.logDebug("===== mTopMenuWebView.loadUrl : " + prefs.getString("URL_AD_DETAIL_BOT"))
        }

        // llAdview is emptied first, so repeated route emissions do not stack several banners.
        if (AppConfig.getAdUnitId().isNotEmpty()) {
            binding.llAdview.removeAllViews()
            val adView = AdView(this)
            adView.setAdSize(createAdSize())
            adView.setAdUnitId(AppConfig.getAdUnitId())
            adView.setAdListener(object : AdListener() {
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    super.onAdFailedToLoad(loadAdError)

                    binding.llAdview.visibility = View.GONE
                }

                override fun onAdLoaded() {
                    super.onAdLoaded()

                    // Adding a view that already has a parent throws, so the banner is attached
                    // only once even if the load callback fires again.
                    if (adView.parent == null) {
                        binding.llAdview.addView(adView)
                    }
                    binding.llAdview.visibility = View.VISIBLE
                }
            })
            val adRequest: AdRequest = AdRequest.Builder().build()
            adView.loadAd(adRequest)
        } else {
            binding.llAdview.visibility = View.GONE
        }

        if (buzzUnitId.isNotEmpty()) {
            try {
                // The binder and BuzzNative are built once. Later route emissions reuse them and
                // only call load again.
                if (buzzNativeViewBinder == null) {
                    Logger.logDebug(String.format("Zenvitec ShowZenvitec : %s", buzzUnitId))
                    binding.imgBuzzVoc.setOnClickListener(this::onInquiryClick)

                    buzzNative = BuzzNative(buzzUnitId)
                    buzzNativeViewBinder = BuzzNativeViewBinder.Builder()
                        .buzzNativeAdView(binding.nativeAdView)
                        .buzzMediaView(binding.mediaView)
                        .titleTextView(binding.textTitle)
                        .descriptionTextView(binding.textDescription)
                        .iconImageView(binding.imageIcon)
                        .buzzCtaView(binding.ctaView)
                        .build()
                }

                // On success the bound views are filled and shown; on failure the block is hidden.
                buzzNative.load(::onNativeAdLoaded, ::onNativeAdFailed)
            } catch (e: IllegalStateException) {
                e.printStackTrace()
                // A BuzzNative setup or load error hides the native ad block instead of crashing
                // the screen.
                binding.llBuzzAd.visibility = View.GONE
            }
        } else {
            binding.llBuzzAd.visibility = View.GONE
        }
    }

    /**
     * Converts the screen width to dp for the adaptive banner. For example, 1080 px at density
     * 2.625 gives 411.43, which is truncated to 411.
     */
    private fun createAdSize(): AdSize {
        val display = windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)

        val density = outMetrics.density
        val adWidthPixels = outMetrics.widthPixels.toFloat()
        val adWidth: Int = (adWidthPixels / density).toInt()
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)
    }

    /**
     * Three repositories come from the MyLogiiApplication instance; xmlNetworkRepository and
     * jsonRepository come from the base activity.
     */
    private fun createViewModelFactory(context: Context) =
        ParcelDetailViewModel.createViewModel(
            (application as MyLogiiApplication).tbTalksRepository,
            (application as MyLogiiApplication).tbCompanyRepository,
            (application as MyLogiiApplication).tbTalkRoomRepository,
            xmlNetworkRepository,
            jsonRepository(),
            AppUtils.getVersionCode(context)
        )

    /**
     * Each stream goes to one handler. The route stream drives the list and ad setup, and hasItems
     * switches between the trace view and the no-trace view.
     */
    private fun observeViewModel() {
        viewModel.message.observe(this, ::handleErrorMessage)
        viewModel.event.observe(this, ::handleInvoiceEvent)
        viewModel.response.observe(this, ::bindParcelInfo)
        viewModel.hasItems.observe(this, ::handleShowListChanged)
        viewModel.dialog.observe(this, ::showCommonDialog)
        viewModel.route.observe(this, ::updateParcelList)
    }

    /**
     * Observers and the popup state are set up before the request starts, so the container is
     * already hidden when route data arrives.
     */
    private fun initialize() {
        intent.run {
            // Missing extras become empty strings, so the view model never gets null identifiers.
            viewModel.deviceId = getStringExtra("MSG_ID") ?: ""
            viewModel.courierCode = getStringExtra("CORIER_ID") ?: ""
            viewModel.invoiceCode = getStringExtra("INVOICE_ID") ?: ""
        }

        onBackPressedDispatcher.addCallback(this, backPressCallback)
        buzzUnitId = prefs.getString("buzz_unit_id2")

        observeViewModel()
        initPopupButton()

        viewModel.requestGetTalkWithInvNo()
    }

    private val backPressCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
            }
        }

    private fun showCommonDialog(e: CommonDialogState?) {
        // The cast assumes every dialog value is a ShowCommonDialog; the dialog appears only while
        // the screen is resumed.
        val dialogEvent = e as CommonDialogState.ShowCommonDialog
        if (isResumed) {
            DialogHelper.getInstance().show(
                context = this,
                msg = dialogEvent.msg,
                confirmText = dialogEvent.confirmText,
                onConfirmClickListener = dialogEvent.onConfirmClickListener,
                isShowCancelButton = dialogEvent.isShowCancelButton
            )
        }
    }

    private fun handleErrorMessage(msg: String?) {
        // A null value is ignored. An empty message is logged but shows no dialog. Confirming a
        // shown message closes the screen.
        if(msg == null) return

        Logger.logDebug("ParcelDetail.ERROR_MSG >> " + msg)
        if (msg.isNotEmpty() && isResumed) {
            DialogHelper.getInstance().show(
                context = this,
                msg = msg,
                onConfirmClickListener = { finish() }
            )
        }
    }

    private fun updateParcelList(parcels: ArrayList<RouteItem>) {
        showParcelList(parcels)
    }

    private fun bindParcelInfo(response: ParcelDetailVO?) {
        // A null response or a null invoice leaves the previous texts in place.
        response?.invoice?.run {
            binding.txtInfo0.text = prodName
            binding.txtInfo1.text = invId
            binding.txtInfo2.text = senderMasking
            binding.txtInfo3.text = receiverMasking
        }

        // An empty courier name keeps whatever the layout already shows.
        if(viewModel.courierName.isNotEmpty()) {
            binding.traceInfo.txtCourierName.text = viewModel.courierName
        }
    }

    private fun handleInvoiceEvent(e: UiEvent) {
        when (e) {
            is UiEvent.ShowDialog -> {
                val msg = e.msg
                Logger.logDebug("ParcelDetail.SetInvoiceEvent.ShowDialog >> $msg")
                if (msg.isNotEmpty() && isResumed) {
                    DialogHelper.getInstance().show(
                        context = this,
                        msg = msg
                    )
                }
            }

            is UiEvent.BroadcastReceiver -> {
                // The action comes from the event, and the broadcast is limited to the widget
                // package.
                val intent = Intent().apply {
                    setPackage("com.skt.logii.widget")
                    action = e.action
                }
                sendBroadcast(intent)
            }
        }
    }

    private fun handleShowListChanged(isShowList: Boolean) {
        Logger.logDebug("ParcelDetail.isShowList >> $isShowList")
        // Exactly one of the trace view and the no-trace view is visible at any time.
        if (isShowList) {
            binding.llTrace.visibility = View.VISIBLE
            binding.llNoTrace.visibility = View.GONE
        } else {
            binding.llTrace.visibility = View.GONE
            binding.llNoTrace.visibility = View.VISIBLE
        }
    }

    private inner class ParcelWebViewClient : WebViewClient() {
        /**
         * Used by the String-based callback. A link whose host matches the stored URL's host
         * returns false, so the WebView loads it itself. Other links are URL-decoded and opened
         * with ACTION_VIEW. If no app can handle the link, it returns true, which cancels the
         * load.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            val fixedUrl = url?.let{ AppUtils.fixUrlScheme(it) }
            val parsedUri = Uri.parse(fixedUrl)
            val adDetailBotUri = Uri.parse(prefs.getString("URL_AD_DETAIL_BOT"))

            if (parsedUri.host == adDetailBotUri.host) {
                return false
            }

            try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(Uri.decode(fixedUrl)))
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
                return true
            }
            return false
        }

        /**
         * Used by the request-based callback. A null request is cancelled, and same-host links
         * stay in the WebView. Other links are opened with ACTION_VIEW without decoding, and it
         * returns true, so the WebView does not load them as well.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            if (request == null) return true

            val url = request.url.toString()
            val fixedUrl = AppUtils.fixUrlScheme(url)
            val parsedUri = Uri.parse(fixedUrl)
            val adDetailBotUri = Uri.parse(prefs.getString("URL_AD_DETAIL_BOT"))

            if (parsedUri.host == adDetailBotUri.host) {
                return false
            }

            try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(fixedUrl))
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
                return true
            }
            return true
        }
    }

    private fun onCallClick(view: View) {
        AnalyticsHelper.logEvent("logii_ga_click_center")
        // These click handlers are attached only to views inside the popup, so popupWindow is set
        // when they run.
        AppUtils.dial(this, viewModel.destination)
        popupWindow!!.dismiss()
    }

    private fun onHomepageClick(view: View) {
        AnalyticsHelper.logEvent("logii_ga_click_homepage")
        // The "[INV_NO]" placeholder in origin is replaced by the invoice code. For example,
        // "a[INV_NO]b" with invoice code 123 gives "a123b". If origin is empty, senderName is used
        // as the address.
        val url = if (viewModel.origin.isNotEmpty())
            viewModel.origin.replace("[INV_NO]", viewModel.invoiceCode)
        else
            viewModel.senderName
        openWebPage("", url, true)
        popupWindow!!.dismiss()
    }

    private fun onSaveClick(view: View) {
        AnalyticsHelper.logEvent("logii_ga_click_save")
        // Sends the loaded invoice back to the view model with isDuplicated set and isShowInvoice
        // cleared. If nothing is loaded yet, only the popup closes.
        viewModel.response.value?.invoice?.let { data ->
            viewModel.processInvoice(data, isDuplicated = true, isShowInvoice = false)
        }
        popupWindow!!.dismiss()
    }

    private fun showDropdownMenu(anchorView: View) {
        // Works as a toggle. Each opening inflates a new popup view and wires new click listeners
        // to it.
        if(popupWindow?.isShowing == true) {
            popupWindow!!.dismiss()
        } else {
            val popupView = layoutInflater.inflate(R.layout.popup_config_save, null)
            popupWindow = PopupWindow(
                popupView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )

            popupWindow!!.animationStyle = -1

            // Converts 12 dp to pixels for the vertical offset; at density 3 this gives 36 px.
            val marginInPixels = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                12f,
                resources.displayMetrics
            ).toInt()

            popupWindow!!.showAsDropDown(anchorView, 0, marginInPixels)
            popupWindow!!.showAtLocation(popupView, 17, 0, 0) // 화면 중앙


            popupView.findViewById<View>(R.id.drop_call).setOnClickListener { onCallClick(it) }
            popupView.findViewById<View>(R.id.drop_web).setOnClickListener { onHomepageClick(it) }
            popupView.findViewById<View>(R.id.drop_save).setOnClickListener { onSaveClick(it) }
        }
    }

    /**
     * Zenvitec 문의 페이지를 연다
     * @param v
     */
    private fun onInquiryClick(v: View) {
        BuzzBenefit.showInquiryPage(this)
    }

    /**
     * 광고 로딩 성공
     *
     * @param nativeAd
     */
    private fun onNativeAdLoaded(nativeAd: BuzzNativeAd) {
        // Binds the BuzzNative instance itself rather than the callback's ad argument, then
        // reveals the block.
        buzzNativeViewBinder!!.bind(buzzNative)
        binding.llBuzzAd.visibility = View.VISIBLE
    }

    /**
     * 광고 로딩 실패
     *
     * @param e
     */
    private fun onNativeAdFailed(e: BuzzAdError) {
        // Keeps an empty ad area from taking up space after a failed load.
        binding.llBuzzAd.visibility = View.GONE
    }
}
