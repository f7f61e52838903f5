/*
 * Shows a full-screen interstitial ad for one unit id taken from the launching intent, using ads
 * and config that BuzzInterstitialDataManager already holds. onCreate looks up the views and reads
 * the unit id, and it finishes at once when the id or the ad list is missing or empty. Otherwise
 * it builds the event tracker, applies the unit config, binds the first ad, wires the click
 * listeners and registers a close listener. Binding takes one of two paths: product (CPS) ads show
 * a price block, other ads show title, description and icon, and the inquiry button in each block
 * follows the config. The dialog closes from its close button or from an external close event, and
 * onDestroy unregisters that event and tells the app listener the ad closed.
 */
package com.zenvitec.buzzad.benefit.presentation.interstitial.dialog;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase;
import com.zenvitec.buzzad.benefit.base.R;
import com.zenvitec.buzzad.benefit.config.UnitConfig;
import com.zenvitec.buzzad.benefit.core.models.Ad;
import com.zenvitec.buzzad.benefit.core.models.Creative;
import com.zenvitec.buzzad.benefit.core.models.CreativeImage;
import com.zenvitec.buzzad.benefit.core.models.CreativeVideoSdkCovi;
import com.zenvitec.buzzad.benefit.core.models.Product;
import com.zenvitec.buzzad.benefit.presentation.interstitial.BuzzInterstitialCloseEventListener;
import com.zenvitec.buzzad.benefit.presentation.interstitial.BuzzInterstitialConfig;
import com.zenvitec.buzzad.benefit.presentation.interstitial.BuzzInterstitialDataManager;
import com.zenvitec.buzzad.benefit.presentation.interstitial.BuzzInterstitialEventManager;
import com.zenvitec.buzzad.benefit.presentation.interstitial.BuzzInterstitialToFeedLayout;
import com.zenvitec.buzzad.benefit.presentation.interstitial.bi.BuzzInterstitialEventTracker;
import com.zenvitec.buzzad.benefit.presentation.media.BuzzMediaViewInternal;
import com.zenvitec.buzzad.benefit.presentation.media.CtaViewFrame;
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd;
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdViewBinder;
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdViewInternal;
import com.zenvitec.buzzad.benefit.presentation.navigation.BuzzAdNavigator;
import com.zenvitec.buzzad.benefit.presentation.navigation.EntryPoint;
import com.zenvitec.buzzad.benefit.util.InquiryManager;
import com.zenvitec.buzzad.benefit.utils.DeviceUtils;
import com.zenvitec.buzzbenefit.BuzzCtaView;
import com.zenvitec.buzzbenefit.benefithub.BuzzBenefitHubConfig;
import com.zenvitec.buzzbenefit.interstitial.BuzzInterstitialListener;
import com.zenvitec.lib.BuzzLog;

import java.util.List;
import java.util.Locale;

public class BuzzInterstitialDialog extends AppCompatActivity {
    /**
     * Intent extra key holding the unit id; onCreate finishes at once if it is absent.
     */
    public static final String EXTRA_UNIT_ID = "com.zenvitec.buzzad.benefit.presentation.interstitial.dialog.InterstitialAdDialog.EXTRA_UNIT_ID";

    private View backgroundView;

    private NativeAdViewInternal nativeAdView;
    private BuzzMediaViewInternal mediaView;
    private BuzzCtaView ctaView;
    private LinearLayout linkViewContainer;
    private View closeButton;

    private ViewGroup exceptionLayout;
    private ImageView iconImageView;
    private TextView titleTextView;
    private TextView descriptionTextView;
    private View inquiryButtonInExceptionLayout;

    private ViewGroup cpsLayout;
    private TextView priceTextView;
    private TextView originalPriceTextView;
    private TextView discountPercentageTextView;
    private TextView comparePriceButton;
    private View inquiryButtonInCpsLayout;

    private String unitId;
    private String feedUnitId;

    private BuzzAdNavigator buzzAdNavigator;
    private BuzzInterstitialEventTracker eventTracker;
    private BuzzInterstitialListener interstitialListener;
    /**
     * Lets code elsewhere close the dialog through BuzzInterstitialEventManager; it is registered
     * at the end of onCreate and unregistered in onDestroy, and it holds a reference to this
     * activity while registered.
     */
    private final BuzzInterstitialCloseEventListener closeEventListener = new BuzzInterstitialCloseEventListener() {
        @Override
        public void onAdCloseRequest() {
            BuzzInterstitialDialog.this.finish();
        }
    };

