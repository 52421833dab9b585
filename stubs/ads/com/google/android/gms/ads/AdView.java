package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the ad service's banner, which is not served here: an empty view that shows
 * nothing and loads no ad.
 */
public class AdView extends FrameLayout {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Empty in this stub; the Mobile Ads SDK's loadAd fetches and shows a banner, and first
     * requires an ad size and ad unit ID.
     */
    public void loadAd(AdRequest request) {
    }
}
