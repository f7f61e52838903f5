/*
 * Shows one campaign's detail screen. It reads a campaign id or an external campaign type from the
 * launching intent, asks CampaignViewModel to load it, and renders the view that matches the
 * loaded campaign's type into the container. Dependencies come from BuzzBooster.userComponent.
 * When that component is absent at creation, a login check runs on an IO thread, and the view
 * model is set up only after it reports a logged-in user. Each viewState emission updates the
 * progress bar, then the error view, then the rendered campaign. The type-specific views are built
 * once and reused across reloads, which happen on every resume.
 */
package com.zenvitec.booster.internal.feature.campaign.presentation.details

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import com.zenvitec.booster.R
import com.zenvitec.booster.databinding.BstActivityCampaignBinding
import com.zenvitec.booster.external.BuzzBooster
import com.zenvitec.booster.external.BuzzBoosterActivityTag
import com.zenvitec.booster.external.Page
import com.zenvitec.booster.internal.feature.campaign.domain.model.Campaign
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignType
import com.zenvitec.booster.internal.feature.campaign.domain.model.ToolbarComponent
import com.zenvitec.booster.internal.feature.campaign.presentation.referral.ReferralCampaignView
import com.zenvitec.booster.internal.feature.component.ComponentView
import com.zenvitec.booster.internal.feature.component.TransparentButton
import com.zenvitec.booster.internal.feature.component.TransparentButtonComponent
import com.zenvitec.booster.internal.feature.config.domain.model.BuzzBoosterConfig
import com.zenvitec.booster.internal.library.android.DestroyableAppCompatActivity
import com.zenvitec.lib.BuzzLog
import com.zenvitec.booster.internal.library.ui.ErrorView
import com.zenvitec.booster.internal.library.ui.toPxInt
import com.zenvitec.buzzresource.extensions.WindowInsetsUtil.setupWindowInsets
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * The per-type views are lateinit and assigned only in initViews, so code that touches them must
 * run after initViewModel; onDestroy checks optInMarketingCampaignView for that reason.
 */
internal class CampaignActivity : DestroyableAppCompatActivity() {
    private lateinit var binding: BstActivityCampaignBinding
    /**
     * Assigned by userComponent.inject(this); initViewModel needs it before ViewModelProvider can
     * build the view model.
     */
    internal lateinit var viewModelFactory: CampaignViewModelFactory

    private lateinit var viewModel: CampaignViewModel
    private lateinit var attendanceCampaignView: AttendanceCampaignView
    private lateinit var attendanceV2CampaignView: AttendanceV2CampaignView
    private lateinit var referralCampaignView: ReferralCampaignView
    private lateinit var stampCampaignView: StampCampaignView
    private lateinit var optInMarketingCampaignView: OptInMarketingCampaignView
    private lateinit var campaignResultView: CampaignResultView
    /**
     * Stays null until the first Modular campaign is rendered, then holds that view for in-place
     * updates on later loads.
     */
    private var modularPageComponentView: ModularPageComponentView? = null
    private lateinit var unknownCampaignView: LinearLayout

    /**
     * Holds the login-check subscription so that it is disposed in onDestroy, and its callback
     * cannot touch a destroyed activity.
     */
    private val compositeDisposable = CompositeDisposable()

    companion object {
        private const val BST_CAMPAIGN_TAG = "CampaignActivity"

        // loadCampaignFromIntent prefers this id extra over the campaign type extra when both are
        // present.
        @JvmStatic
        fun makeStartActivityIntent(context: Context, campaignId: String) = Intent(context, CampaignActivity::class.java)
            .apply { putExtra("BuzzBoosterCampaignId", campaignId) }

        @JvmStatic
        fun startActivity(context: Context, campaignId: String) {
            context.startActivity(makeStartActivityIntent(context, campaignId))
        }

        @JvmStatic
        fun startActivity(context: Context, campaignType: com.zenvitec.booster.external.campaign.CampaignType) {
            context.startActivity(makeStartActivityIntent(context, campaignType))
        }

        @JvmStatic
        fun makeStartActivityIntent(context: Context, campaignType: com.zenvitec.booster.external.campaign.CampaignType) = Intent(context, CampaignActivity::class.java)
            .apply { putExtra("BuzzBoosterCampaignType", campaignType) }
    }

