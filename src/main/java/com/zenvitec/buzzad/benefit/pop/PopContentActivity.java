/*
 * Hosts the full-screen Pop feed: a toolbar, a benefit hub fragment, a utility area and a close
 * button, laid out inside a container that is counter-rotated to match the display. onCreate
 * injects dependencies, stops early on policy or missing unit id, then builds each part in a fixed
 * order, because the notification entry must set the session and entry point before anything reads
 * them. Window insets arrive by two callbacks that meet in InsetsHolder before the rotation layout
 * is re-applied. Closing goes through an optional exit interstitial, and lifecycle steps publish
 * icon-state events so the floating Pop icon hides, collapses or closes with this screen.
 */
package com.zenvitec.buzzad.benefit.pop;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.ParcelUuid;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowInsets;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase;
import com.zenvitec.buzzad.benefit.core.BuzzAdBenefitCore;
import com.zenvitec.buzzad.benefit.core.ad.ClickUrlBuilder;
import com.zenvitec.buzzad.benefit.core.io.PreferenceStore;
import com.zenvitec.buzzad.benefit.core.models.Creative;
import com.zenvitec.buzzad.benefit.core.models.UserProfile;
import com.zenvitec.buzzad.benefit.feed.benefithub.BenefitHubFragment;
import com.zenvitec.buzzad.benefit.policy.IsRestrictedByFamiliesPolicyUseCase;
import com.zenvitec.buzzad.benefit.pop.application.BuzzAdPopInternal;
import com.zenvitec.buzzad.benefit.pop.application.ShowPopParam;
import com.zenvitec.buzzad.benefit.pop.bi.PopEventSession;
import com.zenvitec.buzzad.benefit.pop.bi.PopEventTracker;
import com.zenvitec.buzzad.benefit.pop.di.Injection;
import com.zenvitec.buzzad.benefit.pop.di.PopObjectHolder;
import com.zenvitec.buzzad.benefit.pop.di.PopUnitId;
import com.zenvitec.buzzad.benefit.pop.eventbus.PopContentActivityCloseButton;
import com.zenvitec.buzzad.benefit.pop.eventbus.PopContentActivityFinish;
import com.zenvitec.buzzad.benefit.pop.eventbus.PopControlServicePopIconState;
import com.zenvitec.buzzad.benefit.pop.eventbus.PopIconState;
import com.zenvitec.buzzad.benefit.pop.eventbus.RxBus;
import com.zenvitec.buzzad.benefit.pop.feedutility.DefaultPopUtilityLayoutHandler;
import com.zenvitec.buzzad.benefit.pop.feedutility.PopUtilityLayoutHandler;
import com.zenvitec.buzzad.benefit.pop.feedutility.PopUtilityLayoutHandlerFactory;
import com.zenvitec.buzzad.benefit.pop.navigation.PopNavigator;
import com.zenvitec.buzzad.benefit.pop.permission.OverlayPermissionUseCase;
import com.zenvitec.buzzad.benefit.pop.popicon.PopIconView;
import com.zenvitec.buzzad.benefit.pop.potto.PottoStateUseCase;
import com.zenvitec.buzzad.benefit.pop.toolbar.DefaultPopToolbarHolder;
import com.zenvitec.buzzad.benefit.pop.toolbar.PopToolbarHolder;
import com.zenvitec.buzzad.benefit.presentation.Launcher;
import com.zenvitec.buzzad.benefit.presentation.article.NativeArticle;
import com.zenvitec.buzzad.benefit.presentation.common.CampaignInteractor;
import com.zenvitec.buzzad.benefit.presentation.feed.CardViewLandingFragment;
import com.zenvitec.buzzad.benefit.feed.FeedConfig;
import com.zenvitec.buzzad.benefit.presentation.feed.game.SdkFeedGame;
import com.zenvitec.buzzad.benefit.presentation.feed.interstitial.FeedInterstitialAdExhibitor;
import com.zenvitec.buzzad.benefit.presentation.feed.interstitial.FeedInterstitialDialog;
import com.zenvitec.buzzad.benefit.presentation.login.OnLoggedInListener;
import com.zenvitec.buzzad.benefit.presentation.navigation.EntryPoint;
import com.zenvitec.lib.BuzzLog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.inject.Inject;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class PopContentActivity extends AppCompatActivity implements FeedInterstitialAdExhibitor {

	private static final String TAG = "PopContentActivity";

	public static final String EXTRA_BUNDLE = "com.zenvitec.buzzad.benefit.pop.PopContentActivity.EXTRA_BUNDLE";
	public static final String EXTRA_UNIT_ID = "com.zenvitec.buzzad.benefit.pop.PopContentActivity.EXTRA_UNIT_ID";
	public static final String EXTRA_UTILITY_HANDLER_CLASS = "com.zenvitec.buzzad.benefit.pop.PopContentActivity.EXTRA_UTILITY_HANDLER_CLASS";
	public static final String EXTRA_FROM_POP_NOTIFICATION = "com.zenvitec.buzzad.benefit.pop.PopContentActivity.EXTRA_FROM_POP_NOTIFICATION";
	public static final String EXTRA_POP_EVENT_SESSION = "com.zenvitec.buzzad.benefit.pop.PopContentActivity.EXTRA_POP_EVENT_SESSION";
	public static final String EXTRA_POP_ENTRY_POINT = "com.zenvitec.buzzad.benefit.pop.PopContentActivity.EXTRA_POP_ENTRY_POINT";

	public static final String EXTRA_SHOW_LANDING = "com.zenvitec.buzzad.benefit.pop.PopContentActivity.EXTRA_SHOW_LANDING";
	public static final int REQUEST_CODE_OVERLAY_PERMISSION = 201;

	/**
	 * Written once by trackContentHeight with the toolbar layout's height after its first layout
	 * pass.
	 */
	private int contentHeight = 0;
	private boolean insetsReady = true;
	private InsetsHolder insetsHolder = null;
	/**
	 * Every bus subscription made in subscribeEvents is kept here so that onDestroy can dispose of
	 * it.
	 */
	private ArrayList<Disposable> disposables = new ArrayList<>();
	private EntryPoint entryPoint = null;

	private PopEventSession eventSession;

	@Inject PopConfig popConfig;
    @Inject @PopUnitId String unitId;
	@Inject PopEventTracker popEventTracker;
	@Inject OverlayPermissionUseCase overlayPermissionUseCase;
	@Inject PottoStateUseCase pottoStateUseCase;
	@Inject SdkFeedGame sdkFeedGame;
	@Inject IsRestrictedByFamiliesPolicyUseCase familiesPolicyUseCase;

	private ViewGroup toolbarLayout;
	private BenefitHubFragment benefitHubFragment;
	private PopIconView popCloseButton;
	private PopToolbarHolder toolbarHolder;

	/**
	 * Closes Pop as soon as the screen turns off.
	 */
	private BroadcastReceiver screenOffReceiver;
	/**
	 * Wall-clock time of the last exit ad shown; it starts at 0, so the first close request always
	 * passes the cooldown.
	 */
	private long lastExitAdTime = 0;

	private boolean isNonEmpty(String text) {
		return text != null && !text.isEmpty();
	}

	/**
	 * Gathers two values that arrive by separate callbacks: whether the display has a cutout, and
	 * the top system inset. The listener fires only once both are non-null, and it fires again
	 * each time either value is set after that.
	 */
	private class InsetsHolder {
		private Boolean hasDisplayCutout = null;
		private Integer insetTop = null;
		private InsetsListener listener;

		private InsetsHolder(InsetsListener listener) {
			this.listener = listener;
		}

		private void notifyIfReady() {
			if (hasDisplayCutout != null && insetTop != null) {
				if (listener != null) {
					listener.onReady();
				}
			}
		}

		private void setHasDisplayCutout(Boolean hasDisplayCutout) {
			this.hasDisplayCutout = hasDisplayCutout;
			notifyIfReady();
		}

		private void setInsetTop(Integer insetTop) {
			this.insetTop = insetTop;
			notifyIfReady();
		}
	}

	interface InsetsListener {
		void onReady();
	}

	/**
	 * The root insets are only available once the view is attached, so the cutout check waits for
	 * the attach callback. A null insets object leaves the cutout value unset, and the holder then
	 * never reports ready.
	 */
	private void attachInsetsListener() {
		findViewById(R.id.popActivityLayout).addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
			@Override
			public void onViewAttachedToWindow(View v) {
				WindowInsets insets = getWindow().getDecorView().getRootWindowInsets();
				if (insets != null && insetsHolder != null) {
					insetsHolder.setHasDisplayCutout(insets.getDisplayCutout() != null);
				}
			}

			@Override
			public void onViewDetachedFromWindow(View v) {
			}
		});
	}

    private void trackContentHeight(FeedConfig feedConfig) {
        // The listener removes itself on the first global layout, so the height is read once,
        // after the toolbar has been measured.
        toolbarLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                toolbarLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                contentHeight = toolbarLayout.getHeight();
            }
        });
    }

	/**
	 * Recording the time before showing the ad is what makes isExitAdCooldownPassed reject
	 * repeated taps.
	 */
	private void showExitAd(String unitId) {
		lastExitAdTime = System.currentTimeMillis();
		showInterstitialAd(unitId);
	}

	/**
	 * Returns the field once trackNotificationEntry has set it. Otherwise it reads a parcelable
	 * from the nested EXTRA_BUNDLE, and falls back to a plain POP entry point when the bundle or
	 * value is absent or of another type.
	 */
	private EntryPoint getEntryPoint() {

		if (entryPoint != null) {
			return entryPoint;
		}

		EntryPoint entryPoint = null;

		// The class loader must be set before unparcelling, or the bundle cannot rebuild
		// EntryPoint from another loader's classes.
		Bundle b = getIntent().getBundleExtra(EXTRA_BUNDLE);
		if (b != null) {
			b.setClassLoader(EntryPoint.class.getClassLoader());
			Parcelable parcelable = b.getParcelable(EXTRA_POP_ENTRY_POINT);
			if (parcelable instanceof EntryPoint) {
				entryPoint = (EntryPoint) parcelable;
			}
		}

		return entryPoint != null ? entryPoint : new EntryPoint(EntryPoint.Type.POP, null);
	}

    private Launcher getLauncher() {
        // A unit id from the intent selects the Pop launcher; without one, the feed config's
        // launcher is used.
        return getUnitId() != null ? popConfig.getLauncher() : popConfig.getFeedConfig().getLauncher();
    }

	/**
	 * Same lookup as getEntryPoint: the field if already set, then the parcelled session in
	 * EXTRA_BUNDLE, else a new empty session.
	 */
	private PopEventSession getEventSession() {
		if (eventSession != null) {
			return eventSession;
		}

		PopEventSession eventSession = null;

		Bundle b = getIntent().getBundleExtra(EXTRA_BUNDLE);
		if (b != null) {
			b.setClassLoader(PopEventSession.class.getClassLoader());
			Parcelable parcelable = b.getParcelable(EXTRA_POP_EVENT_SESSION);
			if (parcelable instanceof PopEventSession) {
				eventSession = (PopEventSession) parcelable;
			}
		}

		return eventSession != null ? eventSession : new PopEventSession();
	}

	/**
	 * The caller may pass a handler class as a Serializable extra; any other value or a missing
	 * extra falls back to the default handler.
	 */
	private PopUtilityLayoutHandler createUtilityLayoutHandler() {
		Class handlerClass = DefaultPopUtilityLayoutHandler.class;

		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			Serializable serializable = bundle.getSerializable(PopContentActivity.EXTRA_UTILITY_HANDLER_CLASS);
			if (serializable instanceof Class) {
				handlerClass = (Class) serializable;
			}
		}

		return new PopUtilityLayoutHandlerFactory(this).create(handlerClass);
	}

	/**
	 * Uses the top of the visible display frame. When that is 0, for example before the window is
	 * laid out, it falls back to the platform's status_bar_height dimension, and it stays 0 if
	 * that resource is missing.
	 */
	private int getStatusBarHeight() {
		Rect rectangle = new Rect();
		Window window = getWindow();
		window.getDecorView().getWindowVisibleDisplayFrame(rectangle);
		int statusBarHeight = rectangle.top;

		if (statusBarHeight == 0) {
			int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
			if (resourceId > 0) {
				statusBarHeight = getResources().getDimensionPixelSize(resourceId);
			}
		}

		return statusBarHeight;
	}

    /**
     * The intent extra takes priority; an activity started from a URI instead supplies the unit id
     * as its "unit_id" query parameter. Returns null when neither is present.
     */
    private String getUnitId() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.getString(EXTRA_UNIT_ID) != null) {
            return bundle.getString(EXTRA_UNIT_ID);
        } else {
            Uri uri = getIntent().getData();
            if (uri != null && uri.getQueryParameter("unit_id") != null) {
                return uri.getQueryParameter("unit_id");
            } else {
                return null;
            }
        }
    }

    private void setupCloseButton() {
        popCloseButton = findViewById(R.id.popCloseButton);
        BuzzAdPopTheme theme = BuzzAdPop.getInstance().getTheme();
        popCloseButton.setTheme(theme);
        // Both this button and a back press with an empty back stack end up in handleCloseRequest.
        popCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleCloseRequest();
            }
        });
        popCloseButton.setIcon(theme.getPopFeedCloseIconResId());
    }

	private void setupInsetsHolder() {
		insetsHolder = new InsetsHolder(new InsetsListener() {
			@Override
			public void onReady() {
				// Guards against a callback arriving after the holder has been cleared.
				if (insetsHolder == null) {
					return;
				}

				// In landscape the top inset is always applied. In portrait with a cutout, the
				// inset is saved to preferences and the container gets no status bar offset,
				// because the cutout area already holds the status bar.
				if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
					applyRotationLayout(insetsHolder.insetTop);
				} else {
					if (insetsHolder.hasDisplayCutout) {
						saveSystemWindowInsetTop(insetsHolder.insetTop);
						applyRotationLayout(0);
					} else {
						applyRotationLayout(insetsHolder.insetTop);
					}
				}
			}
		});
	}

	private void setupUtilityLayout() {
		FrameLayout utilityLayout = findViewById(R.id.utilityLayout);

		PopUtilityLayoutHandler popUtilityLayoutHandler = createUtilityLayoutHandler();
		View utilityView = popUtilityLayoutHandler.onCreateView(utilityLayout);

		// Clears the placeholder first so that only the handler's view stays in the area.
		utilityLayout.removeAllViews();
		utilityLayout.addView(utilityView);
	}

	private void subscribeEvents() {
		RxBus rxBus = RxBus.INSTANCE;

		// A finish event or any error on that stream closes the activity.
		Disposable finishDisposable = rxBus.listen(PopContentActivityFinish.class).subscribe(new Consumer<PopContentActivityFinish>() {
			@Override
			public void accept(PopContentActivityFinish event) throws Exception {
				BuzzLog.d(TAG, "popContentActivityFinish");
				finish();
			}
		}, new Consumer<Throwable>() {
			@Override
			public void accept(Throwable throwable) throws Exception {
				BuzzLog.e(TAG, throwable);
				finish();
			}
		});
		disposables.add(finishDisposable);

		// Lets other components reveal the close button after onStart has hidden it.
		Disposable closeButtonDisposable = rxBus.listen(PopContentActivityCloseButton.class).subscribe(new Consumer<PopContentActivityCloseButton>() {
			@Override
			public void accept(PopContentActivityCloseButton event) throws Exception {
				BuzzLog.d(TAG, "PopContentActivityCloseButton");
				popCloseButton.setVisibility(View.VISIBLE);
			}
		}, new Consumer<Throwable>() {
			@Override
			public void accept(Throwable throwable) throws Exception {
				BuzzLog.e(TAG, throwable);
				xk.a_2.a(throwable);
			}
		});
		disposables.add(closeButtonDisposable);
	}

	private void setupWindowInsetsListener() {
		// Forwards each top system inset to the holder and returns the insets unchanged, so normal
		// dispatch goes on.
		getWindow().getDecorView().getRootView().setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
			@Override
			public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
				int topInset = insets.getSystemWindowInsetTop();
				if (insetsHolder != null) {
					insetsHolder.setInsetTop(topInset);
				}
				return insets;
			}
		});
	}

	private void registerScreenOffReceiver() {
		screenOffReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				// Tells the Pop service to close its icon before this screen goes away.
				com.zenvitec.lib.rxbus.RxBus.INSTANCE.publish(new PopControlServicePopIconState(PopIconState.CLOSE));
				finish();
			}
		};
		registerReceiver(screenOffReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
	}

	/**
	 * With an exit ad unit configured, a close shows the interstitial instead of finishing, and
	 * the activity finishes later when that dialog returns RESULT_OK. A second tap within 1000 ms
	 * is ignored. Without an exit unit, the screen finishes right away and the click is tracked.
	 */
	private void handleCloseRequest() {
		if (isNonEmpty(popConfig.getPopExitUnitId())) {
			if (isExitAdCooldownPassed()) {
				showExitAd(popConfig.getPopExitUnitId());
			}
		} else {
			finish();
			trackCloseButtonClick();
		}
	}

	/**
	 * Starting from the service notification creates a new session id shared by the entry point
	 * and event session. Because both fields are set here, the later getEventSession and
	 * getEntryPoint calls in onCreate return this session rather than reading the bundle.
	 */
	private void trackNotificationEntry() {
		boolean isStartedByNotification = getIntent().getBooleanExtra(PopContentActivity.EXTRA_FROM_POP_NOTIFICATION, false);
		if (isStartedByNotification) {
			ParcelUuid sessionId = new ParcelUuid(UUID.randomUUID());
			entryPoint = new EntryPoint(EntryPoint.Type.POP_SERVICE_NOTI, null, sessionId);
			eventSession = new PopEventSession(sessionId);

			BuzzAdPopInternal.getComponent().showPopUseCase().trackShowPopEvent(new ShowPopParam(null, entryPoint, null));

			Map<String, Object> eventAttributeMap = new HashMap<>();
			eventAttributeMap.put(PopEventTracker.EventAttributeKey.POP_SESSION_ID.toString(), sessionId.toString());
			popEventTracker.trackEvent(
			        PopEventTracker.EventType.POP_SERVICE_NOTI_CLICK,
                    PopEventTracker.EventName.NOTIFICATION,
                    eventAttributeMap
            );
		}
	}

    private void trackCloseButtonClick() {
        // The hub's BI session id is attached when the fragment exists; otherwise null is passed.
        String sessionId = benefitHubFragment != null ? benefitHubFragment.getBiSessionProvider().getBiSessionId() : null;

        popEventTracker.trackEvent(
                PopEventTracker.EventType.FEED_CLICK,
                PopEventTracker.EventName.CLOSE_BUTTON,
                popEventTracker.buildSessionAttributeMap(eventSession),
                sessionId
        );
    }

	private void disposeSubscriptions() {
		for (Disposable disposable : disposables) {
			if (disposable != null && !disposable.isDisposed()) {
				disposable.dispose();
			}
		}
	}

	/**
	 * Requires setupBenefitHubFragment to have run, since it reads the fragment's BI session
	 * provider.
	 */
	private CampaignInteractor createCampaignInteractor() {
		BuzzAdBenefitCore benefitCore = BuzzAdBenefitBase.getInstance().getCore();
		return new CampaignInteractor(this, benefitHubFragment.getBiSessionProvider(),
				benefitCore.getCampaignEventDispatcher(), getLauncher());
	}

	/**
	 * Sizes and rotates the root container so its content stays upright whatever the display
	 * rotation. For ROTATION_90 on a 2220x1080 display with a 60 px bar: height becomes 1020,
	 * translationX (2220-1020)/2 = 600, translationY -600, then width and height swap to 1020x2220
	 * and the container is rotated 270 degrees, centred on the screen.
	 */
	private void applyRotationLayout(int statusBarHeight) {
		ConstraintLayout container = findViewById(R.id.popActivityLayout);

		int rotation = getWindowManager().getDefaultDisplay().getRotation();

		float rotationDegree = 0;
		float translationX = 0;
		float translationY = 0;

		Point size = new Point();
		getWindowManager().getDefaultDisplay().getSize(size);

		int width = size.x;
		int height = size.y;

		// Counter-rotates the container against the display rotation; sideways rotations swap its width and height.
		switch (rotation) {
			case Surface.ROTATION_90: {
				rotationDegree = 270;
				height -= statusBarHeight;

				translationX = (float) (width - height) / 2;
				translationY = (float) (height - width) / 2;

				int rotatedHeight = width;
				width = height;
				height = rotatedHeight;
				break;
			}
			case Surface.ROTATION_180:
				rotationDegree = 180;

				height -= statusBarHeight;
				break;
			case Surface.ROTATION_270: {
				rotationDegree = 90;

				height -= statusBarHeight;

				translationX = (float) (width - height) / 2;
				translationY = (float) (height - width) / 2;

				int rotatedHeight = width;
				width = height;
				height = rotatedHeight;
				break;
			}
			case Surface.ROTATION_0:
				height -= statusBarHeight;
				break;
			// An unknown rotation value only swaps the dimensions, with no rotation, translation
			// or status bar offset.
			default: {
				int rotatedHeight = width;
				width = height;
				height = rotatedHeight;
			}
		}

		container.setRotation(rotationDegree);
		container.setTranslationX(translationX);
		container.setTranslationY(translationY);

		ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
		layoutParams.height = height;
		layoutParams.width = width;

		// Changing the layout params in place needs an explicit layout request to take effect.
		container.requestLayout();
	}

	private void handleDeepLink(Uri uri) {
		PopNavigator popNavigator = new PopNavigator();
		// Only URIs the navigator recognises as deep links are launched; a null or plain URI is
		// ignored.
		if (uri != null && popNavigator.isDeepLink(this, uri)) {
			popNavigator.launchUri(this, uri, unitId, eventSession);
		}
	}

	private void openClickUrl(NativeArticle article, CampaignInteractor campaignInteractor) {
		Creative creative = article.getArticle().getCreative();

		// Articles without a creative have no click URL, so nothing is opened.
		if (creative == null) {
			return;
		}

		BuzzAdBenefitCore core = BuzzAdBenefitBase.getInstance().getCore();
		UserProfile userProfile = core.getUserProfile();
		String clickUrl = creative.getClickUrl();
		// With no user profile, the device token is null and the device id is 0.
		ClickUrlBuilder builder = new ClickUrlBuilder(clickUrl)
				.packageName(getPackageName())
				.unitDeviceToken(userProfile == null ? null : userProfile.getUserId())
				.deviceId(userProfile == null ? 0 : userProfile.getUserDeviceId());
		campaignInteractor.open(builder.build(), article, null, null);
	}

	private void setupBenefitHubFragment(FeedConfig feedConfig) {

		// After recreation the fragment manager has already restored the hub, so it is reused by
		// tag instead of adding a second copy.
		Fragment f = getSupportFragmentManager().findFragmentByTag("TAG_BENEFIT_HUB_FRAGMENT");

		if (f == null) {
			benefitHubFragment = BenefitHubFragment.Companion.getInstance(feedConfig, getEntryPoint());
			getSupportFragmentManager().beginTransaction()
					.add(R.id.fragmentContainer, benefitHubFragment, "TAG_BENEFIT_HUB_FRAGMENT")
					.commit();
		} else {
			benefitHubFragment = (BenefitHubFragment) f;
		}
	}

	private void showLandingIfRequested(String unitId) {
		// The extra is removed once read, so later onResume calls do not open the landing again.
		boolean showLanding = getIntent().getBooleanExtra(EXTRA_SHOW_LANDING, false);
		if (!showLanding) return;
		getIntent().removeExtra(EXTRA_SHOW_LANDING);

		CampaignInteractor campaignInteractor = createCampaignInteractor();
		PopObjectHolder.PopObject object = Injection.getPopObjectsHolder().get(unitId);
		if (object == null) return;

		NativeArticle article = object.getNativeArticle();
		if (article == null) return;

		// The click URL is opened only from the logged-in callback, after the interactor has
		// handled the click.
		campaignInteractor.click(article, new OnLoggedInListener() {
			@Override
			public void onLoggedIn() {
				openClickUrl(article, campaignInteractor);
			}
		});
	}

	private void saveSystemWindowInsetTop(int systemWindowInsetsTop) {
		BuzzLog.d(TAG, "setSystemWindowInsetTop insetTop = " + systemWindowInsetsTop);
		// Stored per app id in the core's preference store.
		PreferenceStore pref = new PreferenceStore(BuzzAdBenefitBase.getInstance().getCore().getApplicationContext(), BuzzAdBenefitBase.getInstance().getCore().getAppId());
		pref.set("buzzad-pop-system-window-inset-top", systemWindowInsetsTop);
	}

    private void setupToolbar(FeedConfig feedConfig) {
        // The config may supply no holder, leaving the toolbar layout as inflated. Only the
        // default holder receives the feed config, tracker and session, so eventSession must
        // already be set.
        toolbarHolder = popConfig.buildPopToolbarHolder();
        if (toolbarHolder instanceof DefaultPopToolbarHolder) {
            ((DefaultPopToolbarHolder) toolbarHolder).setFeedConfig(feedConfig);
            ((DefaultPopToolbarHolder) toolbarHolder).setPopEventTracker(popEventTracker);
            ((DefaultPopToolbarHolder) toolbarHolder).setPopEventSession(eventSession);
        }

        if (toolbarHolder != null) {
            ViewGroup toolbarLayout = findViewById(R.id.toolbarLayout);

            ViewGroup.LayoutParams layoutParams = toolbarLayout.getLayoutParams();
            // The height comes from the Pop theme before the holder's view is inserted.
            layoutParams.height = BuzzAdPop.getInstance().getTheme().getToolbarHeight(this);
            toolbarLayout.setLayoutParams(layoutParams);
            toolbarLayout.setVisibility(View.VISIBLE);

            toolbarLayout.removeAllViews();
            toolbarLayout.addView(toolbarHolder.getView(this, feedConfig.getUnitId()));
        }

        trackContentHeight(feedConfig);
    }

	private boolean isExitAdCooldownPassed() {
		// Example: an ad shown at t=5000 ms blocks another until after t=6000 ms.
		return System.currentTimeMillis() - lastExitAdTime > 1000;
	}

	@Override
	public void closeInterstitialAd() {
		// Closes the exit interstitial started by showInterstitialAd, because both use the same
		// request code.
		finishActivity(32400);
	}

	@Override
	public void finish() {
		super.finish();
		// Every finish also takes down an open exit interstitial, so the dialog does not outlive
		// this screen.
		closeInterstitialAd();
	}

	public boolean hasPermission(Context context) {
		return com.zenvitec.buzzad.benefit.pop.permission.OverlayPermissionUseCase.hasPermission(context);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// A RESULT_OK from the exit interstitial completes the close that handleCloseRequest
		// deferred.
		if (requestCode == 32400) {
			if (resultCode == RESULT_OK) {
				finish();
			}
		} else if (requestCode == REQUEST_CODE_OVERLAY_PERMISSION) {
			// Once overlay permission is granted, Pop is shown and its icon collapsed, but only
			// when a unit id is present; the screen then closes either way. Without permission the
			// screen stays open.
			if (hasPermission(this)) {
                if (getUnitId() != null) {
                    BuzzAdPopInternal.getComponent().showPopUseCase().showPop();
				    publishCollapseIcon();
                }

				finish();
			} else {
				return;
			}
		}
	}

	@Override
	public void onBackPressed() {
		// A card landing fragment can consume the back press itself, for example to go back inside
		// its own content.
		Fragment landingFragment = getSupportFragmentManager().findFragmentByTag("CardViewFragment");

		if (landingFragment instanceof CardViewLandingFragment) {
			if (((CardViewLandingFragment) landingFragment).onBackPressed()) {
				return;
			}
		}

		if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
			super.onBackPressed();
		} else {
			handleCloseRequest();
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Re-measures the status bar, because rotating changes both the display size and the frame
		// used for the height.
		applyRotationLayout(getStatusBarHeight());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			// If injection fails, the activity closes at once, because every injected field would
			// be null.
			BuzzAdPopInternal.getComponent().inject(PopContentActivity.this);
		} catch (Throwable throwable) {
			throwable.printStackTrace();
			finish();
			return;
		}

		// Pop is unavailable while families policy mode is enabled and the user is a child.
		if (familiesPolicyUseCase.invoke()) {
			BuzzLog.e(TAG, "[GOOGLE_AGE_POLICY] Pop is unavailable because families policy mode is enabled and the user is a child.");
			finish();
			return;
		}

		// Must run before getEventSession and setupBenefitHubFragment so they pick up the
		// notification session and entry point.
		trackNotificationEntry();

		if (TextUtils.isEmpty(getUnitId())) {
			finish();
			return;
		}

		setContentView(R.layout.buzz_pop_activity_pop_feed);
		// Needs the content view, because it looks up the container; this first pass uses the
		// frame-based status bar height, and on API 28+ the inset callbacks later re-apply it.
		applyRotationLayout(getStatusBarHeight());

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
			setupInsetsHolder();
			attachInsetsListener();
			setupWindowInsetsListener();
		}

		toolbarLayout = (ViewGroup) findViewById(R.id.toolbarLayout);

		eventSession = getEventSession();

        FeedConfig feedConfig = popConfig.getFeedConfig();

		subscribeEvents();
		setupToolbar(feedConfig);
		setupBenefitHubFragment(feedConfig);
		setupCloseButton();
		setupUtilityLayout();

		// Passes the current week of the year, letting the use case decide whether its stored open
		// information has expired.
		pottoStateUseCase.resetPottoOpenInformationIfNeeded(Calendar.getInstance().get(Calendar.WEEK_OF_YEAR));
		handleDeepLink(getIntent().getData());
		registerScreenOffReceiver();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		disposeSubscriptions();

		// Nulled after unregistering so that the receiver is never unregistered twice.
		if (screenOffReceiver != null) {
			unregisterReceiver(screenOffReceiver);
			screenOffReceiver = null;
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Repeat launches of an existing instance still route their deep link.
		handleDeepLink(intent.getData());
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Without overlay permission there is no floating icon to return to, so the close button
		// is shown.
		if (!hasPermission(getApplicationContext())) {
            popCloseButton.setVisibility(View.VISIBLE);
        }

		showLandingIfRequested(getUnitId());
	}

    @Override
    protected void onStart() {
        super.onStart();

        // Hidden on each start; the bus event in subscribeEvents or the permission check in
        // onResume can reveal it again.
        popCloseButton.setVisibility(View.INVISIBLE);

        // While this screen is visible, the floating Pop icon is hidden; onStop collapses it
        // again.
        com.zenvitec.lib.rxbus.RxBus.INSTANCE.publish(new PopControlServicePopIconState(PopIconState.HIDE));
    }

	@Override
	protected void onStop() {
		super.onStop();
		publishCollapseIcon();
	}

	@Override
	public void showInterstitialAd(String unitId) {
		Intent intent = new Intent(PopContentActivity.this, FeedInterstitialDialog.class);
		intent.putExtra(FeedInterstitialDialog.KEY_UNIT_ID, unitId);
		intent.putExtra(FeedInterstitialDialog.KEY_IS_EXIT_AD, true);
		// The Pop launcher is used here, not getLauncher.
		intent.putExtra(FeedInterstitialDialog.KEY_LAUNCHER, (Serializable) popConfig.getLauncher());
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		// The request code is matched in onActivityResult and closeInterstitialAd.
		startActivityForResult(intent, 32400);
	}

	private void publishCollapseIcon() {
		com.zenvitec.lib.rxbus.RxBus.INSTANCE.publish(new PopControlServicePopIconState(PopIconState.COLLAPSE));
	}

}
