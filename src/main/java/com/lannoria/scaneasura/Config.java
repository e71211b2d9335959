package com.lannoria.scaneasura;

/**
 * Settings read from other classes. Fields that are not final can be reassigned at runtime by any
 * code. The final arrays fix only the reference; their elements can still be changed.
 */
public class Config {

    // set true if you want to load pages on WebView with pull to refresh layout
	public static boolean LOAD_AS_PULL = true;

    //turn on or off pull to refresh function
	public static boolean PULL_TO_REFRESH = true;
	
	//load activity interstitials sponsor
	public static final boolean INTERSTITIAL_PAGE_LOAD = true;

    // Google Analytics ID
    public static String ANALYTICS_ID = "";

    // list of drawer menu titles
    public static final Object[] TITLES = {
            ""
    };

    // drawer item icon id at drawable folder
    // must make sure it has the same size and order with the TITLES above
    public static final int[] ICONS = {
    };

    // set true if you want to display splash screen first before opening main activity
    public static boolean SPLASH = false;

    // set true if you want to hide action bar
    public static boolean HIDE_ACTIONBAR = false;

    /**
     * Defaults to false. Like the other plain boolean switches, it has no effect until some screen
     * reads it.
     */
    public static boolean COLLAPSING_ACTIONBAR = false;

    // set true if you want to use the navigation drawer
    public static boolean USE_DRAWER = false;

    // set true if you want to hide the tabs
    public static boolean HIDE_TABS = false;

    // set true if you want to hide drawer top header
    public static boolean HIDE_DRAWER_HEADER = false;
	
    /**
     * The three HIDE_MENU switches are independent of each other. By default only the share entry
     * is hidden.
     */
    public static boolean HIDE_MENU_NAVIGATION = false;

    public static boolean HIDE_MENU_SHARE = true;

    public static boolean HIDE_MENU_HOME = false;
	
	/**
	 * Unlike the HIDE_ switches, true here means the item is shown.
	 */
	public static boolean SHOW_NOTIFICATION_SETTINGS = true;

    // set 'false for light theme icons' and 'true for dark theme icons' for the toolbar
    public static boolean LIGHT_TOOLBAR_THEME = false;

    // open url outside the apps webview rather than inside that start with this link
    // e.g 'market://' for play store app url, 'play.google.com' for play store web url,
    // 'plus.google.com' for google plus url, 'mailto:' for launching email client or anything you like
    public static final String[] OPEN_OUTSIDE_WEBVIEW = {"market://", "play.google.com", "plus.google.com", "mailto:", "tel:", "vid:", "geo:", "whatsapp:", "sms:", "intent://"};

    // open all url outside the apps webview except for url that start with this link
    public static final String[] OPEN_ALL_OUTSIDE_EXCEPT = {};

    // allow multi windows in the webview
    public static boolean MULTI_WINDOWS = false;

    // splash screen delay
    public static int SPLASH_SCREEN_DELAY = 0;

    // required permissions for calling certain features
    public static String[] PERMISSIONS_REQUIRED = {
    };

	// set true if you want to lock your toolbar title the same as your App
    public static boolean STATIC_TOOLBAR_TITLE = true;

	// page shown when there is no connection
	public static String NO_CONNECTION_PAGE = "";

    // address of the remote JSON config that SplashActivity fetches
    public static String CONFIG_URL = "https://config.example/apps/main/app.json";

    // set drawer icon here
    public static int DRAWER_ICON = R.drawable.vert_loading;
}
