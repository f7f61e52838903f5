/*
 * Decides on each screen unlock whether to show a pop. onReceive acts only on USER_PRESENT: it
 * asks the remote config to refresh if outdated, lets PopIntervalPolicy judge the current time
 * and, if allowed, calls ShowPopUseCase with no parameter. The public constructor builds a
 * preference store keyed by the app id and delegates through the private one, which wires the
 * policy to that store and the remote config and takes the use case from the pop component.
 */
package com.zenvitec.buzzad.benefit.pop;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase;
import com.zenvitec.buzzad.benefit.core.io.DataStore;
import com.zenvitec.buzzad.benefit.core.io.PreferenceStore;
import com.zenvitec.buzzad.benefit.pop.application.BuzzAdPopInternal;
import com.zenvitec.buzzad.benefit.pop.application.ShowPopParam;
import com.zenvitec.buzzad.benefit.pop.application.ShowPopUseCase;
import com.zenvitec.buzzad.benefit.pop.policy.PopIntervalPolicy;
import com.zenvitec.buzzad.benefit.pop.util.PopRemoteConfig;
import com.zenvitec.lib.BuzzLog;

public class PopReceiver extends BroadcastReceiver {
    public static final String KEY_DATA_LAST_TIMESTAMP = "last-timestamp";
    public static final String TAG = "PopReceiver";
    final PopIntervalPolicy intervalPolicy;
    private final ShowPopUseCase showPopUseCase;

    /**
     * Takes both collaborators directly; the other constructors end here.
     */
    PopReceiver(PopIntervalPolicy popIntervalPolicy, ShowPopUseCase showPopUseCase) {
        this.intervalPolicy = popIntervalPolicy;
        this.showPopUseCase = showPopUseCase;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other action is ignored; the service registers this receiver for USER_PRESENT only.
        if ("android.intent.action.USER_PRESENT".equals(intent.getAction())) {
            PopRemoteConfig.getInstance().fetchConfigsIfOutdated();
            // canShow gets the current wall-clock time in milliseconds; a false result skips the
            // pop for this unlock.
            if (this.intervalPolicy.canShow(System.currentTimeMillis())) {
                BuzzLog.d(TAG, "Pop is trying to preload");
                this.showPopUseCase.showPop((ShowPopParam) null);
                return;
            }
            BuzzLog.d(TAG, "Pop isn't preloading and showing because of pop interval policy(policy is set by remote config)");
        }
    }

    /**
     * Only the store feeds the policy; the context argument is not read here.
     */
    private PopReceiver(Context context, DataStore dataStore) {
        this(new PopIntervalPolicy(dataStore, PopRemoteConfig.getInstance()), BuzzAdPopInternal.getComponent().showPopUseCase());
    }

    public PopReceiver(Context context) {
        this(context.getApplicationContext(), new PreferenceStore(context, BuzzAdBenefitBase.getInstance().getCore().getAppId()));
    }
}
