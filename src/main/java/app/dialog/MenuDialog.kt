/*
 * Shows a full-height menu dialog whose rows report the user's choice to a single MenuListener,
 * and can show a native ad. onCreate sets the content, sizes the window and then wires every row.
 * loadNativeAd is a separate public call that reveals the ad area only when an ad key is
 * configured. The dialog never dismisses itself: most rows ask the listener to hide the menu
 * through onShowChanged(false). Each row's touch listener tints the row while pressed and returns
 * false, so the click listener still fires.
 */
package app.dialog

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.View.OnTouchListener
import android.view.WindowManager
import com.zenvitec.buzzbenefit.BuzzAdError
import com.zenvitec.buzzbenefit.BuzzBenefit
import com.zenvitec.buzzbenefit.buzznative.BuzzNative
import com.zenvitec.buzzbenefit.buzznative.BuzzNativeAd
import com.zenvitec.buzzbenefit.buzznative.BuzzNativeViewBinder
import com.skt.logii.widget.R
import app.binding.MenuDialogBinding
import app.local.AnalyticsHelper
import app.local.AppUtils
import app.local.Logger
import app.local.PrefStore
import app.config.AppConfig

/**
 * The !! makes construction throw when context is null.
 */
class MenuDialog(context: Context?) : BaseDialog(context!!, R.style.FullHeightDialog) {
    private val context: Context? = context
    /**
     * Inflated at construction from the dialog's layoutInflater, so the views exist before
     * onCreate sets them as content.
     */
    private val binding: MenuDialogBinding? = MenuDialogBinding.inflate(layoutInflater)
    private var listener: MenuListener? = null
    /**
     * Shared preference store; only the row-2 click reads it, for the "MOBON_CNT" key.
     */
    private val preferences = PrefStore.Companion.getInstance()

    interface MenuListener {
        fun onShowChanged(isShow: Boolean)
        fun onOpen()
        fun onClose()
        // Receives "" from row 2 and "restore_f" from the confirmation of row 3.
        fun onRestore(type: String)

        fun onRefresh()
    }

    /**
     * Called once from onCreate after setContentView. Every callback is skipped while no listener
     * is set.
     */
    private fun bindListeners() {
        binding!!.menuItem0.setOnClickListener(View.OnClickListener { v: View? ->
            if (listener != null) {
                listener!!.onShowChanged(false)
                listener!!.onClose()
            }
        })

        // Unlike row 0, onOpen fires before the menu is told to hide.
        binding!!.menuItem1.setOnClickListener(View.OnClickListener { v: View? ->
            if (listener != null) {
                listener!!.onOpen()
                listener!!.onShowChanged(false)
            }
        })

        // ACTION_DOWN sets the selected colour and ACTION_UP restores -0x1. Returning false leaves
        // the event unconsumed so the click still runs.
        binding!!.menuItem1.setOnTouchListener(OnTouchListener { v: View?, event: MotionEvent ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> binding!!.llMenuItem1.setBackgroundColor(
                    context!!.getColor(R.color.list_item_selected)
                )

                MotionEvent.ACTION_UP -> binding!!.llMenuItem1.setBackgroundColor(-0x1)
            }
            false
        })

        // onRestore("") runs only when "MOBON_CNT" is null, empty or "0". For example, "3" skips
        // the restore but the menu is still hidden below.
        binding!!.menuItem2.setOnClickListener(View.OnClickListener { v: View? ->
            if (preferences.getString("MOBON_CNT") == null || preferences.getString(
                    "MOBON_CNT"
                ).isEmpty() || preferences.getString("MOBON_CNT") == "0"
            ) {
                if (listener != null) {
                    listener!!.onRestore("")
                }
            }


            if (listener != null) {
                listener!!.onShowChanged(false)
            }
        })

