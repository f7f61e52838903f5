/*
 * Shows a full-screen, horizontally paged carousel of in-app message images received through an
 * intent, advances it on a timer and reports show and click events to UserEventTracker. The
 * companion's startActivity puts the messages and brand color theme into a nested Bundle and the
 * swipe interval into a separate long extra, and onCreate reads them back from the same places.
 * The activity finishes at once if injection fails or the message list is null or empty. Scroll
 * handling and the auto-swipe timer share one CompositeDisposable: every scroll-state change
 * clears the running timer, and coming to rest starts a new one. Item taps return through
 * InAppMessageClickListener and are routed by ActivityNavigator.
 */
package com.zenvitec.booster.internal.feature.inappmessage.presentation

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.SnapHelper
import com.zenvitec.booster.R
import com.zenvitec.booster.databinding.BstActivityInAppMessageBinding
import com.zenvitec.booster.external.BuzzBooster
import com.zenvitec.booster.external.BuzzBoosterActivityTag
import com.zenvitec.booster.external.Page
import com.zenvitec.booster.internal.feature.campaign.domain.model.BrandColorTheme
import com.zenvitec.booster.internal.feature.config.domain.model.BuzzBoosterConfig
import com.zenvitec.booster.internal.feature.inappmessage.domain.InAppMessage
import com.zenvitec.booster.internal.feature.inappmessage.domain.SkipInAppMessageService
import com.zenvitec.booster.internal.feature.user.di.UserScope
import com.zenvitec.booster.internal.feature.userevent.UserEventTracker
import com.zenvitec.booster.internal.feature.userevent.UserEventType
import com.zenvitec.booster.internal.feature.userevent.UserEventValueKey
import com.zenvitec.booster.internal.library.android.ActivityNavigator
import com.zenvitec.booster.internal.library.android.DestroyableAppCompatActivity
import com.zenvitec.buzzresource.components.CirclePagerIndicatorDecoration
import com.zenvitec.buzzresource.extensions.WindowInsetsUtil.setupWindowInsets
import com.bumptech.glide.Glide
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject

@UserScope
internal class InAppMessageActivity : DestroyableAppCompatActivity(), InAppMessageClickListener {
    private lateinit var compositeDisposable: CompositeDisposable
    /**
     * Index of the last page reported as shown; it starts at 0 because onCreate already reports
     * index 0, so settling on page 0 again without a page change is not reported twice.
     */
    private var lastVisiblePosition = 0

    private lateinit var binding: BstActivityInAppMessageBinding

    @Inject
    internal lateinit var activityNavigator: ActivityNavigator

    @Inject
    internal lateinit var skipInAppMessageService: SkipInAppMessageService

    override val buzzBoosterActivityTag: BuzzBoosterActivityTag
        get() = BuzzBoosterActivityTag.IN_APP_MESSAGE

    override val buzzBoosterPage: Page
        get() = Page.Unknown

    /**
     * The lambda maps the keys "deeplink", "campaignId" and "destination" to the tapped item's
     * values and returns null for any other key; the same lambda goes to both navigate and
     * getTarget, so the tracked target comes from the same values used for navigation.
     */
    override fun onClick(campaignId: String, deepLink: String, destination: String) {
        trackEntryEvent(UserEventType.CAMPAIGN_ENTRY_CLICK)
        val deepLinkManager: (String) -> String? = {
            when (it) {
                "deeplink" -> deepLink
                "campaignId" -> campaignId
                "destination" -> destination
                else -> null
            }
        }

        activityNavigator.navigate(this, deepLinkManager)
        UserEventTracker.track(
            UserEventType.IN_APP_POP_UP_ITEM_CLICK,
            mapOf(
                UserEventValueKey.TARGET to activityNavigator.getTarget(deepLinkManager),
            ),
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Fade pair on entry; finish applies the same pair on exit.
        overridePendingTransition(R.anim.bst_fade_in, R.anim.bst_fade_out)

        // Injection must succeed before activityNavigator or skipInAppMessageService are used;
        // without a user component the activity closes before inflating, leaving
        // compositeDisposable and binding uninitialized.
        if (!injectDependencies()) {
            finish()
            return
        }

        compositeDisposable = CompositeDisposable()
        binding = BstActivityInAppMessageBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // API 33 and above use the typed getParcelableArrayList overload, older versions the
        // deprecated untyped one; a missing bundle yields null.
        val inAppMessages = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getBundleExtra(IN_APP_MESSAGES_BUNDLE)?.getParcelableArrayList(
                IN_APP_MESSAGES,
                InAppMessage::class.java,
            )
        } else {
            @Suppress("DEPRECATION")
            intent.getBundleExtra(IN_APP_MESSAGES_BUNDLE)?.getParcelableArrayList<InAppMessage>(IN_APP_MESSAGES)
        }

        // If the bundle or its theme entry is absent, the configured default theme is used.
        val brandColorTheme = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getBundleExtra(IN_APP_MESSAGES_BUNDLE)?.getParcelable(
                BRAND_COLOR_THEME_KEY,
                BrandColorTheme::class.java,
            )
        } else {
            @Suppress("DEPRECATION")
            intent.getBundleExtra(IN_APP_MESSAGES_BUNDLE)?.getParcelable<BrandColorTheme>(BRAND_COLOR_THEME_KEY)
        } ?: BuzzBoosterConfig.Default.brandColorTheme

