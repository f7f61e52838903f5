/*
 * Call-to-action view that inflates its own layout into the ad SDK's CtaView base and then updates
 * three child views for each participation state the base class reports: a reward icon, a reward
 * amount text and a button text. The four render callbacks are the entry points. Each one sets
 * icon visibility, reward text and CTA text through the public setters, so those setters hold the
 * formatting rules.
 */
package com.skt.logii.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvitec.buzzad.benefit.presentation.media.CtaView;
import com.skt.logii.widget.R;

import java.util.Locale;

public class CustomCtaView extends CtaView {
    private final ImageView rewardIconView;
    private final TextView rewardTextView;
    private final TextView ctaTextView;
    public CustomCtaView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public CustomCtaView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Inflation must come before the lookups below, because the three children exist only in
        // the inflated layout.
        inflate(getContext(), R.layout.custom_cta_view, this);

        rewardIconView = findViewById(com.zenvitec.sdk.R.id.imageReward);
        rewardTextView = findViewById(com.zenvitec.sdk.R.id.textReward);
        ctaTextView = findViewById(com.zenvitec.sdk.R.id.textCta);
    }
    public void hideRewardIcon() {
        rewardIconView.setVisibility(View.GONE);
    }
    @Override
    public void renderViewParticipatedState(String participatedCtaText) {
        setRewardIcon(R.drawable.nine_date);
        setRewardText("");
        // The fixed literal replaces participatedCtaText, which this method never reads.
        setCtaText("참여 완료");
    }

    @Override
    public void renderViewParticipatingState(String participatingCtaText) {
        setCtaText("참여 확인 중");
        hideRewardIcon();
        setRewardText("");
    }

    @Override
    public void renderViewRewardAvailableState(String rewardAvailableCtaText, int amount) {
        setRewardIcon(R.drawable.nine_date);
        // For amount 1500 this yields "+1,500", and setRewardText then appends P to give
        // "+1,500P"; Locale.US fixes the comma grouping.
        setRewardText(String.format(Locale.US, "+%,d", amount));
        setCtaText(rewardAvailableCtaText);
    }

    @Override
    public void renderViewRewardNotAvailableState(String rewardNotAvailableCtaText) {
        hideRewardIcon();
        setRewardText("");
        setCtaText(rewardNotAvailableCtaText);
    }
    public void setCtaText(final String text) {
        ctaTextView.setText(text);
    }
    public void setRewardIcon(int resID) {
        rewardIconView.setImageResource(resID);
        rewardIconView.setVisibility(View.VISIBLE);
    }
    public void setRewardText(final String text) {
        // Only text containing a plus sign gets the P suffix, so the empty string passed by the
        // other states stays empty.
        if (text.contains("+")) {
            rewardTextView.setText(text + "P");
        }
        else {
            rewardTextView.setText(text);
        }
    }
}
