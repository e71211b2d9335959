package com.lannoria.scaneasura.util;

/**
 * The remote config that SplashActivity fills and the later screens read, and the URL that the
 * chosen link hands on to HomeActivity.
 */
public class Utils {

    public static int whichAds;
    public static String admob_banner;
    public static String admob_inter;
    public static String APP_KEY;
    public static String BANNER_PLACEMENT;
    public static String INTERSTITIAL_PLACEMENT;

    public static String popAppLink;
    public static String popAppName;
    public static String popAppImage;
    public static String popAppPackage;
    public static boolean popAppIsActive;

    public static String PrivacyPolicy;
    public static String MoreApps;
    public static String BUTTON1;
    public static String BUTTON_NAME_1;
    public static String BUTTON_NAME_2;
    public static String BUTTON_NAME_3;
    public static String BUTTON_NAME_4;

    public static String BUTTON_URL_1;
    public static String BUTTON_URL_2;
    public static String BUTTON_URL_3;
    public static String BUTTON_URL_4;

    public static boolean dataIsFulled;

    public static String mainUrl;
}