        // Falls back to the configured default interval when the extra is absent.
        val autoSwipeIntervalMillis = intent.getLongExtra(AUTO_SWIPE_INTERVAL_MILLIS_KEY, BuzzBoosterConfig.Default.autoSwipeIntervalMillis)

        // Index 0 is reported here right after binding, because the scroll listener only reports
        // pages reached by scrolling.
        if (inAppMessages.isNullOrEmpty()) {
            finish()
        } else {
            showInAppMessages(inAppMessages, brandColorTheme, autoSwipeIntervalMillis)
            UserEventTracker.track(
                UserEventType.IN_APP_POP_UP_ITEM_SHOW,
                mapOf(UserEventValueKey.INDEX to "0"),
            )
            trackEntryEvent(UserEventType.CAMPAIGN_ENTRY_SHOW)
        }

        // Runs even when the activity has just called finish for an empty list.
        setupWindowInsets()
    }

    /**
     * Clears pending auto-swipe timers before teardown so their callbacks stop scrolling the
     * recycler view.
     */
    override fun onDestroy() {
        disposeSubscriptions()
        super.onDestroy()
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.bst_fade_in, R.anim.bst_fade_out)
    }

    private fun showInAppMessages(
        inAppMessages: List<InAppMessage>,
        brandColorTheme: BrandColorTheme,
        autoSwipeIntervalMillis: Long,
    ) {
        bindClickListeners()

        // Makes each scroll or fling settle on exactly one item, so items behave as pages.
        val snapHelper: SnapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(binding.imageRecyclerView)

        binding.imageRecyclerView.layoutManager = LinearLayoutManager(
            this,
            LinearLayoutManager.HORIZONTAL,
            false,
        )

        val adapter = InAppMessageListAdapter { imageView, imageUrl ->
            Glide.with(imageView)
                .load(imageUrl)
                .fitCenter()
                .into(imageView)
        }
        binding.imageRecyclerView.adapter = adapter

        // Any state change, including the start of a user drag, cancels the running timer; on
        // reaching idle the fully visible page is reported if it differs from the last one and a
        // fresh timer starts, so the countdown restarts after every settle.
        binding.imageRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                disposeSubscriptions()
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val lastVisiblePosition =
                        (recyclerView.layoutManager as LinearLayoutManager).findLastCompletelyVisibleItemPosition()
                    // No fully visible item means no report and no new timer, so auto-swipe stays
                    // stopped until the next idle state.
                    if (lastVisiblePosition == RecyclerView.NO_POSITION) {
                        return
                    }
                    if (this@InAppMessageActivity.lastVisiblePosition != lastVisiblePosition) {
                        this@InAppMessageActivity.lastVisiblePosition = lastVisiblePosition
                        UserEventTracker.track(
                            UserEventType.IN_APP_POP_UP_ITEM_SHOW,
                            mapOf(UserEventValueKey.INDEX to lastVisiblePosition.toString()),
                        )
                    }
                    startAutoSwipe(autoSwipeIntervalMillis, inAppMessages.size)
                }
            }
        })

        // Passes the count so the indicator and initial timer are only added for two or more
        // messages.
        setupPageIndicator(inAppMessages.size, brandColorTheme, autoSwipeIntervalMillis)

        adapter.setInAppMessageClickListener(this)
        adapter.submitList(inAppMessages)
    }

    private fun setupPageIndicator(
        itemSize: Int,
        brandColorTheme: BrandColorTheme,
        autoSwipeIntervalMillis: Long,
    ) {
        // With 1 message the carousel gets no indicator decoration and no initial timer; with 3
        // messages it gets both, colored with the theme's primary color.
        if (itemSize >= 2) {
            val primaryColor = brandColorTheme.getPrimaryColor(this)
            binding.imageRecyclerView.addItemDecoration(CirclePagerIndicatorDecoration(primaryColor))

            startAutoSwipe(autoSwipeIntervalMillis, itemSize)
        }
    }

    private fun startAutoSwipe(
        autoSwipeIntervalMillis: Long,
        itemSize: Int,
    ) {
        val layoutManager = binding.imageRecyclerView.layoutManager as LinearLayoutManager
        // interval emits for the first time after one full interval, not immediately; ticks are
        // moved to the main thread because they scroll views, and errors are dropped.
        val disposable = Observable
            .interval(autoSwipeIntervalMillis, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // The next page wraps around: with 3 items and item 2 first visible, (2 + 1) % 3 =
                // 0 scrolls back to the start. The smooth scroll itself changes the scroll state,
                // which clears this timer and starts another when it settles.
                val currentPosition = layoutManager.findFirstVisibleItemPosition()
                val nextPosition = (currentPosition + 1) % itemSize
                binding.imageRecyclerView.smoothScrollToPosition(nextPosition)
            }, {
                // Ignore error
            })

        compositeDisposable.add(disposable)
    }

    /**
     * The isInitialized check covers onDestroy after onCreate returned early on failed injection.
     */
    private fun disposeSubscriptions() {
        if (::compositeDisposable.isInitialized) {
            compositeDisposable.clear()
        }
    }

    private fun trackEntryEvent(userEventType: UserEventType) {
        UserEventTracker.track(
            userEventType,
            mapOf(
                UserEventValueKey.CAMPAIGN_ENTRY_POINT_NAME to "in_app_message",
            ),
        )
    }

    private fun bindClickListeners() {
        binding.closeButton.setOnClickListener { finish() }
        binding.closeTextView.setOnClickListener { finish() }

        // The skip is recorded before the activity closes.
        binding.skipTodayTextView.setOnClickListener {
            skipInAppMessageService.skipToday()
            finish()
        }
        // Taps on the root view that no child consumes also dismiss the message.
        binding.rootView.setOnClickListener { finish() }
    }

    /**
     * inject runs only when userComponent is non-null, and the result is true only in that case.
     */
    private fun injectDependencies(): Boolean {
        BuzzBooster.userComponent?.inject(this)
        return BuzzBooster.userComponent != null
    }

    companion object {
        /**
         * FLAG_ACTIVITY_NO_ANIMATION suppresses the system launch transition, leaving the fade set
         * in onCreate. The keys below must match those read in onCreate, with messages and theme
         * inside the nested bundle and the interval as a top-level extra.
         */
        @JvmStatic
        fun startActivity(context: Context, inAppMessages: ArrayList<InAppMessage>, buzzBoosterConfig: BuzzBoosterConfig) {
            val intent = Intent(context, InAppMessageActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)

            val bundle = Bundle()
            bundle.putParcelableArrayList(IN_APP_MESSAGES, inAppMessages)
            bundle.putParcelable(BRAND_COLOR_THEME_KEY, buzzBoosterConfig.brandColorTheme)
            intent.putExtra(IN_APP_MESSAGES_BUNDLE, bundle)
            intent.putExtra(AUTO_SWIPE_INTERVAL_MILLIS_KEY, buzzBoosterConfig.autoSwipeIntervalMillis)

            context.startActivity(intent)
        }

        private const val IN_APP_MESSAGES_BUNDLE = "IN_APP_MESSAGES_BUNDLE"
        private const val IN_APP_MESSAGES = "IN_APP_MESSAGES"
        private const val BRAND_COLOR_THEME_KEY = "BRAND_COLOR_THEME_KEY"
        private const val AUTO_SWIPE_INTERVAL_MILLIS_KEY = "AUTO_SWIPE_INTERVAL_MILLIS_KEY"
    }
}