    // Consumes clicks on the background so they do not fall through
    private View.OnClickListener createNoOpClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        };
    }

    private BuzzInterstitialConfig getInterstitialConfig(String unitId) {
        return BuzzInterstitialDataManager.getInstance().getConfig(unitId);
    }

    /**
     * Fills the buzz_interstitial_cps_unit format string with the price as a long, using the
     * device locale, so the resource must take one integer argument.
     */
    private String formatCpsPrice(long price) {
        return String.format(Locale.getDefault(),
                getString(R.string.buzz_interstitial_cps_unit),
                price);
    }

    /**
     * A missing config counts as enabled, so the inquiry button then follows the visibility of its
     * block.
     */
    private boolean isInquiryButtonDisabled() {
        BuzzInterstitialConfig config = getInterstitialConfig(unitId);
        return config != null && !config.isInquiryButtonEnabled();
    }

    /**
     * The inquiry button shares the block's visibility but stays GONE when the config turns it
     * off; for example setCpsVisibility(VISIBLE) with the button disabled leaves it GONE.
     */
    private void setCpsVisibility(int visibility) {
        cpsLayout.setVisibility(visibility);
        inquiryButtonInCpsLayout.setVisibility(isInquiryButtonDisabled() ? View.GONE : visibility);
    }

    /**
     * Resizes only in landscape; in portrait the layout's own sizes are kept.
     */
    private void updateMediaViewSize(Creative creative) {
        if (creative == null || nativeAdView == null) {
            return;
        }

        if (DeviceUtils.isScreenOrientationPortrait(getResources())) {
            return;
        }

        ViewGroup mediaViewContainerWrapper = nativeAdView.findViewById(R.id.media_view_container_wrapper);
        if (mediaViewContainerWrapper == null) {
            return;
        }

        // Casts to ConstraintLayout.LayoutParams, so the wrapper must sit inside a
        // ConstraintLayout or this throws.
        ViewGroup.MarginLayoutParams mediaViewContainerWrapperLayoutParams = (ConstraintLayout.LayoutParams) mediaViewContainerWrapper.getLayoutParams();

        // Images and vertical-template videos are sized by height (width wraps, height 0 lets the
        // constraints decide); every other creative is sized by width, with height wrapping.
        if (creative instanceof CreativeImage || (creative instanceof CreativeVideoSdkCovi &&
                CreativeVideoSdkCovi.TemplateType.VERTICAL.equals(((CreativeVideoSdkCovi) creative).getTemplateType()))) {
            mediaViewContainerWrapperLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            mediaViewContainerWrapperLayoutParams.height = 0;
        } else {
            mediaViewContainerWrapperLayoutParams.width = 0;
            mediaViewContainerWrapperLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        mediaViewContainerWrapper.setLayoutParams(mediaViewContainerWrapperLayoutParams);
    }

    /**
     * Opens the product's price-check URL in an external viewer as a new task; if no app handles
     * the intent, the error is logged and a short browser-error toast appears instead of a crash.
     */
    private void openPriceCheckUrl(Product product, View view) {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(product.getPriceCheckUrl()));
                    browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    try {
                        startActivity(browserIntent);
                    } catch (ActivityNotFoundException e) {
                        BuzzLog.e("InterstitialAdDialog", "comparePriceButton.setOnClickListener", e);
                        Toast.makeText(BuzzInterstitialDialog.this, getString(com.zenvitec.buzzad.browser.R.string.bz_browser_error_browser), Toast.LENGTH_SHORT).show();
                }
            }

    /**
     * Does nothing for a null config, leaving the layout's default visibilities. The inquiry
     * visibilities set here are set again by bindNativeAd, which runs afterwards and applies the
     * same rule.
     */
    private void applyConfig(BuzzInterstitialConfig config) {
        if (config == null) {
            return;
        }

        if (config.isInquiryButtonEnabled()) {
            inquiryButtonInExceptionLayout.setVisibility(View.VISIBLE);
            inquiryButtonInCpsLayout.setVisibility(View.VISIBLE);
        } else {
            inquiryButtonInExceptionLayout.setVisibility(View.GONE);
            inquiryButtonInCpsLayout.setVisibility(View.GONE);
        }

        // Show link view
        buzzAdNavigator = config.getBuzzAdNavigator();
        // The feed link is added and its show event tracked only when a navigator exists, so
        // eventTracker must already be built before this runs, as onCreate arranges.
        if (buzzAdNavigator != null) {
            BuzzInterstitialToFeedLayout layout = new BuzzInterstitialToFeedLayout(getBaseContext());
            layout.setBuzzAdTheme(config.getBuzzAdInterstitialTheme());
            linkViewContainer.addView(layout);
            trackFeedShow();
            linkViewContainer.setVisibility(View.VISIBLE);
        }

        // Apply theme
        comparePriceButton.setTextColor(config.getBuzzAdInterstitialTheme().getColorPrimary());
    }

    /**
     * The path that ad.isCps() picks hides one block, shows the other and tells the binder which
     * views to fill and treat as clickable; the ad is then bound in one step.
     */
    private void bindNativeAd(NativeAd nativeAd) {
        if (nativeAd == null) {
            return;
        }

        Ad ad = nativeAd.getAd();
        updateMediaViewSize(ad.getCreative());

        NativeAdViewBinder.Builder binderBuilder = new NativeAdViewBinder.Builder(nativeAdView, mediaView);

        if (ad.isCps()) {
            setAdViewsVisibility(View.GONE);
            setCpsVisibility(View.VISIBLE);

            Product product = ad.getProduct();
            if (product != null) {
                if (product.getDiscountedPrice() != null) {
                    // Strikes through the original price whenever a discounted price exists, even
                    // when that text later ends up empty.
                    originalPriceTextView.setPaintFlags(originalPriceTextView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                    // Percentage taken off the price, rounded: price 10000 and discounted 7500
                    // give round(2500 / 10000 * 100) = 25, shown as "25%". A discounted price not
                    // below the price keeps 0, and a tiny cut such as 30000 to 29950 also rounds
                    // to 0.
                    int discountPercentage = 0;
                    if (product.getPrice() > product.getDiscountedPrice()) {
                        discountPercentage = Math.round((product.getPrice() - product.getDiscountedPrice().floatValue()) / product.getPrice() * 100.0F);
                    }

                    // A zero percentage shows the full price alone, with an empty original price
                    // and no badge.
                    if (discountPercentage > 0) {
                        priceTextView.setText(formatCpsPrice(product.getDiscountedPrice().longValue()));
                        originalPriceTextView.setText(formatCpsPrice((long) product.getPrice()));
                        discountPercentageTextView.setText(String.format(Locale.ROOT, "%d%%", discountPercentage));
                        discountPercentageTextView.setVisibility(View.VISIBLE);
                    } else {
                        priceTextView.setText(formatCpsPrice((long) product.getPrice()));
                        originalPriceTextView.setText("");
                        discountPercentageTextView.setVisibility(View.GONE);
                    }
                } else {
                    priceTextView.setText(formatCpsPrice((long) product.getPrice()));
                    originalPriceTextView.setText("");
                    discountPercentageTextView.setVisibility(View.GONE);
                }

                // Without a price-check URL the compare button is hidden; when there is no product
                // at all it keeps whatever the layout set.
                if (!TextUtils.isEmpty(product.getPriceCheckUrl())) {
                    comparePriceButton.setVisibility(View.VISIBLE);
                    comparePriceButton.setPaintFlags(comparePriceButton.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                    comparePriceButton.setOnClickListener(view -> openPriceCheckUrl(product,view));
                } else {
                    comparePriceButton.setVisibility(View.GONE);
                }
            }
            // In the CPS path the price texts act as extra click targets for the ad alongside the
            // CTA.
            binderBuilder.ctaView(ctaView)
                    .addClickableView(originalPriceTextView)
                    .addClickableView(priceTextView)
                    .addClickableView(discountPercentageTextView);

            // The cpsDescription view is added as a clickable view only in landscape and only when
            // the layout has it.
            if (!DeviceUtils.isScreenOrientationPortrait(getResources())) {
                View cpsDescription = findViewById(R.id.cpsDescription);
                if (cpsDescription != null) {
                    binderBuilder.addClickableView(cpsDescription);
                }
            }
        } else {
            setAdViewsVisibility(View.VISIBLE);
            setCpsVisibility(View.GONE);
            // Non-CPS ads bind title, description, icon and CTA through the binder instead of the
            // price views.
            binderBuilder.titleTextView(titleTextView)
                    .descriptionTextView(descriptionTextView)
                    .iconImageView(iconImageView)
                    .ctaView(ctaView);
        }

        NativeAdViewBinder nativeAdViewBinder = binderBuilder.build();

        nativeAdViewBinder.bind(nativeAd);
    }

    private View.OnClickListener createCloseClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BuzzInterstitialDialog.this.finish();
            }
        };
    }

    private void setAdViewsVisibility(int visibility) {
        exceptionLayout.setVisibility(visibility);
        iconImageView.setVisibility(visibility);
        titleTextView.setVisibility(visibility);
        descriptionTextView.setVisibility(visibility);
        inquiryButtonInExceptionLayout.setVisibility(isInquiryButtonDisabled() ? View.GONE : visibility);
    }

    private View.OnClickListener createInquiryClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InquiryManager.showInquiryPage(BuzzInterstitialDialog.this);
            }
        };
    }

    private View.OnClickListener createFeedClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (buzzAdNavigator != null) {
                    trackFeedClick();
                    buzzAdNavigator.setEntryPoint(new EntryPoint(EntryPoint.Type.INTERSTITIAL, unitId));
                    BuzzBenefitHubConfig config = new BuzzBenefitHubConfig.Builder().build();

                    buzzAdNavigator.open(BuzzInterstitialDialog.this, config);
                }
            }
        };
    }

    /**
     * Reads the feed unit from the global BuzzAdBenefitBase config; returns null when no feed is
     * configured, which onResume checks before setting the link text.
     */
    private String getFeedUnitId() {
        UnitConfig unitConfig = BuzzAdBenefitBase.getInstance().config.getFeedConfig();
        if (unitConfig != null) {
            return unitConfig.getUnitId();
        } else {
            return null;
        }
    }


    private String getUnitIdFromIntent() {
        return getIntent().getStringExtra(EXTRA_UNIT_ID);
    }

    private void setClickListeners() {
        linkViewContainer.setOnClickListener(createFeedClickListener());
        // Background taps are swallowed rather than closing the dialog; closing is left to
        // closeButton and the close event.
        backgroundView.setOnClickListener(createNoOpClickListener());
        closeButton.setOnClickListener(createCloseClickListener());
        inquiryButtonInExceptionLayout.setOnClickListener(createInquiryClickListener());
        inquiryButtonInCpsLayout.setOnClickListener(createInquiryClickListener());
    }

    private void registerCloseEventListener() {
        BuzzInterstitialEventManager.registerInterstitialCloseEventListener(closeEventListener);
    }

    private void trackFeedClick() {
        eventTracker.trackEvent(BuzzInterstitialEventTracker.EventType.INTERSTITIAL_CLICK, BuzzInterstitialEventTracker.EventName.FEED_ENTRY);
    }

    private void trackFeedShow() {
        eventTracker.trackEvent(BuzzInterstitialEventTracker.EventType.INTERSTITIAL_SHOW, BuzzInterstitialEventTracker.EventName.FEED_ENTRY);
    }

    private void unregisterCloseEventListener() {
        BuzzInterstitialEventManager.unregisterInterstitialCloseEventListener(closeEventListener);
    }

    @Override
    public void finish() {
        super.finish();

        // Passing 0, 0 turns off the exit animation after finishing.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.buzz_interstitial_fragment_interstitial_ad);

        backgroundView = findViewById(R.id.background);

        nativeAdView = findViewById(R.id.buzzNativeAdView);
        mediaView = findViewById(R.id.buzzMediaView);
        // The CTA view lives inside a CtaViewFrame, so the layout's ctaViewFrame must be of that
        // type.
        ctaView = ((CtaViewFrame) findViewById(R.id.ctaViewFrame)).getCtaView();
        linkViewContainer = findViewById(R.id.linkViewContainer);
        closeButton = findViewById(R.id.closeButton);

        exceptionLayout = findViewById(R.id.excpsLayout);
        titleTextView = findViewById(R.id.adTitleText);
        iconImageView = findViewById(R.id.adIconImage);
        descriptionTextView = findViewById(R.id.adDescriptionText);
        inquiryButtonInExceptionLayout = findViewById(R.id.inquiryButtonInExcpsLayout);

        cpsLayout = findViewById(R.id.cpsLayout);
        priceTextView = findViewById(R.id.priceText);
        originalPriceTextView = findViewById(R.id.originalPriceText);
        discountPercentageTextView = findViewById(R.id.discountPercentageText);
        comparePriceButton = findViewById(R.id.comparePriceButton);
        inquiryButtonInCpsLayout = findViewById(R.id.inquiryButtonInCpsLayout);

        unitId = getUnitIdFromIntent();
        // The listener is read before the early-exit check, so onDestroy still reports onAdClosed
        // even when the dialog closes without showing an ad.
        interstitialListener = BuzzInterstitialDataManager.getInstance().getInterstitialAdEventListener();
        final List<NativeAd> nativeAds = BuzzInterstitialDataManager.getInstance().getNativeAds(unitId);

        // Calling finish only schedules destruction; the return stops the rest of setup from
        // running on missing data.
        if (unitId == null || nativeAds == null || nativeAds.isEmpty()) {
            finish();
            return;
        }

        // Order matters: the tracker must exist before applyConfig may track the feed show, and
        // the views must be found before any binding.
        eventTracker = new BuzzInterstitialEventTracker(unitId);
        feedUnitId = getFeedUnitId();

        applyConfig(getInterstitialConfig(unitId));
        // Only the first ad in the list is shown.
        bindNativeAd(nativeAds.get(0));
        setClickListeners();
        registerCloseEventListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Unregistering here stops a later close event from calling finish on this destroyed
        // activity.
        unregisterCloseEventListener();
        if (interstitialListener != null) interstitialListener.onAdClosed();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume; the link text is set only when a feed unit is configured and the
        // layout has the title view.
        TextView textView = findViewById(R.id.navigationTitleText);
        if (feedUnitId != null && textView != null) {
            textView.setText(R.string.buzz_interstitial_link_to_feed);
        }
    }
}
