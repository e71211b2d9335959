/* Stand-in for the AdMob SDK (not rebuilt here): it serves no ad. */
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize BANNER = new AdSize();
}
