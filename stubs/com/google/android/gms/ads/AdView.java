/* Stand-in for the AdMob SDK (not rebuilt here): it serves no ad. */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/** A plain view that takes its size, unit id and request, and stays empty. */
public class AdView extends View {

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest adRequest) {
    }
}