    override val buzzBoosterActivityTag: BuzzBoosterActivityTag
        get() = BuzzBoosterActivityTag.CAMPAIGN

    /**
     * Returns null until the view model exists, for example while the login check is still
     * pending, instead of throwing on the lateinit property.
     */
    val buzzBoosterCampaignId: String?
        get() = if (::viewModel.isInitialized) { viewModel.campaignId } else { null }

    /**
     * Falls back to Page.Unknown under the same condition as buzzBoosterCampaignId.
     */
    override val buzzBoosterPage: Page
        get() = if (::viewModel.isInitialized) { viewModel.buzzBoosterPage } else { Page.Unknown }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BstActivityCampaignBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // True only when a user component already existed and the fields were injected
        // immediately.
        val hasUserComponent = injectDependencies()
        if (hasUserComponent.not()) {
            setupWindowInsets()
            // Without a component, the window insets are set up first and the view model waits on
            // the asynchronous login result.
            compositeDisposable.add(
                BuzzBooster.isUserLoggedIn().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        {
                            // Injection is retried here because the user component may exist by
                            // the time the login check completes.
                            injectDependencies()
                            if (it) {
                                initViewModel()
                                loadCampaignFromIntent()
                            } else {
                                // A logged-out user gets only the error view. The view model is
                                // never created, so onPause and onResume do nothing for this
                                // activity.
                                showError(true)
                            }
                        },
                        { throwable ->
                            BuzzLog.e(BST_CAMPAIGN_TAG, "isUserLoggedIn error", throwable)
                            showError(true)
                        },
                    ),
            )
        } else {
            // No load is started here. onResume runs after onCreate, sees the initialized view
            // model and calls loadCampaignFromIntent.
            initViewModel()
            setupWindowInsets()
        }
    }

    override fun onDestroy() {
        if (::optInMarketingCampaignView.isInitialized) {
            optInMarketingCampaignView.onDestroy()
        }
        // Disposing here drops a login check that is still pending.
        compositeDisposable.dispose()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()

        if (::viewModel.isInitialized) {
            // Runs on every pause, not only the first, once the view model exists.
            viewModel.userEnteredPage()
        }
    }

    override fun onResume() {
        super.onResume()

        if (::viewModel.isInitialized) {
            // Reloads on each resume, so returning to this screen refreshes the campaign and
            // triggers another render.
            loadCampaignFromIntent()
        }
    }

    private fun initViewModel() {
        // initViews must run before observeViewState, because the observer renders into those
        // views as soon as state arrives.
        viewModel = ViewModelProvider(this, viewModelFactory)[CampaignViewModel::class.java]
        initViews()
        observeViewState()
    }

    private fun observeViewState() {
        // The activity is the lifecycle owner, so emissions reach this observer only while it is
        // active, and observation stops on destroy.
        viewModel.viewState.observe(
            this,
            { state ->
                showLoading(state.loading)
                // showError(true) empties the container before onCampaignLoaded runs, so a state
                // with both an error and a loaded pair still ends with the campaign rendered.
                showError(state.error)
                onCampaignLoaded(state.campaignConfigPair, state.wasEnteredPage)
            },
        )
    }

    private fun showLoading(loading: Boolean) {
        if (loading) {
            // The container and progress bar are always shown one at a time.
            binding.containerView.visibility = View.GONE
            binding.progressBar.visibility = View.VISIBLE
        } else {
            binding.containerView.visibility = View.VISIBLE
            binding.progressBar.visibility = View.GONE
        }
    }

    private fun showError(error: Boolean) {
        if (error) {
            // Removing every view detaches the reused campaign views; renderCampaign adds them
            // back on the next successful load.
            binding.containerView.removeAllViews()
            binding.errorView.setMessage(R.string.bst_load_campaign_error)
            binding.errorView.visibility = View.VISIBLE
        } else {
            binding.errorView.visibility = View.GONE
        }
    }

    private fun onCampaignLoaded(
        campaignConfigPair: Pair<Campaign, BuzzBoosterConfig>?,
        wasEnteredPage: Boolean,
    ) {
        if (campaignConfigPair != null) {
            // The broadcast is sent before rendering, and on every non-null pair, including each
            // reload after a resume.
            sendFinishBroadcast()
            renderCampaign(campaignConfigPair, wasEnteredPage)
        }
    }

    private fun sendFinishBroadcast() {
        // setPackage limits delivery to receivers inside this app's own package.
        val intent = Intent("BUZZ_BOOSTER_FINISH_ACTIVITY").setPackage(applicationContext.packageName)
        intent.putExtra("BUZZ_BOOSTER_CAMPAIGN_ID", buzzBoosterCampaignId)
        // The hash code tells this activity instance apart from others that send the same
        // broadcast for the same campaign id.
        intent.putExtra("BUZZ_BOOSTER_BROADCASTING_ACTIVITY_HASH", hashCode())
        sendBroadcast(intent)
    }

    private fun renderCampaign(campaignConfigPair: Pair<Campaign, BuzzBoosterConfig>, wasEnteredPage: Boolean) {
        val campaign = campaignConfigPair.first
        val campaignDetails = campaign.details
        val brandColorTheme = campaignConfigPair.second.brandColorTheme
        // A visit event is tracked on every render, so each resume reload tracks again.
        viewModel.trackVisitEvent(campaign)
        updateToolbar(campaignDetails.toolbar)
        when (val type = campaignDetails.type) {
            is CampaignType.Attendance -> {
                // The callback forwards the component's own action URL to the view model.
                attendanceCampaignView.renderView(type.component, brandColorTheme) { viewModel.actionCampaign(type.component.action.actionUrl) }
                // Clearing first detaches the reused view from the container, because adding a
                // view that already has a parent throws IllegalStateException.
                binding.containerView.removeAllViews()
                binding.containerView.addView(attendanceCampaignView)
            }
            is CampaignType.AttendanceV2 -> {
                attendanceV2CampaignView.renderView(
                    type.component,
                    object : ComponentView.ActionListener {
                        override fun onAction(action: ComponentView.Action) {
                            when (action) {
                                is ComponentView.Action.FetchUrl -> viewModel.actionCampaign(action.url)
                                ComponentView.Action.Empty -> Unit
                            }
                        }
                    },
                    brandColorTheme,
                )
                binding.containerView.removeAllViews()
                binding.containerView.addView(attendanceV2CampaignView)
            }
            is CampaignType.Referral -> {
                referralCampaignView.renderView(type.component, brandColorTheme)
                binding.containerView.removeAllViews()
                binding.containerView.addView(referralCampaignView)
            }
            is CampaignType.Stamp -> {
                stampCampaignView.renderView(
                    type.component,
                    object : ComponentView.ActionListener {
                        override fun onAction(action: ComponentView.Action) {
                            when (action) {
                                is ComponentView.Action.FetchUrl -> viewModel.actionCampaign(action.url)
                                ComponentView.Action.Empty -> Unit
                            }
                        }
                    },
                    brandColorTheme,
                )
                binding.containerView.removeAllViews()
                binding.containerView.addView(stampCampaignView)
            }
            is CampaignType.OptInMarketing -> {
                optInMarketingCampaignView.renderView(type.component, brandColorTheme)
                binding.containerView.removeAllViews()
                binding.containerView.addView(optInMarketingCampaignView)
            }
            is CampaignType.Result -> {
                // Only this view receives wasEnteredPage from the view state.
                campaignResultView.renderView(type.component, wasEnteredPage)
                binding.containerView.removeAllViews()
                binding.containerView.addView(campaignResultView)
            }
            is CampaignType.Modular -> {
                val actionListener = object : ComponentView.ActionListener {
                    override fun onAction(action: ComponentView.Action) {
                        when (action) {
                            is ComponentView.Action.FetchUrl -> viewModel.actionCampaign(action.url)
                            ComponentView.Action.Empty -> Unit
                        }
                    }
                }
                val listener = object : CampaignRewardMessageDialog.CampaignRewardMessageDialogListener {
                    override fun onCampaignRewardMessageDialogDetachedFromWindow() {
                        // When the reward dialog leaves the window, the campaign is loaded again
                        // from the intent extras.
                        loadCampaignFromIntent()
                    }
                }
                // The modular view is created only once, then updated in place on later loads. This
                // keeps its reward dialog listener. An error state empties the container, so it is
                // added again when it was taken out.
                modularPageComponentView?.let {
                    it.updateView(type.component, actionListener, brandColorTheme)
                    if (it.parent == null) binding.containerView.addView(it)
                } ?: run {
                    modularPageComponentView = ModularPageComponentView(this).apply {
                        // The listener is assigned before createView, so it is already in place
                        // when the view is first built.
                        rewardMessageDialogListener = listener
                        createView(type.component, actionListener, brandColorTheme)
                        binding.containerView.addView(this)
                    }
                }
            }
            is CampaignType.Unknown -> {
                // The layout is rebuilt on each render; clearing it stops repeated loads from
                // stacking duplicate messages and buttons.
                unknownCampaignView.removeAllViews()
                unknownCampaignView.addView(
                    ErrorView(this).apply {
                        setMessage(R.string.bst_suggest_update_message)
                        layoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                        )
                    },
                )

                unknownCampaignView.addView(
                    TransparentButton(this).apply {
                        // The listener ignores which action arrives, so any action from this
                        // button opens the store.
                        renderView(
                            TransparentButtonComponent(
                                "",
                                this.context.getString(R.string.bst_go_update_message),
                            ),
                            LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                            ).apply {
                                topMargin = 16.toPxInt(context)
                                gravity = Gravity.CENTER
                            },
                            brandColorTheme,
                            object : ComponentView.ActionListener {
                                override fun onAction(action: ComponentView.Action) {
                                    openStore()
                                }
                            },
                        )
                    },
                )

                binding.containerView.removeAllViews()
                // The FrameLayout parameters with Gravity.CENTER center the message and button
                // block inside the container.
                binding.containerView.addView(
                    unknownCampaignView,
                    FrameLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        Gravity.CENTER,
                    ),
                )
            }
            is CampaignType.Deprecated -> {
                // This campaign type shows the generic load error and a short toast, and renders
                // no campaign view.
                showError(true)
                Toast.makeText(this, "현재 지원되지 않는 캠페인입니다.", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun initViews() {
        attendanceCampaignView = AttendanceCampaignView(this)
        attendanceV2CampaignView = AttendanceV2CampaignView(this)
        referralCampaignView = ReferralCampaignView(this)
        stampCampaignView = StampCampaignView(this)
        optInMarketingCampaignView = OptInMarketingCampaignView(this)
        campaignResultView = CampaignResultView(this)
        unknownCampaignView = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
        }

        // The toolbar icon closes this activity.
        binding.campaignToolbar.setIconOnClickListener { this.finish() }
    }

    private fun updateToolbar(toolbar: ToolbarComponent) {
        binding.campaignToolbar.setToolbarComponent(toolbar)
    }

    private fun injectDependencies(): Boolean {
        // With no component, nothing is injected, and the false result tells onCreate to wait for
        // the login check.
        BuzzBooster.userComponent?.inject(this)
        return BuzzBooster.userComponent != null
    }

    private fun getIntentCampaignId(): String? {
        return intent.getStringExtra("BuzzBoosterCampaignId")
    }

    private fun getIntentCampaignType(): com.zenvitec.booster.external.campaign.CampaignType? {
        // On API 33 and above, the typed overload is used. Older versions use the deprecated
        // untyped call with as?, which yields null when the extra has another type.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra("BuzzBoosterCampaignType", com.zenvitec.booster.external.campaign.CampaignType::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getSerializableExtra("BuzzBoosterCampaignType") as? com.zenvitec.booster.external.campaign.CampaignType
        }
    }

    private fun loadCampaignFromIntent() {
        // The id extra wins. If neither extra is present, no load is requested and the view state
        // is left unchanged.
        getIntentCampaignId()?.let { campaignId ->
            viewModel.loadCampaign(campaignId)
        } ?: getIntentCampaignType()?.let { campaignType ->
            viewModel.loadCampaign(campaignType)
        }
    }

    private fun openStore() {
        try {
            // The first attempt uses the market scheme. If no app handles it, the catch opens the
            // store's web page for the same package, and that second start is not guarded.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        } catch (e: ActivityNotFoundException) {
            // Market (Google play) app seems not installed, let's try to open a webbrowser
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=$packageName"),
                ),
            )
        }
    }
}
