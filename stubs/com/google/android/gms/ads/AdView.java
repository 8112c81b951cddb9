package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the ad service's banner (no registry serves the real one): an empty view that serves
 * no ad.
 */
public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * No size or unit check, unlike the SDK.
     */
    public void loadAd(AdRequest adRequest) {
    }
}