        binding!!.menuItem2.setOnTouchListener(OnTouchListener { v: View?, event: MotionEvent ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> binding!!.llMenuItem2.setBackgroundColor(
                    context!!.getColor(R.color.list_item_selected)
                )

                MotionEvent.ACTION_UP -> binding!!.llMenuItem2.setBackgroundColor(-0x1)
            }
            false
        })

        // Hides the menu first, then asks for confirmation in a cancelable dialog with a cancel
        // button. onRestore("restore_f") runs only if the user confirms, and the listener is
        // checked at that moment.
        binding!!.menuItem3.setOnClickListener(View.OnClickListener { v: View? ->
            if (listener != null) {
                listener!!.onShowChanged(false)
            }
            AnalyticsHelper.logEvent("logii_ga_click_restore")
            DialogHelper.getInstance().show(context!!,
                "앱을 삭제하셨거나 이전 배송정보가 보이지 않는 경우 택배사로부터 내 배송정보를 다시 조회하여 모두 가져옵니다.\n(단 최근 3개월까지만 가능합니다.)",
                onConfirmClickListener = { v1: View? ->
                    AnalyticsHelper.logEvent("logii_ga_restore")
                    if (listener != null) {
                        listener!!.onRestore("restore_f")
                    }
                },
                cancelable = true,
                isShowCancelButton = true)
        })

        binding!!.menuItem3.setOnTouchListener(OnTouchListener { v: View?, event: MotionEvent ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> binding!!.llMenuItem3.setBackgroundColor(
                    context!!.getColor(R.color.list_item_selected)
                )

                MotionEvent.ACTION_UP -> binding!!.llMenuItem3.setBackgroundColor(-0x1)
            }
            false
        })

        binding!!.menuItem7.setOnClickListener(View.OnClickListener { v: View? ->
            if (listener != null) {
                listener!!.onRefresh()
                listener!!.onShowChanged(false)
            }
        })

        binding!!.menuItem7.setOnTouchListener(OnTouchListener { v: View?, event: MotionEvent ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> binding!!.llMenuItem7.setBackgroundColor(
                    context!!.getColor(R.color.list_item_selected)
                )

                MotionEvent.ACTION_UP -> binding!!.llMenuItem7.setBackgroundColor(-0x1)
            }
            false
        })

        // With an empty popup id the row is hidden and gets no listeners at all.
        if (AppConfig.getPopupId().isEmpty()) {
            binding!!.llMenuItem8.setVisibility(View.GONE)
        } else {
            binding!!.menuItem8.setOnClickListener(View.OnClickListener { v: View? ->
                AnalyticsHelper.logEvent("logii_ga_click_chatbot")
                val url: String = "app://+popup+" + AppConfig.getPopupId()
                // The context must be an Activity, or this cast throws.
                AppUtils.handleUrlScheme((context as Activity?)!!, url)
                if (listener != null) {
                    listener!!.onShowChanged(false)
                }
            })

            binding!!.menuItem8.setOnTouchListener(OnTouchListener { v: View?, event: MotionEvent ->
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> binding!!.llMenuItem8.setBackgroundColor(
                        context!!.getColor(R.color.list_item_selected)
                    )

                    MotionEvent.ACTION_UP -> binding!!.llMenuItem8.setBackgroundColor(-0x1)
                }
                false
            })

            binding!!.llMenuItem8.setVisibility(View.VISIBLE)
        }

        // Only asks the listener to hide the menu; it sends no other callback.
        binding!!.btnNo.setOnClickListener(View.OnClickListener { v: View? ->
            if (listener != null) {
                listener!!.onShowChanged(false)
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding!!.getRoot())
        val screenWidth = context!!.getResources().getDisplayMetrics()
            .widthPixels
        val lps: WindowManager.LayoutParams = getWindow()!!.getAttributes()
        // For example, a 1080 px wide screen gives 1080 × 0.92 = 993.6, which truncates to 993 px.
        lps.width = (screenWidth * 0.92).toInt()
        lps.height = WindowManager.LayoutParams.WRAP_CONTENT
        getWindow()!!.setAttributes(lps)
        bindListeners()
    }

    // nativeAd 영역
    private fun onInquiryClick() {
        // Reached only from the ad's inquiry icon, wired in loadNativeAd.
        BuzzBenefit.showInquiryPage(context!!)
    }

    fun loadNativeAd() {
        if (AppConfig.getNativeAdKey().isNotEmpty()) {
            binding!!.llFloatBuzzAd.setVisibility(View.VISIBLE)
            // Draws the ad container above its sibling views.
            binding!!.llFloatBuzzAd.bringToFront()

            // Each call creates a new loader for the configured key.
            val bn = BuzzNative(AppConfig.getNativeAdKey())
            val binder =
                BuzzNativeViewBinder.Builder().buzzNativeAdView(binding!!.nativeAdView)
                    .buzzMediaView(binding!!.mediaView).titleTextView(binding!!.textTitle)
                    .descriptionTextView(binding!!.textDescription).iconImageView(binding!!.imageIcon)
                    .buzzCtaView(binding!!.ctaView).build()

            // Both callbacks run after the load finishes. Success binds the loader to the views,
            // and failure hides the container that was just made visible.
            bn.load({ ad: BuzzNativeAd ->
                Logger.logDebug("Zenvitec - onSuccess buzz_unit_id5")
                // [필수] 광고를 뷰에 적용합니다.
                binder.bind(bn)
            }, { adError: BuzzAdError ->
                Logger.logDebug("Zenvitec - Failed to load a native ad.", adError)
                // [필수] 광고 로드 실패 시 호출됩니다.
                binding!!.llFloatBuzzAd.setVisibility(View.GONE)
            })

            binding!!.imgBuzzVoc.setOnClickListener(View.OnClickListener { v: View? ->
                this.onInquiryClick()
            })
        } else {
            binding!!.llFloatBuzzAd.setVisibility(View.GONE)
        }
    }
    // 광고 끝

    fun setListener(listener: MenuListener?) {
        // Replaces any earlier listener; passing null turns off all callbacks.
        this.listener = listener
    }
}
